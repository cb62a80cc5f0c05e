/*
 * Reads a ByteBuffer's remaining bytes as an InputStream, moving the buffer's own position on
 * every read and skip. mark records the current position and ignores its limit; reset returns
 * there, or throws if mark was never called.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream
{
    public final ByteBuffer buffer;
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer)
    {
        this.buffer = buffer;
    }

    @Override
    public final int read()
    {
        if (!this.buffer.hasRemaining()) return -1;
        // Masking with 0xFF turns the signed byte into 0 to 255, so a 0xFF byte is not mistaken
        // for the -1 end marker.
        return this.buffer.get() & 0xFF;
    }

    @Override
    public final int read(byte[] bytes, int off, int len)
    {
        if (!this.buffer.hasRemaining()) return -1;
        // With 5 bytes remaining and len 10, 5 bytes are copied and 5 is returned.
        len = Math.min(len, this.buffer.remaining());
        this.buffer.get(bytes, off, len);
        return len;
    }

    @Override
    public final int available() { return this.buffer.remaining(); }

    @Override
    public final synchronized void mark(int limit) { markPosition = buffer.position(); }

    @Override
    public final boolean markSupported() { return true; }

    @Override
    public final synchronized void reset() throws IOException
    {
        // Casting to Buffer calls Buffer.position(int) directly, avoiding the ByteBuffer override
        // that returns ByteBuffer and exists only on newer Java releases.
        if (markPosition != -1) ((Buffer) buffer).position(markPosition);
        else throw new IOException("Cannot reset to unset mark position");
    }

    @Override
    public final long skip(long num)
    {
        if (!buffer.hasRemaining()) return 0;
        num = Math.min(num, buffer.remaining());
        ((Buffer) buffer).position((int) (buffer.position() + num));
        return num;
    }
}
