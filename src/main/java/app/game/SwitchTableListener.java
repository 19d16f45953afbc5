/*
 * Handles the server's switch-table reply. On code "200" it stores the first table_data entry's
 * table_id in socket.tableId, clears bar 1, cancels turn timer 1 and starts switchTableTimer.
 * Other codes change nothing.
 */
package app.game;

import android.util.Log;

import com.calvirix.app._TeenPatti.TeenPattiSocket;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchTableListener implements Emitter.Listener {
    public final TeenPattiSocket socket;
    public SwitchTableListener(TeenPattiSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        String str = String.valueOf(args[0]);

        Log.e("RES_CHECK", "On-switch-table");
        try {
            JSONObject jsonObject = new JSONObject(str);
            String code = jsonObject.getString("code");
            // A missing message throws JSONException before the code is checked, so nothing is
            // changed.
            jsonObject.getString("message");
            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("table_data");
                // The new id replaces the one used by the share text in ActionClickListener codes
                // 11 to 14.
                socket.tableId = jsonArray.getJSONObject(0).getString("table_id");
                socket.timerBar1.setProgress(0);
                socket.turnTimer1.cancel();
                socket.switchTableTimer.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
