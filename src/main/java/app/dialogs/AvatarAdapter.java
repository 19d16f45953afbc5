/*
 * Binds each avatar name in the picker's list to a grid cell. The cell's image view gets an image
 * loaded with Glide, and its selection frame shows only when the cell's position equals
 * selectedIndex. A click on the cell goes to a ClickRouter built from the holder, name and
 * position. Item count and content come straight from the picker's avatars list, so the picker
 * must fill that list before this adapter is attached.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvirix.app.R;

import java.util.ArrayList;

import app.menu.ClickRouter;
import images.ImageUrlHelper;

public final class AvatarAdapter extends RecyclerView.Adapter {
    /**
     * Starts at -1, which matches no adapter position, so no cell shows the selection frame until
     * this is set.
     */
    public int selectedIndex = -1;
public final AvatarPicker picker;

public AvatarAdapter(AvatarPicker picker) {
    this.picker = picker;
}

@Override
public final int getItemCount() {
    // Casts picker.avatars, so the picker must hold a non-null ArrayList here; an empty list gives
    // an empty grid.
    return ((ArrayList) picker.avatars).size();
}

@Override
public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AvatarViewHolder viewHolder = (AvatarViewHolder) holder;
    String avatar = (String) ((ArrayList) picker.avatars).get(position);
    // A null entry skips binding, so that cell keeps whatever a previous bind put in its views.
    if (avatar != null) {
        int adapterPosition = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;
        ImageView avatarView = (ImageView) itemView.findViewById(2131296943);
        RelativeLayout selectionFrame = (RelativeLayout) itemView.findViewById(2131297452);
        // The selection index and the image context are both read through the holder's own adapter
        // reference.
        AvatarAdapter adapter = viewHolder.adapter;
        // Highlight the currently selected avatar.
        selectionFrame.setVisibility(adapterPosition == adapter.selectedIndex ? 0 : 8);
        // The helper's URL is the default; the switch below replaces it only for the listed
        // bundled names, so "m_3.png" gets its preset URL while any other name keeps the helper's.
        String imageUrl = ImageUrlHelper.getFullUrl(avatar);
        // Bundled avatar file names are shown through fixed DiceBear seeds.
        switch (avatar) {
            case "f_1.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Aneka";
                break;
            case "f_2.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Jude";
                break;
            case "m_1.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Felix";
                break;
            case "m_2.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Leo";
                break;
            case "m_3.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Mia";
                break;
            case "m_4.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Nala";
                break;
            case "m_5.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Oliver";
                break;
            case "m_6.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Pepper";
                break;
            case "m_7.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Ruby";
                break;
            case "m_8.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Sam";
                break;
            case "m_9.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Toby";
                break;
            case "m_10.png":
                imageUrl = "https://api.dicebear.com/7.x/avataaars/png?seed=Zoe";
                break;
            default:
                break;
        }
        Glide.with((Context) adapter.picker.context).load(imageUrl).into(avatarView);
        // A fresh listener on every bind makes a recycled cell report its current name and
        // position.
        itemView.setOnClickListener(new ClickRouter(viewHolder, avatar, adapterPosition, 3));
    }
}

@Override
public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the item view to the list itself.
    return new AvatarViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item_layout, parent, false));
}
}
