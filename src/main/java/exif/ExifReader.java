package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/** The EXIF orientation tag of an image file (1 normal, 3, 6 and 8 rotated; 0 when the file has none). */
public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    }
}
