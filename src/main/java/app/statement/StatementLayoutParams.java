package app.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A child's place in MyFlowLayout: spanStart is its x, spanEnd its y, both set while measuring. */
public class StatementLayoutParams extends ViewGroup.LayoutParams {
    public int spanStart;
    public int spanEnd;

    public StatementLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatementLayoutParams(int width, int height) {
        super(width, height);
    }

    public StatementLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
