/*
 * Holds the text fields of one native ad creative, read from JSON under the input key names and
 * written back under the output key names. The no-argument constructor leaves the fields for the
 * caller to set.
 */
package app.ads2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidInfo {
    public String title;
    public String body;
    public String subtitle;
    public String iconUrl;
    public String buttonText;
    public String category;
    public String packageName;
    public String clickUrl;
    /** Set for the entries of the bid-config section (BidConfig2.parse): the ad id and its efficiency table. */
    public String adId;
    public org.json.JSONArray efficiency;

    /**
     * optString falls back to an empty string, so after this constructor no text field is null
     * even when the JSON lacks its key; adId and efficiency stay null.
     */
    public BidInfo(final JSONObject json2) {
        this.title = json2.optString(JsonKeys.KEY_TITLE, "");
        this.body = json2.optString(JsonKeys.KEY_BODY, "");
        this.subtitle = json2.optString(JsonKeys.KEY_SUBTITLE, "");
        this.iconUrl = json2.optString(JsonKeys.KEY_ICON_URL, "");
        this.buttonText = json2.optString(JsonKeys.KEY_BUTTON_TEXT, "");
        this.category = json2.optString(JsonKeys.KEY_CATEGORY, "");
        this.packageName = json2.optString(JsonKeys.KEY_PACKAGE_NAME, "");
        this.clickUrl = json2.optString(JsonKeys.KEY_CLICK_URL, "");
    }

    public final String toString() {
        return "";
    }

    /**
     * Only the click URL keeps its input key name; the other seven fields are written under output
     * key names. Each put is skipped when its key constant is empty, and a JSONException is
     * rethrown as an unchecked RuntimeException.
     */
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(JsonKeys.KEY_CLICK_URL)) {
                jSONObject.put(JsonKeys.KEY_CLICK_URL, this.clickUrl);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_BODY)) {
                jSONObject.put(JsonKeys.OUT_BODY, this.body);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_BUTTON_TEXT)) {
                jSONObject.put(JsonKeys.OUT_BUTTON_TEXT, this.buttonText);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_PACKAGE_NAME)) {
                jSONObject.put(JsonKeys.OUT_PACKAGE_NAME, this.packageName);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_SUBTITLE)) {
                jSONObject.put(JsonKeys.OUT_SUBTITLE, this.subtitle);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_ICON_URL)) {
                jSONObject.put(JsonKeys.OUT_ICON_URL, this.iconUrl);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_CATEGORY)) {
                jSONObject.put(JsonKeys.OUT_CATEGORY, this.category);
            }
            if (!TextUtils.isEmpty(JsonKeys.OUT_TITLE)) {
                jSONObject.put(JsonKeys.OUT_TITLE, this.title);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jSONObject;
    }

    /**
     * Leaves every field null.
     */
    public BidInfo() {
    }
}
