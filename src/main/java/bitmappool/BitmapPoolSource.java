package bitmappool;

import android.graphics.Bitmap;

/** Library internal (Glide's LRU pool strategy): finds pooled bitmaps by their attributes. */
public interface BitmapPoolSource {
    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    Bitmap removeLast();

    String describeSize(int width, int height, Bitmap.Config config);

    String describeBitmap(Bitmap bitmap);

    int getSize(Bitmap bitmap);
}
