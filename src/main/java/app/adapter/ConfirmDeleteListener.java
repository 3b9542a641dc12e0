/*
 * Handles the positive button of the delete confirmation: closes the dialog, deletes the to-do at
 * the clicked row's position, then refreshes the list.
 */
package app.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    DeleteClickListener deleteClickListener;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener){
        this.deleteClickListener=deleteClickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        deleteClickListener.adapter.todoDatabase.deleteTodo(deleteClickListener.adapter.todos.get(deleteClickListener.position).getId()+"");
        // Reloads the user's to-dos from the repository instead of removing one locally, so the
        // rows match stored data.
        deleteClickListener.adapter.todos = deleteClickListener.adapter.todoDatabase.getTodos(deleteClickListener.adapter.userId);
        deleteClickListener.adapter.notifyDataSetChanged();
    }
}
