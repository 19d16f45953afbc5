package text;

import java.lang.ref.WeakReference;

/** Library internal: measures a drawable's text; fontDirty asks for a new measure. */
public class TextHelper {
    public boolean fontDirty = true;
    public WeakReference<TextListener> listenerRef = new WeakReference<>(null);
}
