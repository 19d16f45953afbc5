package androidx.fragment.app;

import android.view.View;

/** Library internal (a special effects operation): the fragment it acts on and the state it leaves the view in. */
public final class EffectOperation {
    public final State finalState;
    public final ManagedFragment fragment;

    public EffectOperation(State finalState, ManagedFragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }

    /** The final state of an operation's view. */
    public enum State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        public void applyState(View view) {
            if (this == REMOVED) {
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view.setVisibility(this == VISIBLE ? View.VISIBLE : this == GONE ? View.GONE : View.INVISIBLE);
            }
        }
    }
}
