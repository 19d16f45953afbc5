package app.sevenup.ui;

/** Images that spin through random faces; index is the face last shown. */
public abstract class SpinningImages {
    public int index;

    /** Shows a random face and returns its index. */
    public abstract int spinRandomImage();
}
