package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** Library internal (a lifecycle fragment): its lifecycle state (0 to 5) and its saved state. */
public final class LifecycleFragmentState {
    public int state;
    public Bundle savedState;
}
