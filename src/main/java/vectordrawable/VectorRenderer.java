/*
 * Draws a tree of vector groups and paths onto a Canvas. drawGroup walks the tree depth-first,
 * composing each group's matrix with its parent's. drawPath scales viewport units to the target
 * width and height, applies clip paths to the canvas, and fills and strokes the other paths. The
 * source and render paths, the render matrix, the paints and the path measure are reused for every
 * path drawn, so each draw resets the parts it uses.
 */
package vectordrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;

import androidx.collection.ArrayMap;
import androidx.core.graphics.PathParser;

public final class VectorRenderer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();

    // Root
    public final VectorGroup root;

    // Root's paths
    public final Path sourcePath;
    public final Path renderPath;

    // Root's renderer parameters
    public final ArrayMap targetsByName;

    // Cached paints
    public Paint strokePaint;
    public Paint fillPaint;

    // Cached path measure
    public PathMeasure pathMeasure;

    // Temporary matrix used while computing path matrices.
    public final Matrix renderMatrix = new Matrix();

    public float baseWidth = 0;
    public float baseHeight = 0;

    // viewport parameters
    public float viewportWidth = 0;
    public float viewportHeight = 0;

    // Renderer parameters
    public int rootAlpha = 0xFF;
    public String rootName = null;
    public Boolean isStateful = null;

    public VectorRenderer() {
        targetsByName = new ArrayMap();
        root = new VectorGroup();
        sourcePath = new Path();
        renderPath = new Path();
    }

    /**
     * The copy's root group is built with the new map, and this renderer is put under rootName so
     * the map can resolve the root by name. The paints and the path measure are not copied, and
     * each is created on first use.
     */
    public VectorRenderer(VectorRenderer copy) {
        targetsByName = new ArrayMap();
        root = new VectorGroup(copy.root, targetsByName);
        sourcePath = new Path(copy.sourcePath);
        renderPath = new Path(copy.renderPath);

        baseWidth = copy.baseWidth;
        baseHeight = copy.baseHeight;
        viewportWidth = copy.viewportWidth;
        viewportHeight = copy.viewportHeight;
        rootAlpha = copy.rootAlpha;
        rootName = copy.rootName;
        if (copy.rootName != null) {
            targetsByName.put(copy.rootName, this);
        }
        isStateful = copy.isStateful;
    }

    /**
     * The alpha round trip is lossy. setAlpha(0.5f) stores (int) 127.5 = 127, and getAlpha then
     * returns 127/255, about 0.498.
     */
    public float getAlpha() {
        return getRootAlpha() / 255f;
    }

    public int getRootAlpha() {
        return rootAlpha;
    }

    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255));
    }

    public void setRootAlpha(int alpha) {
        rootAlpha = alpha;
    }

    public final void drawGroup(
            VectorGroup tree, Matrix parentStack,
            Canvas canvas, int w, int h) {
        // Calculate current group stack.
        tree.currentMatrix.set(parentStack);
        // preConcat applies the group's own matrix before the parent's, so a point is transformed
        // by the group first and by its ancestors after.
        tree.currentMatrix.preConcat(tree.localMatrix);

        // Save the current clip information, which is local to this group.
        canvas.save();

        // Draw children.
        for (int i = 0; i < tree.children.size(); i++) {
            // Children are drawn in list order. A clip path affects only the siblings drawn after
            // it and their subtrees, because the clip lasts until the restore below.
            VectorNode child = (VectorNode) tree.children.get(i);
            if (child instanceof VectorGroup)  {
                drawGroup((VectorGroup) child, tree.currentMatrix, canvas, w, h);
            }
            else if (child instanceof VectorPath) {
                drawPath((VectorPath) child, tree.currentMatrix, canvas, w, h);
            }
        }

        // Restore the previous clip information.
        canvas.restore();
    }

    private void drawPath(
            VectorPath p, Matrix stackedMatrix,
            Canvas canvas, int w, int h) {

        // Maps viewport units to pixels on each axis: a 24x24 viewport drawn at w = h = 48 gives
        // scaleX = scaleY = 2. viewportWidth and viewportHeight must be non-zero before drawing.
        final float scaleX = w / viewportWidth;
        final float scaleY = h / viewportHeight;
        final float min = Math.min(scaleX, scaleY);

        // Build the matrix used to draw the path.
        final Matrix matrix = renderMatrix;
        matrix.set(stackedMatrix);
        matrix.postScale(scaleX, scaleY);

        // mapVectors maps the unit vectors (0,1) and (1,0) without translation. A uniform scale of
        // 2 gives (0,2) and (2,0), with lengths 2 and 2 and cross product -4, so strokeScale = 4 /
        // 2 = 2. A scale of 3 on x only gives lengths 1 and 3 and strokeScale = 3 / 3 = 1, which
        // is the smaller axis scale.
        final float[] points = {0, 1, 1, 0};
        stackedMatrix.mapVectors(points);
        final float scale1 = (float) Math.hypot(points[0], points[1]);
        final float scale2 = (float) Math.hypot(points[2], points[3]);
        final float crossProduct = points[0] * points[3] - points[1] * points[2];
        final float maxScale = Math.max(scale1, scale2);
        float strokeScale = 0;
        if (maxScale > 0) {
            strokeScale = Math.abs(crossProduct) / maxScale;
        }

        // Start drawing path only if scale is non-zero (scale can be zero when axis sx,sy are zero).
        if (strokeScale != 0) {
            // Rebuild the source path from its nodes, then add it to the render path with the transformation matrix applied.
            sourcePath.reset();
            // The path is rebuilt from its nodes on every draw, because trimming below replaces
            // sourcePath with a segment. Null pathNodes leave it empty.
            if (p.pathNodes != null) {
                PathParser.PathDataNode.nodesToPath(p.pathNodes, sourcePath);
            }
            renderPath.reset();

            // A clip path is not painted; it narrows the canvas clip for later drawing in the
            // current group. fillType 0 selects WINDING and any other value selects EVEN_ODD.
            if  (p instanceof ClipPath) {
                renderPath.setFillType(
                        p.fillType == 0 ?
                                Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                renderPath.addPath(sourcePath, matrix);
                canvas.clipPath(renderPath);
            }
            else {
                FullPath fullPath = (FullPath) p;

                // If trimming path, add trimming effect to the render path
                if (fullPath.trimStart != 0.0f || fullPath.trimEnd != 1.0f) {
                    // The trim bounds are shifted by trimOffset and wrapped into [0, 1). For
                    // example, trimStart 0.5, trimEnd 0.9 and offset 0.3 give start 0.8 and end
                    // about 0.2. Since start > end, two segments are taken: 0.8L to L and 0 to
                    // 0.2L.
                    float start = (fullPath.trimStart + fullPath.trimOffset) % 1.0f;
                    float end = (fullPath.trimEnd + fullPath.trimOffset) % 1.0f;

                    if (pathMeasure == null) {
                        pathMeasure =
                                new PathMeasure();
                    }
                    // getLength and getSegment act on the measure's current contour, which after
                    // setPath is the path's first contour.
                    pathMeasure.setPath(sourcePath, false);

                    final float len = pathMeasure.getLength();
                    start *= len;
                    end *= len;
                    sourcePath.reset();
                    if (start > end) {
                        pathMeasure.getSegment(start, len, sourcePath, true);
                        pathMeasure.getSegment(0f, end, sourcePath, true);
                    } else {
                        pathMeasure.getSegment(start, end, sourcePath, true);
                    }
                    sourcePath.rLineTo(0, 0);
                }
                renderPath.addPath(sourcePath, matrix);

                // Draw the fill.
                if (fullPath.fillStyle.shader != null || fullPath.fillStyle.color != 0) {
                    if (fillPaint == null) {
                        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        fillPaint.setStyle(Paint.Style.FILL);
                    }

                    final Paint paint = fillPaint;
                    // The local matrix maps the shader into the same pixel space as the path. The
                    // paint alpha is the rounded fill alpha, so 0.5 gives 128.
                    if (fullPath.fillStyle.shader != null) {
                        Shader shader = fullPath.fillStyle.shader;
                        shader.setLocalMatrix(matrix);
                        paint.setShader(shader);
                        paint.setAlpha(Math.round(fullPath.fillAlpha * 255f));
                    } else {
                        // The shader and the color filter are cleared because fillPaint carries
                        // state from earlier paths. The color's alpha is multiplied by fillAlpha
                        // and truncated: 0xFF336699 with fillAlpha 0.5 gives 0x7F336699.
                        paint.setShader(null);
                        paint.setAlpha(255);
                        int color = fullPath.fillStyle.color;
                        // Scale the color's alpha channel by the fill alpha.
                        paint.setColor(color & 0xffffff | (int) (Color.alpha(color) * fullPath.fillAlpha) << 24);
                    }
                    paint.setColorFilter(null);

                    renderPath.setFillType(
                            fullPath.fillType == 0 ?
                                    Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                    canvas.drawPath(renderPath, paint);
                }

                // Draw the stroke.
                if (fullPath.strokeStyle.shader != null || fullPath.strokeStyle.color != 0) {
                    if (strokePaint == null) {
                        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        strokePaint.setStyle(Paint.Style.STROKE);
                    }

                    final Paint paint = strokePaint;
                    if (fullPath.strokeLineJoin != null) {
                        paint.setStrokeJoin(fullPath.strokeLineJoin);
                    }

                    if (fullPath.strokeLineCap != null) {
                        paint.setStrokeCap(fullPath.strokeLineCap);
                    }

                    paint.setStrokeMiter(fullPath.strokeMiterLimit);

                    if (fullPath.strokeStyle.shader != null) {
                        Shader shader = fullPath.strokeStyle.shader;
                        shader.setLocalMatrix(matrix);
                        paint.setShader(shader);
                        paint.setAlpha(Math.round(fullPath.strokeAlpha * 255f));
                    } else {
                        paint.setShader(null);
                        paint.setAlpha(255);
                        int color = fullPath.strokeStyle.color;
                        // Scale the color's alpha channel by the stroke alpha.
                        paint.setColor(color & 0xffffff | (int) (Color.alpha(color) * fullPath.strokeAlpha) << 24);
                    }
                    paint.setColorFilter(null);
                    float strokeWidth = fullPath.strokeWidth;
                    // The stroke width is scaled by both the group scale and the smaller viewport
                    // scale. For example, width 1 with strokeScale 2 and min 2 draws a stroke 4
                    // pixels wide.
                    paint.setStrokeWidth(strokeWidth * (strokeScale * min));
                    canvas.drawPath(renderPath, paint);
                }
            }
        }
    }
}
