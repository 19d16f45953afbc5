/*
 * Shows the given ChatDialogFragment on the game activity's support fragment manager, using the
 * sheet's own tag, when a view is clicked. Both branches do the same thing whatever the kind value
 * is.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvirix.app._TeenPatti.TeenPattiSocket;

public final class DialogOpenListener implements View.OnClickListener {
    public final int kind;
    public final TeenPattiSocket socket;
    public final ChatDialogFragment sheet;
    public DialogOpenListener(TeenPattiSocket socket, ChatDialogFragment sheet, int kind) {
        this.kind = kind;
        this.socket = socket;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChatDialogFragment sheet = this.sheet;
        // TeenPattiSocket can be used as a FragmentActivity here, which gives access to
        // getSupportFragmentManager.
        FragmentActivity socket = this.socket;
        switch (kind) {
            case 0:
                sheet.show(socket.getSupportFragmentManager(), sheet.tag);
                return;
            default:
                sheet.show(socket.getSupportFragmentManager(), sheet.tag);
                return;
        }
    }
}
