/*
 * Pairs a work id with its WorkInfo state as a value object, so equality, hashing and the text
 * form all use both fields.
 */
package app.callback;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {
    public String workId;
    public WorkInfo.State state;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }
        IdAndState that = (IdAndState) other;
        String thatId = that.workId;
        return Intrinsics.areEqual(this.workId, thatId) && this.state == that.state;
    }

    @Override
    public final int hashCode() {
        // The hash is the state's hash plus 31 times the id hash, so two instances that are equal
        // in both fields hash alike.
        return this.state.hashCode() + (this.workId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.workId + ", state=" + this.state + ')';
    }
}
