/*
 * Immutable pairing of an index with a label, both fixed at construction.
 */
package com.calvirix.app.Details;

import java.util.ArrayList;

public final class SectorEntry {

    public final String label;
    public final int index;

    public SectorEntry(int index, String label) {
        new ArrayList<>();
        this.label = label;
        this.index = index;
    }
}
