/*
 * Finds a list item's five child views by id once, so binding code can reuse the fields. The ids
 * are two framework text ids, two framework icon ids and an app action icon id. findViewById
 * returns null for an id that the layout lacks, so any field may be null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirix.app.R;

public final class ListItemViews {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ImageView secondaryIconView;
    public final ImageView actionIconView;

    public ListItemViews(View view) {
        titleView = (TextView)view.findViewById(android.R.id.text1);
        subtitleView = (TextView)view.findViewById(android.R.id.text2);
        iconView = (ImageView)view.findViewById(android.R.id.icon1);
        secondaryIconView = (ImageView)view.findViewById(android.R.id.icon2);
        actionIconView = (ImageView)view.findViewById(R.id.m3companion_action_icon);
    }
}
