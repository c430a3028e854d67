/*
 * Dialog button listener that only closes the dialog. Kind 1 dismisses it, and every other kind,
 * including unlisted values, cancels it.
 */
package app.fenlator;

import android.content.DialogInterface;

public final class SimpleDialogListener implements DialogInterface.OnClickListener{

    public final int kind;

    public SimpleDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.cancel();
                break;
        }
    }

    /**
     * These are shared instances for the three kinds. Cancel also fires the dialog's cancel
     * listener, while dismiss does not.
     */
    public static final SimpleDialogListener cancelListener = new SimpleDialogListener(0);
    public static final SimpleDialogListener dismissListener = new SimpleDialogListener(1);
    public static final SimpleDialogListener saveCancelListener = new SimpleDialogListener(2);

}
