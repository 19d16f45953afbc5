/*
 * Opens a server page in the browser from the settings dialog: the server_url string resource plus
 * "about" or "manual" forms the address, which is launched with ACTION_VIEW.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvirix.app.R;

import app.dialogs.DialogScreen;

/** The settings dialog's About (0) and Manual (1) entries: the server's page opens in the browser. */
public final class LegalLinkClickListener implements View.OnClickListener {
    public final DialogScreen screen;
    public final int kind;

    public LegalLinkClickListener(DialogScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The owner must be a Context, since it both resolves the string and starts the activity.
        Context context = (Context) screen.owner;
        // Any kind other than 0 opens the manual page.
        String page = kind == 0 ? "about" : "manual";
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.server_url) + page)));
    }
}
