/*
 * Flips the sound switch on each tap, then shows the switch's new state. A checked switch counts
 * as sound off and gets the off icon and note; an unchecked switch gets the on icon and note.
 */
package com.calvirix.app.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.calvirix.app.R;

/** The sound icon of the table settings: turns the sound switch over and shows the new state. */
public final class HomepageTabOrSoundClickListener implements View.OnClickListener {
    public final SharedPreferences prefs;
    public final Context context;
    public final Switch soundSwitch;
    public final ImageView icon;
    public final TextView note;

    public HomepageTabOrSoundClickListener(SharedPreferences prefs, Context context, Switch soundSwitch, ImageView icon, TextView note) {
        this.prefs = prefs;
        this.context = context;
        this.soundSwitch = soundSwitch;
        this.icon = icon;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        soundSwitch.setChecked(!soundSwitch.isChecked());
        // Read after the flip, so the icon and note follow the new state: a switch that was
        // unchecked is now checked, and both show off.
        boolean off = soundSwitch.isChecked();
        icon.setImageDrawable(context.getDrawable(off ? R.drawable.volume_off : R.drawable.volume_on_img));
        note.setText(off ? "Game Valume off" : "Game Valume on");
    }
}
