package app.tip;

import android.graphics.Rect;

import androidx.core.view.WindowInsetsCompat;

/** Library internal: works out the top inset that a window's content keeps below its status guard. */
public interface InsetsCalculator {
    int calculateInsets(WindowInsetsCompat insets, Rect rectInsets);
}
