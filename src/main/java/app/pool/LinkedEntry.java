package app.pool;

import java.util.ArrayList;

/** Library internal (Glide's grouped linked map): a key with its values, in a circular list of entries. */
public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
