package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Pay: sends a task's outcome to the activity as the result of requestCode,
 * RESULT_OK with the payment data, or RESULT_ERROR.
 */
public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;
    private static final String STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /**
     * Any failed task comes straight back as RESULT_ERROR here, where Google Pay's helper first
     * opens its payment sheet when the failure can be resolved.
     */
    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode = RESULT_ERROR;
            data.putExtra(STATUS, done.isSuccessful() ? CommonStatusCodes.SUCCESS : CommonStatusCodes.ERROR);
            if (done.isSuccessful()) {
                data.putExtra(PaymentData.EXTRA, done.getResult().toJson());
                resultCode = Activity.RESULT_OK;
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT)
                        .send(activity, resultCode, data);
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : new Status(data.getIntExtra(STATUS, CommonStatusCodes.ERROR));
    }
}
