/*
 * Passes progress start and end events on to the static notify methods of the ScrollProgressView
 * given at construction, which is also handed to TipCallback.
 */
package app.ui;

import app.tip.TipCallback;

public final class PageScrollCallback extends TipCallback {

    public final ScrollProgressView owner;

    public PageScrollCallback(ScrollProgressView owner) {
        super(owner, 6);
        this.owner = owner;
    }

    @Override
    public final void onProgressEnd(int value) {
        ScrollProgressView.notifyProgressEnd(this.owner, value);
    }

    @Override
    public final void onProgressStart(int value) {
        ScrollProgressView.notifyProgressStart(this.owner, value);
    }
}
