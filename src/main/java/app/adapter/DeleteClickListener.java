/*
 * Opens a Yes/No confirmation dialog when a row's delete button is tapped, keeping the adapter and
 * row position so the Yes handler can delete that to-do and reload the list.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DeleteClickListener implements View.OnClickListener{
    int position;
    TodoListAdapter adapter;

    DeleteClickListener(TodoListAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog confirmDialog=new AlertDialog.Builder(adapter.context)
                .setTitle("ToDo")
                .setMessage("Are you sure,You want to delete Todo?")
                .setPositiveButton("Yes",new ConfirmDeleteListener(this))
                .setNegativeButton("No",new CancelDialogListener(this))
                .create();

        confirmDialog.show();

    }
}
