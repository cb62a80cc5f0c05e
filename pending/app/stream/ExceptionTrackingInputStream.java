/*
 * Forwards every stream call to the delegate and, whenever read or skip fails with an IOException,
 * stores that exception in lastException before rethrowing it, so the failure can still be
 * inspected after the call has unwound.
 */
package app.stream;

import app.io.ConnectivityListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionTrackingInputStream extends InputStream
{
    public ConnectivityListener delegate;
    /**
     * Holds the most recent IOException from any read or skip; each later failure overwrites it
     * and nothing here clears it.
     */
    public IOException lastException;
    public static final ArrayDeque pool = new ArrayDeque<>(0);

    @Override
    public final int read() throws IOException
    {
        try { return delegate.read(); } catch (IOException e) { lastException = e; throw e; }
    }

    @Override
    public final int read(byte[] bytes) throws IOException
    {
        try { return delegate.read(bytes); } catch (IOException e) { lastException = e; throw e; }
    }

    @Override
    public final int read(byte[] bytes, int off, int len) throws IOException
    {
        try { return delegate.read(bytes, off, len); } catch (IOException e) { lastException = e; throw e; }
    }

    @Override
    public final int available() { return delegate.available(); }

    @Override
    public final void close() throws IOException { delegate.close(); }

    @Override
    public final void mark(int limit) { delegate.mark(limit); }

    @Override
    public final boolean markSupported() { return true; }

    @Override
    public final synchronized void reset() { delegate.reset(); }

    @Override
    public final long skip(long byteCount) throws IOException
    {
        try { return delegate.skip(byteCount); } catch (IOException e) { lastException = e; throw e; }
    }
}
