/* Stand-in for the Mintegral SDK: BannerSize (see MBStandIn). */
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int SMART_TYPE = 4;

    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = type == SMART_TYPE && height <= 0 ? 50 : height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
