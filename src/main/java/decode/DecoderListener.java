/*
 * Once set on an ImageDecoder, this listener runs after the image header is read and before the
 * pixels are decoded. It applies the options' allocator and, when both sizes are positive, the
 * requested target size.
 */
package decode;

import android.graphics.ImageDecoder;

import options.DecodeOptions;

/** Library internal (Glide's animated decoder): scales the decoded image to the requested size. */
public final class DecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public DecoderListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(options.allocator);
        // A zero or negative width or height leaves the decoder at the image's own size; for
        // example, (0, 300) does not scale.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
