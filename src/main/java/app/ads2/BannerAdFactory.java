package app.ads2;

/** Factory of the banner loaders (kind 1); each loader caches into AdConfig.banner. */
public final class BannerAdFactory extends AdLoaderFactory {
    public static final BannerAdFactory instance = new BannerAdFactory(1);
    public static final BannerAdFactory INSTANCE = instance;

    public BannerAdFactory(int kind) {
        super(kind);
    }

    @Override
    public AdLoader createAd(String placementId) {
        return new AdLoader(placementId, AdConfig.banner, 1);
    }
}
