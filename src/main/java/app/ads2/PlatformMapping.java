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

    /** Other name of the table above. */
    public static final int[] $SwitchMap$app$ads2$AdPlatform = $SwitchMap$mediation$AdPlatform;

    /** Level of each platform's section, sent with the /shell/ga/dinit request (1 when unset). */
    public static final java.util.HashMap<AdPlatform, Integer> levels = new java.util.HashMap<>();

    /**
     * Takes the levels a section's label carries, as "code:level" pairs separated by commas (for example
     * "4:2,26:1"); anything else in the label is left out.
     */
    public static synchronized void update(String label) {
        if (label == null) {
            return;
        }
        for (String pair : label.split(",")) {
            String[] parts = pair.trim().split(":");
            if (parts.length != 2) {
                continue;
            }
            try {
                int code = Integer.parseInt(parts[0].trim());
                int level = Integer.parseInt(parts[1].trim());
                for (AdPlatform platform : AdPlatform.values()) {
                    if (platform.code == code) {
                        levels.put(platform, level);
                    }
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
