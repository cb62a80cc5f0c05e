/*
 * Static one-line wrappers over Android platform calls. They build and configure a
 * ContentInfo.Builder, read rounded corners from a Display or from WindowInsets, and set a
 * RenderEffect on a RenderNode. Each method only forwards its arguments and returns the platform
 * result unchanged. Callers therefore reach these APIs through plain static calls, without
 * touching the platform types' methods directly.
 */
package app.compat;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.WindowInsets;



public abstract class ApiCompat {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setContentInfoFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    /**
     * The argument order is position first, then display, which is the reverse of the other
     * wrappers. The platform may return null when no corner is reported at that position.
     */
    public static RoundedCorner getDisplayRoundedCorner(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    public static void setNodeRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT and 1 is POSITION_TOP_RIGHT, matching the
        // two method names.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner getTopRightRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}
