package app.payment;

import android.content.Context;
import android.widget.CompoundButton;

/** A settings switch. Kind 2: the Teen Patti table's sound switch, where checked means sound off. */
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
            case 2:
                ((Context) owner).getSharedPreferences("Login_data", 0).edit().putString("issoundon", checked ? "0" : "1").apply();
                return;
            default:
        }
    }
}
