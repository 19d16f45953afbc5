package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder base of the app's lists: RecyclerView's ViewHolder. */
public class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
