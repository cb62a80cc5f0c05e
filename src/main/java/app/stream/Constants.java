/*
 * Holds a default index of 0; the static block computes a power whose result is not kept.
 */
package app.stream;

public abstract class Constants
{
    public static final int DEFAULT_INDEX = 0;

    static
    {
        Math.pow(10.0, 6.0);
    }
}
