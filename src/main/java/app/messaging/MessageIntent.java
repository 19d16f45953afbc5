package app.messaging;

import android.content.Intent;

/** Library internal (cloud messaging): a received message's intent. */
public final class MessageIntent {
    public final Intent intent;

    public MessageIntent(Intent intent) {
        this.intent = intent;
    }
}
