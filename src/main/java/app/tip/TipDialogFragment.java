package app.tip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class TipDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(requireContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Only AppCompatDialog dialogs have their title removed through the delegate. STYLE_NORMAL
        // leaves them unchanged.
        if (dialog instanceof AppCompatDialog) {
            switch (style) {
                case STYLE_NO_INPUT:
                    //noinspection ConstantConditions
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // falls through: an input-less dialog is also shown without a title
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    AppCompatDialog base = (AppCompatDialog) dialog;
                    base.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } else {
            // Any other dialog type gets the framework's default style handling.
            super.setupDialog(dialog, style);
        }
    }
}
