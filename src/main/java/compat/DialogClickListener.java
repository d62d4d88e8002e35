package compat;

import android.content.DialogInterface;

/**
 * Every click behaves the same, whichever button index arrives.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int caseId;

    public DialogClickListener(final int caseId) {
        this.caseId = caseId;
    }

    // The click needs no handling beyond the dialog's default behaviour.
    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
