package app.tip;

/** Library internal: a font callback holder that also hears progress start and end. */
public class TipCallback extends FontRequest {
    public final Object owner;
    public final int kind;

    public TipCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onProgressStart(int value) {
    }

    public void onProgressEnd(int value) {
    }
}
