package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

/** A touch on the sheet outside its inputs hides the keyboard; the touch itself goes on as usual. */
public final class SheetTouchListener implements View.OnTouchListener {
    public final DialogFragment owner;
    public final int kind;

    public SheetTouchListener(DialogFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
