/*
 * Caps how many bytes can be read or skipped after mark(n): reads and skips draw down markLimit,
 * and once it reaches zero reads report end of stream and skip returns 0, until reset lifts the
 * cap.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream
{
    /**
     * Integer.MIN_VALUE means no mark is active and nothing is capped; otherwise it holds the
     * bytes still allowed since the last mark.
     */
    public int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(ExceptionTrackingInputStream _in)
    {
        super(_in);
    }

    @Override
    public final synchronized void mark(int readLimit)
    {
        super.mark(readLimit);
        markLimit = readLimit;
    }

    @Override
    public final synchronized void reset() throws IOException
    {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final int available() throws IOException
    {
        return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
    }

    @Override
    public final long skip(long byteCount) throws IOException
    {
        byteCount = remainingAllowed(byteCount);
        if (byteCount == -1) return 0;
        long skipped = super.skip(byteCount);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public final int read() throws IOException
    {
        if (remainingAllowed(1) == -1) return -1;
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException
    {
        // For example, after mark(10) and 4 single-byte reads markLimit is 6, so a request for 64
        // bytes is cut to 6, and reading those 6 leaves markLimit at 0 so the next read returns
        // -1.
        byteCount = (int) remainingAllowed(byteCount);
        if (byteCount == -1) return -1;
        int numBytesRead = super.read(buffer, byteOffset, byteCount);
        consumeLimit(numBytesRead);
        return numBytesRead;
    }

    public final long remainingAllowed(long byteCount)
    {
        // A zero allowance is reported as -1 so each caller can treat it as end of stream.
        if (markLimit == 0) return -1;
        if (markLimit != Integer.MIN_VALUE && byteCount > markLimit) return markLimit;
        else return byteCount;
    }

    public final void consumeLimit(long byteCount)
    {
        // A -1 from the wrapped stream means end of stream and is not subtracted.
        if (markLimit != Integer.MIN_VALUE && byteCount != -1) markLimit -= byteCount;
    }
}
