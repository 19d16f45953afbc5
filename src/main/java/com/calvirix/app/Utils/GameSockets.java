package com.calvirix.app.Utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvirix.app.R;

import org.json.JSONArray;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/** What the socket game screens share: their socket.io connection and the texts of a round. */
public final class GameSockets {

    private GameSockets() {
    }

    /** A websocket-only connection to the game's namespace on server_url; not yet connected. */
    public static Socket open(Context context, String namespace) {
        return open(context, namespace, new IO.Options());
    }

    /** A new websocket connection, for this user, to the game's namespace on server_url; not yet connected. */
    public static Socket open(Context context, String namespace, String userId) {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.query = "user_id=" + userId;
        return open(context, namespace, options);
    }

    private static Socket open(Context context, String namespace, IO.Options options) {
        options.transports = new String[]{"websocket"};
        try {
            return IO.socket(context.getString(R.string.server_url) + namespace, options);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /** Shows the round's result text; an empty user id hides it, as each tick of the result timer does. */
    public static void showResultText(TextView result, String userId, String text) {
        result.setText(text);
        result.setVisibility(userId.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The items joined by commas: each object's value under key, or the item itself when it is plain. */
    public static String join(JSONArray items, String key) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            text.append(i == 0 ? "" : ", ").append(items.optJSONObject(i) != null ? items.optJSONObject(i).optString(key) : items.optString(i));
        }
        return text.toString();
    }
}
