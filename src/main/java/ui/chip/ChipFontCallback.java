package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import font.FontCallback;

import text.TextHelper;
import text.TextListener;

/**
 * Kind 0 targets a Chip; any other kind targets a TextHelper. The target is cast by kind, so a
 * mismatched pair throws ClassCastException.
 */
public final class ChipFontCallback extends FontCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // font.FontCallback
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            // When retrieval fails, a chip keeps its current typeface.
            case 0:
                return;
            default:
                TextHelper textHelper = (TextHelper) this.target;
                // A failed load still marks the font dirty and notifies the listener if one is
                // still there.
                textHelper.fontDirty = true;
                TextListener listener = (TextListener) textHelper.listenerRef.get();
                if (listener != null) {
                    listener.onFontChanged();
                    return;
                }
                return;
        }
    }

    @Override // font.FontCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Chip chip = (Chip) obj;
                ChipDrawable chipDrawable = chip.e;
                // Sets the text again (from the drawable when its O0 flag is set), then re-lays
                // out and redraws the chip.
                chip.setText(chipDrawable.O0 ? chipDrawable.P : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only a font resolved asynchronously marks the helper dirty and notifies the
                // listener.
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
