package app.ui3

import android.content.Context
import android.content.res.Resources
import lb.l_2
import m.c_2

class LocalizedContextWrapper(baseContext: Context, themeResId: Int) : c_2(baseContext, themeResId) {
    @JvmField
    val resourcesLazy = l_2.b { super.getResources() }

    override fun getResources(): Resources {
        return resourcesLazy.value
    }
}
