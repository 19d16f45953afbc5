package app.payment;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.dialogs.DialogScreen;

/**
 * A settings switch. Kinds 0 and 1: the Homepage settings dialog's sound and vibrate switches, stored as "1"/"0"
 * under issoundon and isvibrateon, their labels in the DialogScreen's payload and entries. Kind 2: the Teen Patti table's sound switch, where checked means sound off. */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public SettingToggleListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
            case 1:
                DialogScreen screen = (DialogScreen) owner;
                String name = kind == 0 ? "Sound" : "Vibrate";
                ((Context) screen.owner).getSharedPreferences("Login_data", 0).edit()
                        .putString(kind == 0 ? "issoundon" : "isvibrateon", checked ? "1" : "0").apply();
                ((TextView) (kind == 0 ? screen.payload : screen.entries)).setText(name + (checked ? " ON" : " OFF"));
                return;
            case 2:
                ((Context) owner).getSharedPreferences("Login_data", 0).edit().putString("issoundon", checked ? "0" : "1").apply();
                return;
            default:
        }
    }
}
