package result;

import done.DoneCallback;

/** Library internal: a piece of work that says when it is done. */
public interface ResultCallback {
    void onDone(DoneCallback doneCallback);
}
