/*
 * Fills a NativeAdLayout with the content of a TradPlus native ad and then puts that layout into
 * parentGroup. createAdLayoutView gives the base renderer the same adLayout. renderAdView builds
 * media and icon views into the layout's slots, writes text into slots that are TextViews, and
 * adds an "Ad" label if the layout has none. It then registers those views with the base class and
 * replaces parentGroup's children with adLayout. All of this depends on adLayout already having a
 * ViewGroup as its first child.
 */
package app.ads2

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView
import com.tradplus.ads.base.common.TPImageLoader
import com.tradplus.ads.open.nativead.TPNativeAdRender
import com.mitavio.sdk.api.nativead.NativeAdLayout

class NativeAdRenderer(
    val parentGroup: ViewGroup,
    val adLayout: NativeAdLayout,
):TPNativeAdRender() {



    /**
     * Returns the constructor's layout instead of inflating one, so every render reuses the same
     * instance.
     */
    override fun createAdLayoutView(): ViewGroup {
        return adLayout
    }



    /**
     * Returns adLayout's first child rather than adLayout itself. When that child is missing or
     * not a ViewGroup it returns null, and nothing is added or registered.
     */
    override fun renderAdView(adView: TPNativeAdView): ViewGroup? {

        var adRootView: ViewGroup? = null
        // 检查 adLayout 的第一个子视图是否是 ViewGroup 类型
        if (adLayout.childCount > 0 && adLayout.getChildAt(0) is ViewGroup) {
            adRootView = adLayout.getChildAt(0) as ViewGroup
        }
        if ( adRootView != null ) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

            // AdIconView
            val iconParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

            // MediaView
            val mediaLayoutParams =
                RelativeParams.withRule(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.CENTER_IN_PARENT
                )

            val imageView = ImageView(adLayout.context)
            // The image view and the media wrapper share one LayoutParams object.
            val mediaView = MediaView(adLayout.context)
            imageView.layoutParams = mediaLayoutParams
            mediaView.layoutParams = mediaLayoutParams

            // Sources are tried in order: the network's own media view, then the main image
            // drawable, then the main image URL through TPImageLoader. If none is present the
            // wrapper stays empty but is still placed and made clickable.
            if (adView.mediaView != null) {
                mediaView.addView(adView.mediaView)
            } else if (adView.mainImage != null) {
                imageView.setImageDrawable(adView.mainImage)
                mediaView.addView(imageView)
            } else if (adView.mainImageUrl != null) {
                TPImageLoader.getInstance()
                    .loadImage(
                        imageView,
                        adView.mainImageUrl
                    )
                mediaView.addView(imageView)
            }
            // Without a media slot in the layout, the wrapper is built but never attached.
            if (adLayout.mediaView != null) {
                adLayout.mediaView!!.addView(mediaView)
            }

            val adImageView = ImageView(adLayout.context)
            // A drawable is preferred over a URL. The icon is wrapped in an AdIconView with
            // wrap-content size.
            if (adView.iconImage != null) {
                adImageView.setImageDrawable(adView.iconImage)
            } else if (adView.iconImageUrl != null) {
                TPImageLoader.getInstance()
                    .loadImage(
                        adImageView,
                        adView.iconImageUrl
                    )
            }
            val adIconView = AdIconView(adLayout.context)
            adIconView.addView(adImageView)
            adIconView.layoutParams = iconParams
            if (adLayout.adIconView != null) {
                adLayout.adIconView!!.addView(adIconView)
            }


            // Slots that are not TextViews keep their content.
            if (adLayout.titleView is TextView) {
                (adLayout.titleView as TextView).text = adView.title
            }

            if (adLayout.descView is TextView) {
                (adLayout.descView as TextView).text = adView.subTitle
            }



            if (adLayout.callToActionView is TextView) {
                (adLayout.callToActionView as TextView).text = adView.callToAction
            }

            // Runs only when the layout has no flag view. It adds an "Ad" label to the root view,
            // aligned to the top, sized 50 by 35 with side margins of 15. These LayoutParams
            // values are raw pixels, not dp.
            if (adLayout.adFlagView == null) {
                val textView = TextView(adLayout.context)
                val layoutParams =
                    RelativeParams.withRule(
                        50,
                        35,
                        RelativeLayout.ALIGN_PARENT_TOP
                    )
                layoutParams.setMargins(15, 0, 15, 0)
                textView.layoutParams = layoutParams
                textView.setBackgroundColor(Color.argb(0xff, 0xea, 0xea, 0xea))
                textView.gravity = Gravity.CENTER
                textView.text = "Ad"
                textView.textSize = 10F
                textView.setTextColor(Color.argb(0xff, 0x2d, 0xae, 0xc9))
                textView.bringToFront()
                adRootView.addView(textView)
            }

            // clickViews comes from the base renderer; the media wrapper is the only view added to
            // it here.
            val clickViews: MutableList<View> = clickViews
            clickViews.add(mediaView)
            setImageView(imageView, true)
            setIconView(adImageView, true)
            // Like the guarded text assignments above, only views that are TextViews are
            // registered here.
            (adLayout.titleView as? TextView)?.let { setTitleView(it, true) }
            (adLayout.descView as? TextView)?.let { setSubTitleView(it, true) }
            (adLayout.callToActionView as? TextView)?.let { setCallToActionView(it, true) }


            val mParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            mParams.addRule(RelativeLayout.END_OF)
            // Previous children of parentGroup are removed first, so after each render adLayout is
            // its only child.
            parentGroup.removeAllViews()
            parentGroup.addView(adLayout, mParams)
            return adRootView
        }
        return  null
    }




}
