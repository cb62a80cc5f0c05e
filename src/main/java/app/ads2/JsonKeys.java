package app.ads2;

/**
 * Field names of a creative as the creative reports carry it (KEY_* read, OUT_* written) and of the AdMob bid
 * config section ({key: {adId, efficiency}}).
 */
public final class JsonKeys {
    public static final String KEY_BID_CONFIG = "bid_config";
    public static final String KEY_AD_ID = "adId";
    public static final String KEY_EFFICIENCY = "efficiency";

    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_SUBTITLE = "subtitle";
    public static final String KEY_ICON_URL = "icon_url";
    public static final String KEY_BUTTON_TEXT = "button_text";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_CLICK_URL = "click_url";

    public static final String OUT_TITLE = KEY_TITLE;
    public static final String OUT_BODY = KEY_BODY;
    public static final String OUT_SUBTITLE = KEY_SUBTITLE;
    public static final String OUT_ICON_URL = KEY_ICON_URL;
    public static final String OUT_BUTTON_TEXT = KEY_BUTTON_TEXT;
    public static final String OUT_CATEGORY = KEY_CATEGORY;
    public static final String OUT_PACKAGE_NAME = KEY_PACKAGE_NAME;

    private JsonKeys() {
    }
}
