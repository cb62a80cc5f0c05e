/*
 * Counts bytes read through the wrapped stream and, if it reports end of stream before
 * expectedLength bytes have arrived, throws IOException with both counts instead of returning -1.
 * available reports the larger of the bytes still expected and the wrapped stream's own estimate.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream
{
    public final long expectedLength;
    public int bytesRead;

    public ExpectedLengthInputStream(InputStream delegate, long expectedLength)
    {
        super(delegate);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int read() throws IOException
    {
        int read = super.read();
        // A byte counts as 1 and end of stream as -1, so both read paths share recordRead.
        recordRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public final int read(byte[] b) throws IOException { return read(b, 0, b.length); }

    @Override
    public final synchronized int read(byte[] bytes, int start, int len) throws IOException
    {
        int numBytesRead = super.read(bytes, start, len);
        recordRead(numBytesRead);
        return numBytesRead;
    }

    public final void recordRead(int count) throws IOException
    {
        // With expectedLength 100 and 60 bytes read, a -1 leaves 40 outstanding and throws; after
        // all 100 bytes, -1 passes through as a normal end.
        if (count >= 0) bytesRead += count;
        else if (expectedLength - bytesRead > 0) throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
    }

    @Override
    public final synchronized int available() throws IOException { return (int) Math.max(expectedLength - bytesRead, in.available()); }
}
