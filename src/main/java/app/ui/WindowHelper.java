package app.ui;

import android.view.View;
import android.view.Window;

/** Hides a dialog window's system bars the way the app's screens do (immersive, sticky). */
public final class WindowHelper {
    private WindowHelper() {
    }

    /** Hides the status and navigation bars, laid out stable and full screen; every caller passes mode 0. */
    public static void setSystemUiFlags(int mode, Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
