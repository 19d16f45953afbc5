/*
 * Handles a click on a dropdown item. Mode 0 passes the position to a search view. Other modes
 * resolve the chosen item of a DropdownTextView, apply it to the text view, pass the click on to
 * that view's own item listener and then close its popup. When the click has no usable row, the
 * popup list's current selection supplies the item, view, position and id.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import app.input.DropdownTextView;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int mode;
    public final View anchor;

    public ItemClickHandler(int mode, View anchor) {
        this.mode = mode;
        this.anchor = anchor;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Typed as View so it can stand in as the view argument when the popup is hidden.
        View noView = null;
        switch (this.mode) {
            case 0:
                // The search field's own item listener, which hands the suggestion to the SearchView.
                SearchView searchView = (SearchView) this.anchor;
                ((AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).getOnItemClickListener().onItemClick(adapterView, view, position, id);
                break;
            default: {
                DropdownTextView textView = (DropdownTextView) this.anchor;
                Object item;
                // A negative position means no row was given, so the item comes from the popup's
                // selection, or is null when the popup is not showing.
                if (position < 0) {
                    DropDownPopup popup = textView.popup;
                    item = !popup.window.isShowing() ? null : popup.list.getSelectedItem();
                } else {
                    item = textView.getAdapter().getItem(position);
                }

                DropdownTextView target = (DropdownTextView) this.anchor;
                // The item is applied before the listener is called, so the listener already sees
                // the updated text view.
                DropdownTextView.applyItem(target, item);
                AdapterView.OnItemClickListener listener = target.getOnItemClickListener();
                DropDownPopup popup = target.popup;
                if (listener != null) {
                    // Example: with the popup hidden, the listener receives a null view, position
                    // -1 and id Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = popup.window.isShowing() ? popup.list.getSelectedView() : noView;
                        position = !popup.window.isShowing() ? -1 : popup.list.getSelectedItemPosition();
                        if (!popup.window.isShowing()) {
                            id = Long.MIN_VALUE;
                        } else {
                            id = popup.list.getSelectedItemId();
                        }
                    }

                    listener.onItemClick(popup.list, view, position, id);
                }

                // Runs whether or not a listener is set, so every handled click closes the popup.
                popup.dismiss();
            }
        }

    }
}
