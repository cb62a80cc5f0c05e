/*
 * LRU cache of ML Kit translator clients keyed by their options. A missing key creates a client on
 * demand, and the client of any removed or replaced entry is closed.
 */
package app.translate

import android.util.LruCache
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions

class TranslatorCache(maxSize: Int) : LruCache<TranslatorOptions, Translator>(maxSize) {
    override fun create(options: TranslatorOptions): Translator {
        val client = Translation.getClient(options)
        return client
    }

    override fun entryRemoved(evicted: Boolean, key: TranslatorOptions, oldValue: Translator, newValue: Translator?) {
        val translator = oldValue
        translator.close()
    }
}
