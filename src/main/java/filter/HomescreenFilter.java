package filter;

import android.widget.Filter;

import com.calvirix.app.model.HomescreenModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HomescreenAdapter;

/**
 * Filters the Homepage's game tiles by their tag: the adapter's filteredItems keeps every tile, items gets the
 * tiles whose tag holds the text (all of them for no text).
 */
public final class HomescreenFilter extends Filter {
    public final HomescreenAdapter adapter;

    public HomescreenFilter(HomescreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        if (adapter.filteredItems == null) {
            adapter.filteredItems = new ArrayList(adapter.items);
        }
        String query = text == null ? "" : text.toString().toLowerCase();
        ArrayList found = new ArrayList();
        for (Object item : adapter.filteredItems) {
            if (((HomescreenModel) item).getItemTag().toLowerCase().contains(query)) {
                found.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        adapter.items = (List) results.values;
        adapter.lastPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
