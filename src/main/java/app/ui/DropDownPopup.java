package app.ui;

import android.widget.ListView;
import android.widget.PopupWindow;

/** Library internal: the popup of a dropdown text view, its window and the list it shows. */
public class DropDownPopup {
    public PopupWindow window;
    public ListView list;

    public void dismiss() {
        window.dismiss();
    }
}
