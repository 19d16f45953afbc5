package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter base of the app's lists: RecyclerView's Adapter, its holders made for the RecyclerView parent. */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<ViewHolderBase> {

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
