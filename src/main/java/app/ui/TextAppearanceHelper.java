package app.ui;

/** Library internal: applies a text appearance to a text view; MultiTaskRunnable sets the font it loads. */
public class TextAppearanceHelper {
}
