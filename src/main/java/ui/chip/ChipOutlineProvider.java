package ui.chip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * classId 0 outlines a Chip; any other value outlines a CircleImageView. The one-argument
 * constructor picks 1.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
    public int classId;
    public final View target;

    public ChipOutlineProvider(CircleImageView circleImageView) {
        this(1, circleImageView);
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int classId = this.classId;
        View targetView = this.target;
        switch (classId) {
            case 0:
                ChipDrawable chipDrawable = ((Chip) targetView).e;
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // A chip without a drawable gets a fully transparent outline, so it casts no
                    // shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                CircleImageView circleImageView = (CircleImageView) targetView;
                // When the E flag is set, the view's background decides the outline.
                if (circleImageView.E) {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
                Rect rect = new Rect();
                circleImageView.b.roundOut(rect);
                // Bounds in b are rounded outward to whole pixels. The radius is half the width:
                // 48 px wide gives 24.
                outline.setRoundRect(rect, rect.width() / 2.0f);
                return;
        }
    }

    public ChipOutlineProvider(int classId, View view) {
        this.classId = classId;
        this.target = view;
    }
}
