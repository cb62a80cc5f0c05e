/*
 * Static argument checks: a false condition throws IllegalArgumentException with the given
 * message, and a null reference throws NullPointerException with either the default or a given
 * message.
 */
package app.stream;

public abstract class Preconditions2
{
    public static final w.a_2 sizeThreeFactory = new w.a_2(3);
    public static final w.a_2 sizeFourFactory = new w.a_2(4);

    public static void checkArgument(boolean detail, String errorMsg)
    {
        if (!detail) throw new IllegalArgumentException(errorMsg);
    }

    public static void checkNotNull(Object reference)
    {
        checkNotNullMessage(reference, "Argument must not be null");
    }

    public static void checkNotNullMessage(Object reference, String message)
    {
        if (reference == null) throw new NullPointerException(message);
    }
}
