/*
 * Keeps one process-wide styler built from the application context. It reads the notification
 * title colour once, at construction, and applies it to any RemoteViews text view.
 */
package app.style

import android.content.Context
import android.widget.RemoteViews

/**
 * Gives notification RemoteViews text the system's notification title colour.
 */
class RemoteViewsStyler private constructor(context: Context) {
    private val titleColor: Int = context.obtainStyledAttributes(
        android.R.style.TextAppearance_Material_Notification_Title,
        intArrayOf(android.R.attr.textColor),
    ).let {
        try {
            // When the theme has no text colour, the given dark default is used.
            it.getColor(0, 0xDE000000.toInt())
        } finally {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            it.recycle()
        }
    }

    fun applyTo(views: RemoteViews, viewId: Int) = views.setTextColor(viewId, titleColor)

    companion object {
        @Volatile
        private var instance: RemoteViewsStyler? = null

        @JvmStatic
        fun getInstance(context: Context): RemoteViewsStyler =
            instance ?: synchronized(this) {
                // The volatile field and the second null check inside the lock ensure only one
                // instance is created. The application context keeps it from holding an activity.
                instance ?: RemoteViewsStyler(context.applicationContext).also { instance = it }
            }
    }
}
