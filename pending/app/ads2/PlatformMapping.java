package app.ads2;

public abstract class PlatformMapping {
    // Ordinal-to-case table used by switches over AdPlatform.
    public static final int[] $SwitchMap$mediation$AdPlatform;

    static {
        int[] mapping = new int[AdPlatform.values().length];
        // Each slot is guarded separately, so a missing constant leaves its slot 0, the default
        // case. Ordinals 0, 1, 3 and 2 map to cases 1, 2, 3 and 4.
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mediation$AdPlatform = mapping;
    }
}
