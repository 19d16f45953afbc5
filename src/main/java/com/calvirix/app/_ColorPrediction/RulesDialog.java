package com.calvirix.app._ColorPrediction;

import android.app.Activity;
import android.app.Dialog;

import com.calvirix.app.R;

/**
 * The colour games' rules, in a dialog over the screen that asks for them.
 */
public final class RulesDialog {
    public final Dialog dialog;

    private RulesDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_color_rules);
        dialog.findViewById(R.id.btnRulesClose).setOnClickListener(v -> dialog.dismiss());
    }

    public static RulesDialog getInstance(Activity activity) {
        return new RulesDialog(activity);
    }

    public void showDialog() {
        dialog.show();
    }
}
