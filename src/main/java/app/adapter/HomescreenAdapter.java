/*
 * Shows home screen tiles in a RecyclerView with a slide-in animation and supports filtering
 * through HomescreenFilter. onCreateViewHolder inflates each tile and pairs it with this adapter
 * in a HomescreenHolder. onBindViewHolder reads the HomescreenModel at the position, picks how to
 * load its image by id, and wires the image to a DialogActionListener. items and context are
 * shared with the holder and filter, and items must be assigned before the list asks for its size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvirix.app.Activity.Homepage;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;
import com.calvirix.app.model.HomescreenModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.DialogActionListener;
import app.game.timer.AppUtils;
import filter.HomescreenFilter;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

public final class HomescreenAdapter extends RecyclerAdapterBase implements Filterable {
    public final Context context;
    /**
     * Assigned from outside; getItemCount and onBindViewHolder read it directly, so it must be
     * non-null before the adapter is attached.
     */
    public List items;
    public ArrayList filteredItems;
    public OnItemClickListener itemClickListener;
    /**
     * Position of the most recent animated bind; starting at -1 makes position 0 animate on its
     * first bind.
     */
    public int lastPosition = -1;

    public HomescreenAdapter(Homepage context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final ViewHolderBase viewHolderBase, final int n) {
        // Holders come only from onCreateViewHolder below, so this cast matches.
        final HomescreenHolder homescreenHolder = (HomescreenHolder) viewHolderBase;
        final HomescreenModel homescreenModel = (HomescreenModel) items.get(n);
        final View itemView = homescreenHolder.itemView;
        // A null entry gets no image or click handler, but the animation below still runs for it.
        if (homescreenModel != null) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image);
            TextView textView = (TextView) itemView.findViewById(R.id.title);
            // Ids of 30 and up show the raw resource. Glide's clear cancels any load still pending
            // on this recycled view, which could otherwise replace the image afterwards.
            if (homescreenModel.getId() >= 30) {
                Glide.with(homescreenHolder.adapter.context).clear(imageView);
                imageView.setImageResource(homescreenModel.getItemImage());
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            } else {
                // Below 30, the title is hidden too. The drawable is set at once and then also
                // handed to Glide, so the view shows it while Glide's request is pending.
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                imageView.setImageDrawable(AppUtils.getDrawable(homescreenHolder.adapter.context, homescreenModel.getItemImage()));
                Context holderContext = homescreenHolder.adapter.context;
                Glide.with(holderContext).load(holderContext.getResources()
                        .getDrawable(homescreenModel.getItemImage())).into(imageView);
            }
            imageView.setOnClickListener(new DialogActionListener(6, homescreenHolder, homescreenModel));
        }
        // Moving down (position 5 after 4) slides in over 1000 ms, and moving back up (3 after 5)
        // uses the animation's own duration. Rebinding the same position does not animate, and
        // lastPosition follows each animated bind.
        if (n > this.lastPosition) {
            final Animation loadAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            loadAnimation.setDuration(1000L);
            itemView.startAnimation(loadAnimation);
            this.lastPosition = n;
        } else if (n < this.lastPosition) {
            itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            this.lastPosition = n;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(final RecyclerView recyclerView, final int n) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new HomescreenHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.home_items, recyclerView, false));
    }

    @Override
    public final Filter getFilter() {
        // A new HomescreenFilter bound to this adapter is built on every call.
        return new HomescreenFilter(this);
    }
}
