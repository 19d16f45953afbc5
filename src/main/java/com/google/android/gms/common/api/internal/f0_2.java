package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** Library internal (a lifecycle fragment): its lifecycle state b (0 to 5) and its saved state c. */
public final class f0_2 {
    public int b;
    public Bundle c;
}
