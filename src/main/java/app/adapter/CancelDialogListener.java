/*
 * Closes the delete confirmation dialog when its negative button is pressed, leaving the to-do
 * list as it was.
 */
package app.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    DeleteClickListener deleteClickListener;

    CancelDialogListener(DeleteClickListener deleteClickListener){
        this.deleteClickListener=deleteClickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
