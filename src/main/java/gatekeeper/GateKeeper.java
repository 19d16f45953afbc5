/*
 * Immutable pair of a name and a flag with value equality. Two instances are equal when both the
 * names and the flags match, and the constructor rejects a null name.
 */
package gatekeeper;


import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GateKeeper)) {
            return false;
        }
        GateKeeper that = (GateKeeper) other;
        return Intrinsics.areEqual(this.name, that.name) && this.value == that.value;
    }

    /**
     * The hash is name.hashCode() times 31, plus 1 when the flag is true. For example, name "a"
     * (hash 97) with true gives 3008.
     */
    public final int hashCode() {
        int hash = this.name.hashCode() * 31;
        return hash + (this.value ? 1 : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder().append("GateKeeper(name=").append(this.name).append(", ").append("value=");
        return builder.append(this.value).append(')').toString();
    }
}
