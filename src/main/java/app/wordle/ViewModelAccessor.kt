/*
 * Hands out the activity's view-model factory for kind 0, its store for kind 1, and its creation
 * extras for any other kind.
 */
package app.wordle

import com.easy.all.language.translate.ui.wordle.WordleResultActivity

class ViewModelAccessor(val activity: WordleResultActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
