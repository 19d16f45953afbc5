package app.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import app.ui.DropDownPopup;

/** Library internal: an exposed dropdown text field; a chosen item becomes its text. */
public class DropdownTextView extends AutoCompleteTextView {
    public DropDownPopup popup;

    public DropdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void applyItem(DropdownTextView view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
