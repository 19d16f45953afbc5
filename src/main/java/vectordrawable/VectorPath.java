package vectordrawable;

import androidx.core.graphics.PathParser;

/** A path of a vector drawing: its path data and fill type (0 winding, else even-odd). */
public abstract class VectorPath extends VectorNode {
    public PathParser.PathDataNode[] pathNodes;
    public int fillType;
}
