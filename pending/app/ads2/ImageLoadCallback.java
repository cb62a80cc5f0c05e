/*
 * Glide request listener that, once an image has loaded, registers the ImageView and campaign with
 * the native handlers kept in the holder. It reaches the handlers through holder.first cast to
 * Painter, whose second field holds an MBNativeHandler and whose third holds an
 * MBBidNativeHandler; each one that is non-null gets the registration. Both callbacks return
 * false, so Glide still hands the drawable to its target itself.
 */
package app.ads2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import app.core.HistoryDao;
import app.core.Painter;

public final class ImageLoadCallback implements RequestListener {
    public final HistoryDao holder;
    public final ImageView imageView;
    public final Campaign campaign;

    public ImageLoadCallback(HistoryDao holder, ImageView imageView, Campaign campaign) {
        this.holder = holder;
        this.imageView = imageView;
        this.campaign = campaign;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        HistoryDao holder = this.holder;
        ImageView imageView = this.imageView;
        Campaign campaign = this.campaign;
        // The casts assume holder.first is a Painter whose second and third fields have the
        // handler types; any other type throws ClassCastException.
        Painter coreBinary = (Painter) holder.first;
        MBNativeHandler nativeHandler = (MBNativeHandler) coreBinary.second;
        if (nativeHandler != null) {
            nativeHandler.registerView(imageView, campaign);
        }

        MBBidNativeHandler nativeBidHandler = (MBBidNativeHandler) coreBinary.third;
        if (nativeBidHandler == null) return false;
        nativeBidHandler.registerView(imageView, campaign);
        return false;
    }
}
