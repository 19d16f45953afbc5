/*
 * Shows a dialog with a four-column grid of avatar names parsed from the JSON array stored in
 * SessionManager under "avator". The grid is backed by AvatarAdapter, which reads this object's
 * avatars and context directly. The fields are plain Objects cast where used: context must be a
 * Context before show(), and avatars must be an ArrayList, which the int constructor creates for
 * any mode except 2.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.game.timer.SessionManager;

public final class AvatarPicker
{
    public static volatile AvatarPicker instance;
    public Object context;
    public Object owner;
    public Object dialog;
    public Object avatars;
    public Object selectedAvatar;

    public AvatarPicker(int mode) {
        if (mode != 2) {
            selectedAvatar = "";
            avatars = new ArrayList<>();
            return;
        }
    }

    public AvatarPicker() {}

    public final void show() {
        Dialog dialog = new Dialog((Context) context);
        this.dialog = dialog;
        dialog.setContentView(R.layout.avatar_pick_bottomsheet);
        dialog.setTitle("Title...");
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.avatars_rv);
        recyclerView.setLayoutManager(new GridLayoutManager((Context) context, 4));
        TextView title_tv = (TextView) dialog.findViewById(R.id.title_tv);
        title_tv.setText("Select Avatar");

        try {
            ((ArrayList) avatars).clear();
            // The list is emptied first so reopening does not duplicate entries. If the stored
            // text is not a JSON array, no adapter is set and the grid stays empty, but the dialog
            // still opens.
            JSONArray response = new JSONArray(SessionManager.getInstance().getString("avator"));
            for (int i = 0; i < response.length(); i++) {
                ((ArrayList) avatars).add(String.valueOf(response.get(i)));
            }
            AvatarAdapter avatarAdapter = new AvatarAdapter(this);
            recyclerView.setAdapter(avatarAdapter);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        dialog.findViewById(R.id.back_iv).setOnClickListener(new AvatarClickListener(this,0));
        dialog.findViewById(R.id.save_tv).setOnClickListener(new AvatarClickListener(this,1));
        dialog.show();

    }

}
