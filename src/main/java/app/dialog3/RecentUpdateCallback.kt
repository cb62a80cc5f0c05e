/*
 * Passes LoadLanguageListTask's result to the dialog: invoke gives the row list and the recent
 * codes to host.updateLanguages for any mode.
 */
package app.dialog3

import app.language.LanguageInfo
import java.util.ArrayList
import java.util.LinkedList

class RecentUpdateCallback(
    host: LanguagePickerDialog,
    val mode: Int
) : Function2<ArrayList<LanguageInfo>, LinkedList<String>, Unit> {


    val host: LanguagePickerDialog

    init {

        this.host = host
    }

    override fun invoke(
        p1: ArrayList<LanguageInfo>,
        p2: LinkedList<String>
    ) {
        when (mode) {
            0 -> {
                host.updateLanguages( p1, p2)
            }
            else -> {
                host.updateLanguages( p1, p2)
            }
        }

    }
}
