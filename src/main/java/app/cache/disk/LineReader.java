/*
 * Reads US-ASCII lines from a file stream through an 8192-byte buffer, one line per readLine call.
 * bufferPos and bufferLimit mark the unread bytes in buffer. Each call scans from bufferPos for a
 * '\n', returns the bytes before it and moves bufferPos past it. When a line runs past the
 * buffer's end, the buffered part goes into a TrimmingByteStream and the buffer is refilled until
 * a '\n' turns up. Calls lock on the input stream, and close sets the buffer to null so that later
 * reads fail.
 */
package app.cache.disk;

import java.nio.charset.StandardCharsets;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    /**
     * The constructor accepts only US-ASCII. Its name is passed to the String constructor when a
     * line fits inside the buffer.
     */
    public final Charset charset;
    /**
     * Null once closed. readLine and close both test this to tell an open reader from a closed
     * one.
     */
    public byte[] buffer;
    /**
     * Number of valid bytes the last read put in buffer. The bytes from bufferPos up to this index
     * are still unread.
     */
    public int bufferLimit;
    public int bufferPos;
    public final InputStream input;

    /**
     * A null charset throws, and any charset other than US-ASCII is rejected with
     * IllegalArgumentException.
     */
    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = fileInputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        int lineEnd;
        InputStream inputStream = this.input;
        // Locking on the stream makes readLine and close on one reader run one at a time.
        synchronized (inputStream) {
            byte[] buf = this.buffer;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Refills only when every buffered byte has been consumed. End of stream with nothing
            // buffered throws EOFException; no null is returned.
            if (this.bufferPos >= this.bufferLimit) {
                int length = buf.length;
                int read = inputStream.read(buf, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.bufferPos = 0;
                this.bufferLimit = read;
            }
            int index = this.bufferPos;
            while (true) {
                if (index == this.bufferLimit) {
                    // No line end in the buffered bytes: keep them and read further chunks until one is found.
                    TrimmingByteStream trimmingByteStream = new TrimmingByteStream(this, (this.bufferLimit - this.bufferPos) + 80);
                    while (true) {
                        byte[] pending = this.buffer;
                        int start = this.bufferPos;
                        trimmingByteStream.write(pending, start, this.bufferLimit - start);
                        // The pending bytes are already copied out, so the limit is marked invalid
                        // while the refill overwrites the buffer.
                        this.bufferLimit = -1;
                        byte[] refill = this.buffer;
                        int length2 = refill.length;
                        int read2 = inputStream.read(refill, 0, length2);
                        if (read2 == -1) {
                            // End of stream before any '\n' throws, and the partial line held in
                            // trimmingByteStream is dropped.
                            throw new EOFException();
                        }
                        this.bufferPos = 0;
                        this.bufferLimit = read2;
                        int scan = this.bufferPos;
                        while (true) {
                            if (scan != this.bufferLimit) {
                                byte[] current = this.buffer;
                                if (current[scan] == 10) {
                                    int lineStart = this.bufferPos;
                                    if (scan != lineStart) {
                                        trimmingByteStream.write(current, lineStart, scan - lineStart);
                                    }
                                    // Bytes after the '\n' stay in the buffer for the next call.
                                    this.bufferPos = scan + 1;
                                    return trimmingByteStream.toString();
                                }
                                scan++;
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    byte[] current = this.buffer;
                    if (current[index] == 10) {
                        int lineStart = this.bufferPos;
                        // Drop a '\r' directly before the '\n'.
                        if (index != lineStart) {
                            // Example: for bytes "ab\r\n" with bufferPos 0, index is 3 and
                            // current[2] is '\r', so lineEnd is 2 and the line is "ab". bufferPos
                            // then becomes 4.
                            lineEnd = index - 1;
                            if (current[lineEnd] != 13) {
                                lineEnd = index;
                            }
                        } else {
                            lineEnd = index;
                        }
                        String str = new String(current, lineStart, lineEnd - lineStart, this.charset.name());
                        this.bufferPos = index + 1;
                        return str;
                    }
                    index++;
                }
            }
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        InputStream inputStream = this.input;
        synchronized (inputStream) {
            // A second close finds buffer null and does nothing, so the stream is closed once.
            if (this.buffer != null) {
                this.buffer = null;
                inputStream.close();
            }
        }
    }
}
