/* Stand-in for the TopOn / AnyThink SDK: ATCustomContentInfo, a custom content (a string or a price) offered for review
 * against what the SDK holds (see ATSDKGlobalSetting.customContentReviewResult). */
package com.anythink.core.api;

public class ATCustomContentInfo {
    String customContentString;
    double customContentDouble = -1.0;
    Object customContentObject;
    ATAdInfo atAdInfo;

    public ATCustomContentInfo(String customContentString, Object customContentObject) {
        this.customContentString = customContentString;
        this.customContentObject = customContentObject;
    }

    public ATCustomContentInfo(double customContentDouble, Object customContentObject) {
        this.customContentDouble = customContentDouble;
        this.customContentObject = customContentObject;
    }

    public String getCustomContentString() {
        return customContentString;
    }

    public double getCustomContentDouble() {
        return customContentDouble;
    }

    public Object getCustomContentObject() {
        return customContentObject;
    }

    public ATAdInfo getAtAdInfo() {
        return atAdInfo;
    }
}
