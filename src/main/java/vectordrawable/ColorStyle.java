package vectordrawable;

import android.graphics.Shader;

/** How a path is filled or stroked: a gradient shader, or else a plain color (0 for none). */
public final class ColorStyle {
    public Shader shader;
    public int color;
}
