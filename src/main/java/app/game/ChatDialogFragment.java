/*
 * Shows the table's chat and sends new messages over the game socket. When the view is created, it
 * binds messages to a MultiTypeAdapter and replaces any earlier "chat" listener with one that
 * appends incoming messages. It also wires the send button to emit the typed text. messages
 * belongs to the fragment rather than the view, so the list survives when the view is created
 * again.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;

import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;
import com.calvirix.app.model.Chats;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The table chat sheet: the messages of the table, and a box to send one. */
public final class ChatDialogFragment extends DialogFragment {
    public final String tag = "chat";
    public final TeenPattiSocket socket;
    public final ArrayList<Chats> messages = new ArrayList<>();

    public ChatDialogFragment(TeenPattiSocket socket) {
        this.socket = socket;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_sheet, container, false);
        RecyclerView list = view.findViewById(R.id.chatList);
        list.setLayoutManager(new LinearLayoutManager(socket));
        MultiTypeAdapter adapter = new MultiTypeAdapter(socket, messages, 1);
        list.setAdapter(adapter);
        // Removing the listener before adding it keeps exactly one registered when the view is
        // recreated. Otherwise each incoming message would be appended once per registration.
        socket.ioSocket.off("chat");
        // socket.io calls listeners off the main thread, so the list change and the refresh are
        // posted to the UI thread.
        socket.ioSocket.on("chat", args -> socket.runOnUiThread(() -> {
            try {
                JSONObject chat = new JSONObject(String.valueOf(args[0]));
                // Shown as "name: message". profile_pic becomes an empty string when absent. A
                // missing user_id, name or message throws, and that message is skipped after the
                // stack trace is printed.
                messages.add(new Chats(chat.getString("user_id"), chat.getString("name") + ": " + chat.getString("message"), chat.optString("profile_pic")));
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }));
        EditText input = view.findViewById(R.id.chatInput);
        view.findViewById(R.id.chatSend).setOnClickListener(v -> {
            JSONObject chat = new JSONObject();
            try {
                chat.put("user_id", socket.userId);
                chat.put("message", input.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sending does not add the message to the list. It appears only when a "chat" event
            // for it arrives.
            socket.ioSocket.emit("chat", chat);
            input.setText("");
        });
        return view;
    }
}
