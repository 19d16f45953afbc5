/*
 * Drives five kinds of RecyclerView list from one class, chosen by viewType: gifts (0), chat
 * messages (1), a fixed set of option icons (2), game tables (3) and chips redeem offers (any
 * other value). Each callback switches on viewType and casts context, items and payload to the
 * types that list needs, so the constructor arguments must match the chosen mode. payload is
 * reused across modes. In chat mode getItemViewType writes the user id into it before binding
 * reads it. In chips mode binding replaces it with a ProgressDialog that checkAadhar and withdraw
 * show while their API request runs.
 */
package app.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.itemClick;
import com.calvirix.app.R;
import com.calvirix.app.model.Chats;
import com.calvirix.app.model.ChipsBuyModel;
import com.calvirix.app.model.GiftModel;
import com.calvirix.app.model.TableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account.TableViewHolder;
import app.account.TableActivity;
import app.callback.ResponseHandler;
import app.game.timer.AppUtils;
import app.options.OptionViewHolder;
import app.options.SelectionClickListener;
import app.options.SelectionState;
import app.ui.DialogActionListener;
import dialogs.AlertDialogBuilder;
import images.ImageUrlHelper;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;
import redeem.ChipsClickListener;
import redeem.ChipsResponseCallback;
import redeem.ChipsViewHolder;

public final class MultiTypeAdapter extends RecyclerAdapterBase {
    // Selects which kind of list this adapter shows: gifts, chat, options, tables or chips.
    public final int viewType;
    /**
     * Cast to Context in every mode; the chips mode, checkAadhar, withdraw and showWithdrawnDialog
     * cast it to Activity, so they need an Activity.
     */
    public final Object context;
    /**
     * An ArrayList in every mode except chat, which accepts any List; the option mode never reads
     * it.
     */
    public final Object items;
    // Depending on viewType: the click callback, the current user id, the table screen or a progress dialog.
    public Object payload;

