package app.statement;

import com.calvirix.app.R;

/** The attribute arrays the app's own views read from their layout attributes. */
public final class AttrIds {
    /** MyFlowLayout's child spacing. */
    public static final int[] styleableAttrs = {R.attr.flowItemSpacing};
    /** ShiningView's shine switch. */
    public static final int[] styleableExtraAttrs = {R.attr.shining};

    private AttrIds() {
    }
}
