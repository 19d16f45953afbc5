package androidx.fragment.app;

import android.view.View;

/** Library internal (a special effects operation): the fragment it acts on and the state it leaves the view in. */
public final class m0_2 {
    public final State a;
    public final w_2 c;

    public m0_2(State a, w_2 c) {
        this.a = a;
        this.c = c;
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
