/*
 * Runs on the main thread's Handler. schedule cancels any pending run of this task, records when
 * it will fire and posts it again, so only the latest delay counts. On run, scheduledAt goes back
 * to 0, and if the owner is a TriggerService its registerPending is called.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

/** Library internal (measurement): a task run once after a delay, again when scheduled again. */
public final class ScheduledTask implements Runnable {
    public final Object owner;
    public final ServiceHost host;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public long scheduledAt;

    public ScheduledTask(Object owner, ServiceHost host, int kind) {
        this.owner = owner;
        this.host = host;
        this.kind = kind;
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        scheduledAt = System.currentTimeMillis() + delayMillis;
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        // Zero marks that no run is pending.
        scheduledAt = 0;
        if (owner instanceof TriggerService) {
            ((TriggerService) owner).registerPending();
        }
    }
}
