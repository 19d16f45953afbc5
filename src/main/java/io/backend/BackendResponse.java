/*
 * Immutable value that pairs a transport status with how long to wait before the next request, in
 * milliseconds. equals, hashCode and toString all use both fields, and a null status is refused at
 * construction.
 */
package io.backend;

import com.google.android.datatransport.runtime.backends.BackendResponse.Status;

public final class BackendResponse {
    public final long nextRequestWaitMillis;
    public final Status status;

    public BackendResponse(Status status, long nextRequestWaitMillis) {
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendResponse)) {
            return false;
        }
        BackendResponse backendResponse = (BackendResponse) obj;
        return this.status.equals(backendResponse.status) && this.nextRequestWaitMillis == backendResponse.nextRequestWaitMillis;
    }

    @Override
    public final int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // The long wait folds its high 32 bits into the low ones. For example, 2^32 + 5 gives 1 ^
        // 5 = 4, which is then XORed with the mixed status hash.
        return ((this.status.hashCode() ^ 1000003) * 1000003) ^ ((int) (waitMillis ^ (waitMillis >>> 32)));
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
