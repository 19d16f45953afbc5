/*
 * Font-load callback shared by two kinds of target, chosen by kind. A kind of 0 means the target
 * is a Chip, and any other value means a TextHelper. For a Chip, a loaded font makes it reapply
 * its text and redraw, and a failure is ignored. For a TextHelper, either outcome marks the font
 * dirty and tells its listener, if listenerRef still yields one.
 */
package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

import text.TextHelper;
import text.TextListener;

public final class ChipFontCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
                TextHelper textHelper = (TextHelper) this.target;
                // The dirty flag is set before the listener is looked up, so it is recorded even
                // when no listener is found.
                textHelper.fontDirty = true;
                TextListener listener = (TextListener) textHelper.listenerRef.get();
                if (listener != null) {
                    listener.onFontChanged();
                    return;
                }
                return;
        }
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // The target must really be a Chip when kind is 0, or the cast throws
                // ClassCastException.
                Chip chip = (Chip) obj;
                ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
                // Sets the text again (from the drawable when it holds one), then re-lays
                // out and redraws the chip.
                chip.setText(chipDrawable.getText() != null ? chipDrawable.getText() : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A font resolved synchronously is skipped for a TextHelper, leaving both the flag
                // and the listener untouched.
                if (fontResolvedSynchronously) {
                    return;
                }
                TextHelper textHelper = (TextHelper) obj;
                textHelper.fontDirty = true;
                TextListener listener = (TextListener) textHelper.listenerRef.get();
                if (listener != null) {
                    listener.onFontChanged();
                    return;
                }
                return;
        }
    }
}
