package com.google.android.gms.common.internal;

/** Library internal: a client connection that hands out the service it is bound to. */
public interface ServiceClient {
    Object getService();
}
