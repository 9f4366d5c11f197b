/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else, whichever
 * button index is passed.
 */
package com.dortevia.poetry.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{

    final MainTabActivity activity;

    DismissListener(MainTabActivity activity)
    {
       super();
       this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
