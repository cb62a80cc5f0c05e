/*
 * Theme wrapper that fetches its resources from the parent wrapper once, on the first getResources
 * call, and then reuses them.
 */
package app.ui3

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper

class LocalizedContextWrapper(baseContext: Context, themeResId: Int) : ContextThemeWrapper(baseContext, themeResId) {
    @JvmField
    val resourcesLazy = lazy { super.getResources() }

    override fun getResources(): Resources {
        return resourcesLazy.value
    }
}
