package app.ui;

/** Library internal: hands the progress start and end that PageScrollCallback hears on to its listener. */
public class ScrollProgressView {
    public ProgressListener listener;

    public static void notifyProgressStart(ScrollProgressView view, int max) {
        view.listener.onProgressStart(max);
    }

    public static void notifyProgressEnd(ScrollProgressView view, int progress) {
        view.listener.onProgressEnd(progress);
    }
}
