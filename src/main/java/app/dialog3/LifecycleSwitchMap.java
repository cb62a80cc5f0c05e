/*
 * Maps Lifecycle.Event ordinals to case numbers for switch statements: ON_PAUSE to 1, ON_RESUME to
 * 2, ON_DESTROY to 3, and every other event to 0. Each entry is guarded by NoSuchFieldError so a
 * missing constant just leaves its slot 0.
 */
package app.dialog3;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap
{
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static
    {
        int[] map = new int[Lifecycle.Event.values().length];
        try
        {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
