/*
 * On a click, records the option at index in the shared SelectionState, reached by casting the
 * adapter's items to OptionsHolder, then resets pendingIndex to zero, dismisses the dialog and
 * sends that option's icon id to setDealerIcon.
 */
package app.options;

import app.adapter.MultiTypeAdapter;
import app.dialogs.OptionsHolder;

import android.app.Dialog;
import android.view.View;

import com.calvirix.app.Details.Menu.ResponseHandler;

public final class SelectionClickListener implements View.OnClickListener {
    public final MultiTypeAdapter host;
    public final int index;

    public SelectionClickListener(MultiTypeAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's items must be an OptionsHolder, or this cast throws.
        SelectionState state = (SelectionState) ((OptionsHolder) host.items).selectionState;
        // The index must be 0 to 12 so that the icon lookup stays within optionIconIds.
        state.selectedIndex = index;
        state.selectedAt = System.currentTimeMillis();
        ((SelectionState) ((OptionsHolder) host.items).selectionState).pendingIndex = 0;
        ((Dialog) ((OptionsHolder) host.items).dialog).dismiss();
        ((ResponseHandler) ((OptionsHolder) host.items).responseHandler).setDealerIcon(SelectionState.optionIconIds[((SelectionState) ((OptionsHolder) host.items).selectionState).selectedIndex]);
    }
}
