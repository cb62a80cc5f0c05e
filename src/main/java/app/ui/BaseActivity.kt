package app.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import language.LanguageManager

/**
 * Base of the full-screen ad activities, which build their views by hand: only the app locale of
 * BindingActivity, without its binding and hooks.
 */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val context = runCatching {
            LanguageManager.applyLocale(newBase)
        }.onFailure { it.printStackTrace() }.getOrDefault(newBase)
        super.attachBaseContext(context)
    }
}
