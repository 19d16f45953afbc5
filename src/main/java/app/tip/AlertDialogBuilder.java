package app.tip;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Builds an AlertDialogHandle with a title and either a custom view or a list of items; a click on
 * an item is passed to the listener with its position and closes the dialog.
 */
public class AlertDialogBuilder {
    private final Context context;
    private final int theme;
    private CharSequence title;
    private View view;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemListener;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        return this;
    }

    public AlertDialogHandle create() {
        AlertDialogHandle dialog = new AlertDialogHandle(context, theme);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener((parent, row, position, id) -> {
                if (itemListener != null) {
                    itemListener.onClick(dialog, position);
                }
                dialog.dismiss();
            });
            dialog.setView(list);
        } else if (view != null) {
            dialog.setView(view);
        }
        return dialog;
    }

    public AlertDialogHandle show() {
        AlertDialogHandle dialog = create();
        dialog.show();
        return dialog;
    }
}
