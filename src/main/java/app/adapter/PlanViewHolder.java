/*
 * Caches the views of one plan row and a bold Helvetica typeface from the app assets. It keeps the
 * owning PlansAdapter, so PlanClickListener can start activities from that adapter's context.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirix.app.R;

import recycler.ViewHolderBase;

public final class PlanViewHolder extends ViewHolderBase {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView amount;
    public final TextView label;
    public final RelativeLayout container;

    public final PlansAdapter adapter;
    public final Typeface typeface;

    public PlanViewHolder(PlansAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        // The icon field is bound to the view with id badge, not to the one with id icon.
        this.icon = (ImageView) view.findViewById(R.id.badge);
        this.title = (TextView) view.findViewById(R.id.title);
        this.subtitle = (TextView) view.findViewById(R.id.subtitle);
        this.amount = (TextView) view.findViewById(R.id.amount);
        this.container = (RelativeLayout) view.findViewById(R.id.item_container);
        // label is the view with id txt_free_noti; findViewById returns null if the layout lacks
        // that id.
        this.label = (TextView) view.findViewById(R.id.txt_free_noti);
        // The font is loaded from assets once for each holder created.
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/Helvetica-Bold.ttf");
    }
}
