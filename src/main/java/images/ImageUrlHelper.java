package images;

import com.calvirix.app.GameApplication;
import com.calvirix.app.R;

/**
 * Image paths that the server gives relative to itself become full URLs on server_url; no path gives no URL.
 */
public final class ImageUrlHelper {
    private ImageUrlHelper() {
    }

    public static String getFullUrl(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("http")) {
            return path;
        }
        return GameApplication.appContext.getString(R.string.server_url) + path;
    }
}
