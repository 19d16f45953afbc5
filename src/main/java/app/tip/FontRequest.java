package app.tip;

/** Library internal (a font request's callback holder): whom a retrieved font is handed to. */
public class FontRequest {
    public Object listener;
}
