/*
 * Supplies the row count and the row views for a record list, while subclasses bind the rows and
 * read mode to decide which fields to fill. items is stored as the reference given, so the list it
 * points to sets the count.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;

import java.util.ArrayList;

/** The menu dialogs' record lists: one listitem_recorddetails row an item, which each mode fills its own way. */
public abstract class RecordListAdapter extends RecyclerView.Adapter<EmptyHolder> {
    public final Context context;
    /**
     * The list is raw, so each subclass casts elements to the type its mode expects.
     */
    public final ArrayList items;
    public final int mode;

    protected RecordListAdapter(Context context, ArrayList items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EmptyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself;
        // passing parent still applies its layout params.
        return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.listitem_recorddetails, parent, false));
    }
}
