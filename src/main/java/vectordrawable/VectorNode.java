package vectordrawable;

/** A node of a vector drawing: a group or a path. */
public abstract class VectorNode {
    public String name;
}
