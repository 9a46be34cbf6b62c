/*
 * Static helpers for a modal OK dialog, short error or success toasts through Toasty, and a long
 * Snackbar; none keep state, so any screen passes its own Context or View.
 */
package com.torteTro.shootTaxi.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

public class AlertClass {

    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener positive) {
        // Not cancelable, so back or an outside tap won't close it; only OK does, running
        // positive, or just dismissing when positive is null.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, positive)
                .show();
    }

    public static void showErrorToast(Context context, String message) {
        Toasty.error(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String message) {
        Toasty.success(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnakbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
