package options;

import android.graphics.ImageDecoder;

/** Library internal (Glide decode options): how a decoded image is allocated. */
public final class DecodeOptions {
    public final int allocator;

    public DecodeOptions(int allocator) {
        this.allocator = allocator;
    }

    public DecodeOptions() {
        this(ImageDecoder.ALLOCATOR_DEFAULT);
    }
}