    /**
     * General constructor; payload starts null. Chat and chips modes fill it in themselves, while
     * the table mode needs the four-argument form.
     */
    public MultiTypeAdapter(final Context context, final ArrayList items, final int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    /**
     * Gift-list constructor: fixes viewType to 0 and keeps the click callback in payload.
     */
    public MultiTypeAdapter(final Context context, final ArrayList items, final itemClick itemClick) {
        this.viewType = 0;
        this.context = context;
        this.items = items;
        this.payload = itemClick;
    }

    /**
     * Takes payload first, for modes that need it set up front, such as the table list, whose
     * binding reads TableActivity.gameType from it.
     */
    public MultiTypeAdapter(final Object payload, final int viewType, final Object context, final Object items) {
        this.viewType = viewType;
        this.payload = payload;
        this.context = context;
        this.items = items;
    }

    /**
     * Shows a withdrawal success message with Ok and Cancel buttons, each routed to a
     * ChipsResponseCallback on this adapter with its own code (2 for Ok, 1 for Cancel);
     * adapter.context must be an Activity.
     */
    public static void showWithdrawnDialog(final MultiTypeAdapter adapter) {
        AlertDialogBuilder builder = new AlertDialogBuilder((Activity) adapter.context);
        builder.message = "Successfully Withdrawn";
        builder.negativeVisible = true;
        builder.positiveListener = new ChipsResponseCallback(adapter, 2);
        builder.positiveText = "Ok";
        builder.negativeListener = new ChipsResponseCallback(adapter, 1);
        builder.negativeText = "Cancel";
        builder.build().show();
    }

    @Override
    public final int getItemCount() {
        // Counts come from items, except the option mode, which always shows 13 entries and so
        // needs at least 13 icon ids in SelectionState.optionIconIds.
        switch (viewType) {
            case 0 -> {
                return ((ArrayList) this.items).size();
            }
            case 1 -> {
                return ((List) items).size();
            }
            case 2 -> {
                return 13;
            }
            case 3 -> {
                return ((ArrayList) items).size();
            }
            default -> {
                return ((ArrayList) this.items).size();
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (viewType) {
            case 1 -> {
                // Chat only: reads the logged-in user id on each call and stores it in payload,
                // where onBindViewHolder reads it back. RecyclerView asks for a position's view
                // type before binding it, so the value is in place in time; a missing id becomes
                // "".
                payload = ((Context) context).getSharedPreferences("Login_data", 0).getString("user_id", "");
                // Own messages map to 1 and others to 0; for example, with user id "7", a message
                // whose sender is "7" gets type 1 and the sender layout.
                return ((Chats) ((List) items).get(position)).getSender().equals((String) payload) ? 1 : 0;
            }
            default -> {
                // Every other mode uses a single view type.
                return 0;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final ViewHolderBase viewHolderBase, final int n) {
        int visibility;
        switch (this.viewType) {
            case 0 -> {
                final GiftHolder giftHolder = (GiftHolder) viewHolderBase;
                // Concatenating with "" turns the name and coin values into text, so a null value
                // shows as "null".
                giftHolder.nameText.setText("" + ((GiftModel) ((ArrayList) this.items).get(n)).getName());
                ((TextView) giftHolder.itemView.findViewById(R.id.text)).setText("" + ((GiftModel) ((ArrayList) this.items).get(n)).getCoin());
                // Loads the gift picture from the server's data/post/ folder and shows a
                // placeholder until it arrives.
                Glide.with((Context) this.context)
                        .load(((Context) this.context).getString(R.string.server_url) + "data/post/" + ((GiftModel) ((ArrayList) this.items).get(n)).getImage())
                        .placeholder(R.drawable.gift_placeholder)
                        .into(giftHolder.image);
                final GiftModel obj = (GiftModel) ((ArrayList) this.items).get(n);
                final DialogActionListener dialogActionListener = new DialogActionListener(5, this, obj);
                giftHolder.container.setOnClickListener(dialogActionListener);
            }
            case 1 -> {
                final ChatHolder chatHolder = (ChatHolder) viewHolderBase;
                final Chats chats = (Chats) ((List) this.items).get(n);
                chatHolder.message.setText("" + chats.getMessage());
                // Only own messages load a sender picture. Own and other messages use separate
                // view types, so a holder for others' messages is never reused from a row that
                // loaded a picture.
                if (((Chats) ((List) this.items).get(n)).getSender().equals((String) this.payload)) {
                    Picasso.get().load(ImageUrlHelper.getFullUrl(chats.getSenderImage())).into(chatHolder.senderImage);
                }
            }
            case 2 -> {
                // The icon comes from optionIconIds at the same position, so positions 0 to 12
                // must all be valid indices.
                View itemView = ((OptionViewHolder) viewHolderBase).itemView;
                ((ImageView) itemView.findViewById(R.id.image)).setImageDrawable(((Context)
                        context).getDrawable(SelectionState.optionIconIds[n]));

                // A new listener is built on each bind, so a recycled row always reports its
                // current position.
                itemView.setOnClickListener(new SelectionClickListener(this, n));
            }
            case 3 -> {
                final TableViewHolder tableViewHolder = (TableViewHolder) viewHolderBase;
                final TableModel tableModel = (TableModel) ((ArrayList) this.items).get(n);
                View itemView = tableViewHolder.itemView;
                ((TextView) itemView.findViewById(R.id.bootvalue)).setText("" + tableModel.getBootValue());
                ((TextView) itemView.findViewById(R.id.maximumblind)).setText("" + tableModel.getMaximumBlind());
                ((TextView) itemView.findViewById(R.id.chaallimit)).setText("" + tableModel.getChaalLimit());
                ((TextView) itemView.findViewById(R.id.potlimit)).setText("" + tableModel.getPotLimit());
                ((TextView) itemView.findViewById(R.id.maximumplayer)).setText("" + tableModel.getOnlineMembers());
                // Each detail row is shown only when its value has text by AppUtils.hasText and
                // hidden otherwise, so recycled rows are reset both ways.
                itemView.findViewById(R.id.TableBoot).setVisibility(AppUtils.hasText(tableModel.getBootValue()) ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.TableMax).setVisibility(AppUtils.hasText(tableModel.getMaximumBlind()) ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.maxchaal).setVisibility(AppUtils.hasText(tableModel.getChaalLimit()) ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.TablePot).setVisibility(AppUtils.hasText(tableModel.getPotLimit()) ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.onlinemember).setVisibility(AppUtils.hasText(tableModel.getOnlineMembers()) ? View.VISIBLE : View.GONE);
                // The TableMax row and the maximumblind text are set again from the point value,
                // and these later calls decide what that row shows. A table with a point value but
                // no maximum blind still shows the row, holding the point value.
                final View tableMaxRow = itemView.findViewById(R.id.TableMax);
                if (AppUtils.hasText(tableModel.getPoint_value())) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                tableMaxRow.setVisibility(visibility);
                ((TextView) itemView.findViewById(R.id.maximumblind)).setText("" + tableModel.getPoint_value());
                final String gameType = ((TableActivity) this.payload).gameType;
                // For rummy5 and rummy2 tables the boot row is hidden (8 is View.GONE) whatever
                // its value; gameType must not be null here.
                if (gameType.equals("rummy5") || ((TableActivity) this.payload).gameType.equals("rummy2")) {
                    itemView.findViewById(R.id.TableBoot).setVisibility(8);
                }
                ((TextView) itemView.findViewById(R.id.play)).setOnClickListener(new DialogActionListener(12, this, tableModel));
            }
            default -> {
                final ChipsViewHolder chipsHolder = (ChipsViewHolder) viewHolderBase;
                final ChipsBuyModel buyModel = (ChipsBuyModel) ((ArrayList) items).get(n);
                // A new ProgressDialog replaces payload on every bind. checkAadhar and withdraw
                // cast payload to ProgressDialog, so they work only after at least one chips row
                // has been bound.
                payload = new ProgressDialog((Activity) context);
                final MultiTypeAdapter adapter = chipsHolder.adapter;
                // Looks up the fallback chip picture by resource name at run time; it is used when
                // the offer has no image name.
                final int imageResource = ((Activity) adapter.context).getResources().getIdentifier("@drawable/bulkchipsred", null, ((Activity) adapter.context).getPackageName());
                if (!AppUtils.hasText(buyModel.Image)) {
                    Picasso.get().load(imageResource).into(chipsHolder.image);
                } else {
                    // Offers with an image name load it from the redeem image folder on a fixed
                    // API host.
                    Picasso.get().load("https://api.cardgame.example/data/Redeem/" + buyModel.Image).into(chipsHolder.image);
                }
                chipsHolder.titleText.setText(buyModel.title);
                // Both amounts are shown after the shared currency symbol.
                chipsHolder.coinText.setText(currency.CurrencySymbol.symbol + buyModel.getProname());
                chipsHolder.nameText.setText(currency.CurrencySymbol.symbol + buyModel.getAmount());
                chipsHolder.titleText.setTypeface(chipsHolder.typeface);
                chipsHolder.nameText.setTypeface(chipsHolder.typeface);
                // The row and its action button get separate ChipsClickListener modes, 0 and 1.
                chipsHolder.container.setOnClickListener(new ChipsClickListener(chipsHolder, buyModel, 0));
                chipsHolder.actionButton.setOnClickListener(new ChipsClickListener(chipsHolder, buyModel, 1));
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(final RecyclerView parent, final int i) {
        // Each mode inflates its own layout. Every mode except tables inflates with the stored
        // context, and the table mode uses the parent's context.
        switch (viewType) {
            case 0 -> {
                android.view.View inflate = LayoutInflater.from((Context) context)
                        .inflate(R.layout.gift_item, parent,
                                false);
                // The gift views are looked up once here; the coin text is still found by id at
                // bind time.
                GiftHolder giftHolder = new GiftHolder(inflate);
                giftHolder.nameText = ((TextView) inflate.findViewById(R.id.nametext));
                giftHolder.image = ((ImageView) inflate.findViewById(R.id.giftimage));
                giftHolder.container = inflate.findViewById(R.id.gift_item);
                return giftHolder;
            }
            case 1 -> {
                View inflate;

                // View type 0 (others' messages) gets the receiver layout and 1 (own messages)
                // gets the sender layout, matching getItemViewType.
                inflate = i == 0 ? LayoutInflater.from((Context) context)
                        .inflate(R.layout.receiver_chat_item, parent, false) : LayoutInflater.from(((Context) context))
                        .inflate(R.layout.sender_chat_item, parent, false);

                ChatHolder chatHolder = new ChatHolder(inflate);
                chatHolder.message = ((TextView) inflate.findViewById(R.id.chat_message));
                chatHolder.senderImage = ((ImageView) inflate.findViewById(R.id.sender_image));
                return chatHolder;
            }
            case 2 -> {
                View optionView = LayoutInflater.from((Context) context)
                        .inflate(R.layout.option_items, parent, false);
                return new OptionViewHolder(optionView);
            }
            case 3 -> {
                View menuView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.table2_item, parent, false);
                return new TableViewHolder(menuView);
            }
            default -> {
                View view = LayoutInflater.from((Activity) context)
                        .inflate(R.layout.item_chip_amount, parent, false);

                // The holder keeps this adapter, and chips binding reads it back to reach the
                // Activity.
                return new ChipsViewHolder(this, view);
            }
        }
    }

    /**
     * Shows the progress dialog held in payload, then posts the user id to the server's
     * check_adhar endpoint. A ResponseHandler holding this adapter and the offer receives the
     * reply, and a missing user id is sent as an empty string.
     */
    public final void checkAadhar(final ChipsBuyModel chipsBuyModel) {
        final SharedPreferences sharedPreferences = ((Activity) this.context).getSharedPreferences("Login_data", 0);
        final HashMap hashMap = new HashMap();
        hashMap.put("user_id", sharedPreferences.getString("user_id", ""));
        ((ProgressDialog) this.payload).show();
        ApiRequest.Call_Api((Activity) this.context, ((Activity) this.context).getString(R.string.server_url) + "api/user/check_adhar", hashMap, new ResponseHandler(this, chipsBuyModel, 22));
    }

    /**
     * Posts the token, user id, redeem id s and mobile number from the Login_data preferences to
     * the Withdraw endpoint after showing the progress dialog. Any missing value is sent as an
     * empty string, and the reply goes to a ChipsResponseCallback with code 0.
     */
    public final void withdraw(final String s) {
        final SharedPreferences sharedPreferences = ((Activity) this.context).getSharedPreferences("Login_data", 0);
        final HashMap hashMap = new HashMap();
        hashMap.put("token", sharedPreferences.getString("token", ""));
        hashMap.put("user_id", sharedPreferences.getString("user_id", ""));
        hashMap.put("redeem_id", s);
        hashMap.put("mobile", sharedPreferences.getString("mobile", ""));
        ((ProgressDialog) this.payload).show();
        ApiRequest.Call_Api((Activity) this.context, ((Activity) this.context).getString(R.string.server_url) + "api/Redeem/Withdraw", hashMap, new ChipsResponseCallback(this, 0));
    }
}
