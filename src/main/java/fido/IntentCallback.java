package fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.TaskUtil;

/**
 * Forwards the status and PendingIntent result to the task source held here, via TaskUtil.
 */
public final class IntentCallback extends zzq {
    public final TaskCompletionSource taskSource;

    public IntentCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent data) {
        TaskUtil.setResultOrApiException(status, data, taskSource);
    }
}
