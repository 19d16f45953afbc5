package app.ui;

import android.view.View;
import android.view.Window;

/**
 * Library internal: a toolbar's navigation host (its view, title, window callback and whether its menu is ready);
 * DialogActionListener mode 1 dispatches its navigation click as the home menu item.
 */
public final class ToolbarMenuHost {
    public View view;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuEnabled;
}
