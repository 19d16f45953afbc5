/*
 * Routes a click on a menu row, a detail row, an avatar, a roulette item, a jackpot item or a
 * rummy card to the handler for that list, chosen by the kind fixed at construction. Each router
 * keeps the owner, payload and position it was built with, usually while a row is bound, so a
 * later click acts on that bound row. onClick casts owner and payload to the types each kind
 * expects, so a router built with a mismatched pair throws ClassCastException when clicked.
 * MenuAdapter builds kinds 1 and 2 for its two row types.
 */
package app.menu;

import app.dialogs.AvatarAdapter;
import app.dialogs.AvatarViewHolder;
import app.tasks.ResponseTask;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvirix.app.R;
import com.calvirix.app.Details.SectorEntry;
import com.calvirix.app.Details.Menu.LevelHistoryItem;
import com.calvirix.app.Details.Menu.ReferralItem;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app._AnimalRoulate.NoOpAnimationListener;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;
import com.calvirix.app._AnimalRoulate.AnimalViewHolder;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;
import com.calvirix.app._CarRoullete.RouletteViewHolder;
import com.calvirix.app._LuckJackpot.BetItem;
import com.calvirix.app._LuckJackpot.JackpotAdapter;
import com.calvirix.app._Rummy.RummyPointSocket;

import java.io.Serializable;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MenuPresenter;

// Shared click listener; kind selects which list the click came from.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Values 0 to 6 select their own case, and any other value falls through to the rummy card
     * handler.
     */
    public final int kind;
    /**
     * The holder, adapter or socket whose state the click updates; its class depends on kind.
     */
    public final Object owner;
    public final Object payload;
    public final int position;

    /**
     * Used where the payload is serializable. The argument order differs from the other
     * constructor, but both fill the same four fields.
     */
    public ClickRouter(Object owner, Serializable payload, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    public ClickRouter(RecyclerView.ViewHolder owner, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            // selectedIndex is set first, so it already holds the new position while Response runs
            // and before notifyDataSetChanged() is called.
            case 0:
                MenuHolder holder = (MenuHolder) owner;
                MenuPresenter presenter = holder.presenter;
                presenter.selectedIndex = position;
                ((OnItemClickListener) presenter.listener).Response(view, position, (SectorEntry) payload);
                holder.presenter.notifyDataSetChanged();
                break;
            // Kinds 1 and 2 call the MenuAdapter listener directly, so it must be assigned before
            // a row is clicked or the call throws NullPointerException.
            case 1:
                ((DetailRecordHolder) owner).adapter.itemClickListener.Response(view, position, (LevelHistoryItem) payload);
                break;
            case 2:
                ((DetailSummaryHolder) owner).adapter.itemClickListener.Response(view, position, (ReferralItem) payload);
                break;
            // The picker's selected value and the adapter index both change before notifyDataSetChanged() is called.
            case 3:
                AvatarViewHolder holder3 = (AvatarViewHolder) owner;
                AvatarAdapter adapter2 = holder3.adapter;
                adapter2.picker.selectedAvatar = (String) payload;
                adapter2.selectedIndex = position;
                adapter2.notifyDataSetChanged();
                break;
            // Plays a sound unless muted, slides the row, then posts the response 700 ms later so
            // the slide is seen first; new Handler() binds to the looper of the thread delivering
            // the click.
            case 4:
                AnimalViewHolder holder4 = (AnimalViewHolder) owner;
                AnimalRoulette_Socket repository = (AnimalRoulette_Socket) holder4.adapter.activity;
                if (!repository.soundOff) {
                    repository.playSound(1);
                }
                Animation loadAnimation = AnimationUtils.loadAnimation(holder4.adapter.activity, R.anim.sideslide);
                loadAnimation.setAnimationListener(new NoOpAnimationListener(this, 0));
                holder4.itemView.startAnimation(loadAnimation);
                new Handler().postDelayed(new ResponseTask(this, view, 10), 700L);
                break;
            // Follows the same steps as kind 4 for the car roulette, with a different listener
            // index and response code.
            case 5:
                RouletteViewHolder holder5 = (RouletteViewHolder) owner;
                CarRoullete_Socket repository2 = (CarRoullete_Socket) holder5.adapter.activity;
                if (!repository2.soundOff) {
                    repository2.playSound(1);
                }
                Animation loadAnimation2 = AnimationUtils.loadAnimation(holder5.adapter.activity, R.anim.sideslide);
                loadAnimation2.setAnimationListener(new NoOpAnimationListener(this, 1));
                holder5.itemView.startAnimation(loadAnimation2);
                new Handler().postDelayed(new ResponseTask(this, view, 15), 700L);
                break;
            // Here owner is the adapter itself rather than a holder.
            case 6:
                JackpotAdapter holder6 = (JackpotAdapter) owner;
                BetItem betItem = (BetItem) payload;
                holder6.onItemClick(position, view, betItem);
                break;
            // Reached for every kind outside 0 to 6; owner must be a RummyPointSocket and payload
            // its card list.
            default:
                RummyPointSocket.toggleCardSelection((RummyPointSocket) owner, view, (ArrayList) payload, position);
                break;
        }
    }
}
