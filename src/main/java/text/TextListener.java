package text;

/** Library internal: told when the font of the text it draws has changed. */
public interface TextListener {
    void onFontChanged();
}
