package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.options.SelectionState;

/**
 * The options of a choice dialog: the selection, the dialog that shows the options and the handler that applies a
 * choice; resultData carries the chosen option to its observers.
 */
public final class OptionsHolder {
    private static OptionsHolder instance;

    public Object selectionState;
    public Object dialog;
    public Object responseHandler;
    public final MutableLiveData<String> resultData = new MutableLiveData<>();

    public OptionsHolder(Object selectionState, Object dialog, Object responseHandler) {
        this.selectionState = selectionState;
        this.dialog = dialog;
        this.responseHandler = responseHandler;
    }

    /** The options dialog of this activity: one icon per option; a tap selects it and closes the dialog. */
    public static OptionsHolder getInstance(Activity activity) {
        if (instance == null || ((Dialog) instance.dialog).getOwnerActivity() != activity) {
            Dialog dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            SelectionState state = new SelectionState();
            OptionsHolder holder = new OptionsHolder(state, dialog, null);
            LinearLayout row = new LinearLayout(activity);
            for (int index = 0; index < SelectionState.optionIconIds.length; index++) {
                ImageView option = new ImageView(activity);
                option.setImageResource(SelectionState.optionIconIds[index]);
                int chosen = index;
                option.setOnClickListener(view -> {
                    state.selectedIndex = chosen;
                    state.selectedAt = System.currentTimeMillis();
                    holder.resultData.postValue(String.valueOf(chosen));
                    dialog.dismiss();
                });
                row.addView(option, new LinearLayout.LayoutParams(0, -2, 1f));
            }
            dialog.setContentView(row);
            instance = holder;
        }
        return instance;
    }

    public void show() {
        ((Dialog) dialog).show();
    }
}
