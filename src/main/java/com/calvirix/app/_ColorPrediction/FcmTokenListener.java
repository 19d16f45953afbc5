/*
 * Stores the token of a finished task on the screen's fcmToken field. A failed task leaves the
 * field as it was.
 */
package com.calvirix.app._ColorPrediction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The FCM token, sent with the next profile request.
 */
public final class FcmTokenListener implements OnCompleteListener<String> {
    public final ColorPrediction_Vertical_Socket activity;

    public FcmTokenListener(ColorPrediction_Vertical_Socket activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // getResult is read only after success, so a failure never reaches it.
            activity.fcmToken = task.getResult();
        }
    }
}
