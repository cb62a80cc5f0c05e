/*
 * Forwards a loaded language list and its recent-language codes to
 * LanguageSelectDialog.updateList. Every mode value takes the same path: the first argument is
 * cast to ArrayList<LanguageInfo> and the second to LinkedList<String>, and a null or mismatched
 * argument throws at the cast.
 */
package app.dialog3

import app.language.LanguageInfo
import java.util.ArrayList
import java.util.LinkedList

class DialogDataHandler(private val owner: LanguageSelectDialog, private val mode: Int) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {
        when(mode) {
            0 -> {
                val langs = p1 as ArrayList<LanguageInfo>
                val current = p2 as LinkedList<String>
                owner.updateList(langs, current)
            }
            else -> {
                val langs = p1 as ArrayList<LanguageInfo>
                val current = p2 as LinkedList<String>
                owner.updateList(langs, current)
            }
        }
    }
}
