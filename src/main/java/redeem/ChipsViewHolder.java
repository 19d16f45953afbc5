package redeem;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirix.app.R;

import app.adapter.MultiTypeAdapter;
import recycler.ViewHolderBase;

/** A redeem row of MultiTypeAdapter: picture, title, coins, amount and the redeem button. */
public final class ChipsViewHolder extends ViewHolderBase {
    public final MultiTypeAdapter adapter;
    public final ImageView image;
    public final TextView titleText;
    public final TextView coinText;
    public final TextView nameText;
    public final View container;
    public final View actionButton;
    public final Typeface typeface;

    public ChipsViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = view.findViewById(R.id.redeemImage);
        titleText = view.findViewById(R.id.redeemTitle);
        coinText = view.findViewById(R.id.redeemCoin);
        nameText = view.findViewById(R.id.redeemAmount);
        // The row shares its layout with the colour games' chips: the chip stays hidden, the redeem views show.
        view.findViewById(R.id.chipBackground).setVisibility(View.GONE);
        container = view.findViewById(R.id.redeemRow);
        container.setVisibility(View.VISIBLE);
        actionButton = view.findViewById(R.id.redeemButton);
        typeface = Typeface.DEFAULT_BOLD;
    }
}
