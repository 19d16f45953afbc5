/*
 * Collects bytes in memory and decodes them as text with the charset of the LineReader it was
 * given. A final carriage-return byte is left out of the result.
 */
package app.cache.disk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmingByteStream
        extends ByteArrayOutputStream {
    /**
     * The charset is read again on every toString call, so the current setting of the reader
     * applies.
     */
    public final LineReader charsetHolder;

    public TrimmingByteStream(LineReader lineReader, int size) {
        super(size);
        this.charsetHolder=lineReader;
    }

    @Override
    public final String toString() {
        int length=this.count;
        // Drop a trailing carriage return.
        int end=length>0&& (this.buf[length-1])==13?length-1:length;
        try {
            return new String(this.buf, 0,end, this.charsetHolder.charset.name());
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            // The name comes from an existing Charset object, so a failed lookup is treated as
            // impossible and rethrown as an error.
            throw new AssertionError(unsupportedEncodingException);
        }
    }
}
