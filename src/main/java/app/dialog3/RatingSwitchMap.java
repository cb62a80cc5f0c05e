/*
 * Maps RatingMode ordinals 0 and 1 to case numbers 1 and 2 for switch statements; any further
 * ordinal stays 0.
 */
package app.dialog3;

public abstract class RatingSwitchMap
{
    public static final int[] $SwitchMap$app$dialog3$RatingMode;

    static
    {
        int[] map = new int[RatingMode.values().length];
        try
        {
            map[0] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[1] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$app$dialog3$RatingMode = map;
    }
}
