/*
 * Shows the phrase groups for the current target language in a RecyclerView. onViewReady attaches
 * the adapter, observes the view model's groups and a token-update event, and sets the language
 * label, which also takes clicks. onResume reads the target language again and reloads the list
 * when the source or target language differs from what was last loaded. It then syncs item
 * selection and, when shouldScroll is set, opens and scrolls to a pending group. Loading and
 * syncing run on the app scope, and speech stops in onStop.
 */
package ui.phrase.list

import app.support.AppScope
import tasks.ScrollRunnable
import com.jeremyliao.liveeventbus.LiveEventBus
import app.analytics.TokenUpdateEvent
import app.binding.PhraseListBinding
import app.dialog2.BindingFragment
import app.floating.FunctionObserver
import app.floating.SwitchObserver
import app.language.LanguageSettings
import app.language.SpeechPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import language.LanguageManager
import app.view.ViewBinder

class PhraseListFragment : BindingFragment<PhraseListBinding>() {

    /**
     * Id of the group to open on the next resume. It is read only while shouldScroll is true and
     * is cleared once used, so it applies just once.
     */
    var pendingItemId: Int? = null
    var shouldScroll: Boolean = false

    override fun createBinding(inflater: LayoutInflater): PhraseListBinding {
        return PhraseListBinding.inflate(inflater)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        binding.recyclerView.adapter = adapter
        viewModel.groups.observe(this, FunctionObserver(8, PhraseListAction(this, 0)))

        // Token update events are keyed by the event class's name.
        val session = LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name)
        session.observe(this, SwitchObserver(this, 8))

        val lang = LanguageSettings.getLanguageLabel(langCode)
        binding.tvLang.text = lang

        ViewBinder.onClick(PhraseListAction(this, 1), binding.tvLang)
    }

    /**
     * Reloads only when the source or target language differs from what the view model last
     * loaded, so a resume with unchanged languages keeps the current list. The source comes from
     * the saved language key through languageMap.getValue, which throws if the key is absent.
     */
    fun refreshLanguage() {
        // Update language label
        val lang = LanguageSettings.getLanguageLabel(langCode)
        binding.tvLang.text = lang

        // Refresh list if source or target language changed
        val currentTarget = langCode
        val currentSource =
            LanguageManager.languageMap.getValue(LanguageManager.getSavedLanguageKey()).translateId
        if (viewModel.sourceLang != currentSource || viewModel.targetLang != currentTarget) {
            viewModel.sourceLang = currentSource
            viewModel.targetLang = currentTarget
            AppScope.scope.launch {
                refreshPhrases(viewModel)
            }
        }
    }

    /**
     * Stays empty until the first onResume, where it differs from any non-empty target language
     * and so triggers refreshLanguage.
     */
    var langCode: String = ""
    private val adapter = GroupAdapter(this)
    val viewModel by viewModels<PhraseViewModel>()

    override fun onResume() {
        super.onResume()
        if (langCode != LanguageSettings.targetLanguage) {
            langCode = LanguageSettings.targetLanguage
            refreshLanguage()
        }
        // reload the selected items of the selected group
        AppScope.scope.launch {
            syncSelection(viewModel)
        }
        // scroll to pending item id
        if (shouldScroll) {
            pendingItemId?.let {
                pendingItemId = null
                // The group is selected, which clears the others, then marked selected and
                // scrolled to. The position falls back to 0 only when the list has no value.
                viewModel.findGroupById(it)?.let { item ->
                    viewModel.selectGroup(item)
                    item.selected.setValue(true)
                    scrollToItemDelayed(viewModel.groups.value?.indexOf(item) ?: 0)
                }
            }
        }
    }

    /**
     * The scroll is posted on the UI thread after `delayed` milliseconds (100 by default).
     */
    fun scrollToItemDelayed(position: Int, delayed: Long = 100) {
        // the group list itself is the RecyclerView found first
        var parent: ViewParent? = binding.recyclerView
        var view: View? = null
        // The walk starts at the list view itself, so it stops at the first RecyclerView it meets
        // on the way up.
        while (parent != null) {
            if (parent is RecyclerView) {
                view = parent
                break
            }
            parent = parent.parent
        }
        val recyclerView = view as RecyclerView?
        if (recyclerView != null) {
            recyclerView.postDelayed(ScrollRunnable(position, this, recyclerView, 4), delayed)
        }
    }

    /** The target language the list shows, under the name the language-change observer uses. */
    var languageCode: String
        get() = langCode
        set(value) {
            langCode = value
        }

    /** A language changed elsewhere: label and list follow it (see [refreshLanguage]). */
    fun updateTtsLanguage() = refreshLanguage()

    /**
     * Stops any speech still playing once the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        SpeechPlayer.stop()
    }
}
