/*
 * Fills a static table sized to the number of NetworkType constants, giving case numbers 1 to 8 to
 * positions 1, 5, 4, 3, 2, 0, 7 and 8. Position 6 and any position past 8 stay 0. Each write has
 * its own NoSuchFieldError guard, so one failing entry leaves the others in place.
 */
package app.ads2;

/** Maps {@link NetworkType} ordinals to the case indices of switches over it. */
public abstract class NetworkTypeMapping {
    public static final int[] $SwitchMap$app$ads2$NetworkType;

    static {
        // The fixed indices up to 8 need at least nine NetworkType constants; with fewer,
        // ArrayIndexOutOfBoundsException is thrown, and the guards do not catch it.
        int[] cases = new int[NetworkType.values().length];
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            cases[8] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ads2$NetworkType = cases;
    }
}
