/*
 * Handles the server's see-card reply. It parses the first event argument as JSON, and on code
 * "200" plays the coin sound three times and hides the see-card button. If the reply holds cards,
 * it passes card1 to card3 of the first entry to CardRevealRunnable on the UI thread. Any
 * JSONException, such as a missing code or card field, is printed and the rest is skipped.
 */
package app.game;

import android.util.Log;
import android.view.View;

import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeeCardListener implements Emitter.Listener {
    public final TeenPattiSocket socket;
    public SeeCardListener(TeenPattiSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        // The payload is turned into text and parsed again, so either a JSONObject or a JSON
        // string works. args must contain at least one element.
        String data = String.valueOf(args[0]);
        Log.e("RES_CHECK", "On-see-card");
        try {
            JSONObject response = new JSONObject(data);

            if (response.getString("code").equalsIgnoreCase("200")) {
                socket.playSound(R.raw.coin);
                socket.playSound(R.raw.coin);
                socket.playSound(R.raw.coin);
                // View changes go through runOnUiThread because the socket emitter may call this
                // listener off the main thread.
                socket.runOnUiThread(() -> socket.seeCardButton.setVisibility(View.GONE));
                if (response.has("cards")) {
                    JSONObject cardsObject = response.getJSONArray("cards").getJSONObject(0);
                    String card1 = cardsObject.getString("card1");
                    String card2 = cardsObject.getString("card2");
                    String card3 = cardsObject.getString("card3");
                    socket.runOnUiThread(new tasks.CardRevealRunnable(this, card1, card2, card3, 8));

                } else if (response.has("message")) {
                    response.getString("message");

                }

            } else if (response.has("message")) {
                response.getString("message");

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
