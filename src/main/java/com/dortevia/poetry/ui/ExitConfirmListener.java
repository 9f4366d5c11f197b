/*
 * Confirms exit: dismisses the dialog, finishes MainTabActivity, then closes the poetry database
 * on a separate ExitThread so the click handler returns without waiting for it.
 */
package com.dortevia.poetry.ui;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
   final MainTabActivity activity;

    ExitConfirmListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        dialog.dismiss();
        activity.finish();
        (new ExitThread(this)).start();
    }

}
