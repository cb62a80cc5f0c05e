/*
 * Returns one of the activity's ViewModel objects on each call, picked by kind: 0 gives the
 * default factory, 1 the ViewModelStore, and any other value the default creation extras.
 */
package app.wordle

import com.easy.all.language.translate.ui.wordle.WordleActivity

internal class WordleViewModelLambda(
    private val activity: WordleActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
