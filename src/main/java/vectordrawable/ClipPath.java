package vectordrawable;

/** A path that clips the rest of its group instead of being drawn. */
public final class ClipPath extends VectorPath {
}
