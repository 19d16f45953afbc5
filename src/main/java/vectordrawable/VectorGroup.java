package vectordrawable;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Map;

/** A group of a vector drawing: its children and its transform, local and combined with its parents'. */
public final class VectorGroup extends VectorNode {
    public final ArrayList children = new ArrayList();
    public final Matrix localMatrix = new Matrix();
    public final Matrix currentMatrix = new Matrix();

    public VectorGroup() {
    }

    /** A copy of copy whose groups are copied too; named nodes are entered in targetsByName. */
    public VectorGroup(VectorGroup copy, Map targetsByName) {
        name = copy.name;
        localMatrix.set(copy.localMatrix);
        for (Object child : copy.children) {
            Object node = child instanceof VectorGroup ? new VectorGroup((VectorGroup) child, targetsByName) : child;
            children.add(node);
            if (((VectorNode) node).name != null) {
                targetsByName.put(((VectorNode) node).name, node);
            }
        }
    }
}
