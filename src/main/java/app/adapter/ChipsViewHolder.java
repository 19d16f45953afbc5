/*
 * Caches the views of one chip plan row and a bold Helvetica typeface loaded from the app assets.
 * It also keeps its adapter, so click listeners can reach the adapter's context.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirix.app.R;

import recycler.ViewHolderBase;

public final class ChipsViewHolder extends ViewHolderBase {
    public final ImageView icon;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;
    public final RelativeLayout container;

    public final ChipsAdapter adapter;
    public final Typeface typeface;

    public ChipsViewHolder(ChipsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The adapter null-checks icon and badge before attaching its click listener to them.
        icon = (ImageView) view.findViewById(R.id.icon);
        badge = (ImageView) view.findViewById(R.id.badge);
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        container = (RelativeLayout) view.findViewById(R.id.item_container);
        // The typeface is loaded from assets each time a holder is created. The cast requires the
        // adapter's context to be an Activity.
        typeface = Typeface.createFromAsset(((Activity) adapter.context).getAssets(), "fonts/Helvetica-Bold.ttf");
    }
}
