package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** Library internal (a support lifecycle fragment): its lifecycle state i0 (0 to 5) and its saved state j0. */
public final class g0_2 {
    public int i0;
    public Bundle j0;
}
