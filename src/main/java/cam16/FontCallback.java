package cam16;

import android.graphics.Typeface;

/** Library internal: told when a requested font arrives or fails. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void onFontRequestFailed(int reason);
}
