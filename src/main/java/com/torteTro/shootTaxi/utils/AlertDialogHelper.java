/*
 * Builds and shows alert dialogs with one or two buttons. Every public method goes through
 * builder, which sets the message and turns off cancelling, then adds its buttons and calls show
 * at once, so the caller never holds the dialog. The listeners passed in are the only way control
 * returns to the caller.
 */
package com.torteTro.shootTaxi.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.torteTro.shootTaxi.R;

public class AlertDialogHelper {

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        builder(context, message).setPositiveButton(android.R.string.ok, ok).show();
    }

    public static void showDialogWithCancel(Context context, String message,
                                            DialogInterface.OnClickListener ok,
                                            DialogInterface.OnClickListener cancel) {
        builder(context, message)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .show();
    }

    /**
     * A yes-or-no question: both answers go on with the caller's flow.
     */
    public static void showDialogWithCancelButton(Context context, String message,
                                                  DialogInterface.OnClickListener yes,
                                                  DialogInterface.OnClickListener no) {
        builder(context, message)
                .setPositiveButton(R.string.yes, yes)
                .setNegativeButton(R.string.no, no)
                .show();
    }

    /**
     * Not cancelable, so back presses and taps outside do nothing. The dialog closes only through
     * one of its buttons, which means one of the given listeners is always the path taken.
     */
    private static AlertDialog.Builder builder(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
    }
}
