/*
 * Shows a row with the icon and label of the currently chosen AI model, picked from three
 * PopupItem entries whose types are 1, 2 and 0. refresh chooses the type: it reads the value
 * stored in KvStore under keyword when "USER_LEVEL" is 1, and otherwise writes DEFAULT_TYPE and
 * uses that. refresh runs when the view is attached and whenever setup changes the key. Clicks and
 * lifecycle events are handed to dispatcher objects created with this view.
 */
package com.easy.all.language.translate.ui.widget

import androidx.viewbinding.ViewBindings
import app.floating.LambdaDispatcher

import app.ui.popup.PopupItem

import app.support.KvStore

import app.config.AiConstants

import app.binding.SwitchRowBinding

import com.easy.all.language.translate.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import app.view.ViewBinder

class AITypeSwitcher : FrameLayout {

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    /**
     * Store key for the chosen type; setup replaces it.
     */
    var keyword = AiConstants.KEY_AI_TYPE
    /**
     * Lookup is by type, not by position, so the list order only affects display.
     */
    val models = ArrayList<PopupItem>()
    lateinit var binding: SwitchRowBinding
    /**
     * Null when the stored type matches none of 1, 2 or 0; aiType then reports DEFAULT_TYPE, the
     * icon is cleared to 0 and the fallback label is shown.
     */
    var selectedModel: PopupItem? = null

    var tempModel: PopupItem? = null
    var onUpdateModel: ((model: PopupItem) -> Unit)? = null

    val aiType get() = selectedModel?.type ?: DEFAULT_TYPE

    /**
     * A null context throws here.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        models.add(PopupItem(1).apply {
            label = getContext().getString(2131951616)
            iconRes = 2131231888
        })
        models.add(PopupItem(2).apply {
            label = getContext().getString(2131951617)
            iconRes = 2131231865
        })
        models.add(PopupItem(0).apply {
            label = getContext().getString(2131952080)
            iconRes = 2131232035
        })

        //添加组件相关
        val v = LayoutInflater.from(getContext()).inflate(2131558924, this, false)
        // Inflated without attaching, then added explicitly as the only child.
        addView(v)
        run {
            // The second view is looked up only if the first exists, so the exception names
            // whichever ID is missing first.
            val castedView = ViewBindings.findChildViewById(v, R.id.first) as AppCompatImageView?
            val view1 = if (castedView != null) ViewBindings.findChildViewById(v, R.id.second) as TextView? else null
            if (castedView == null || view1 == null) {
                throw NullPointerException("Missing required view with ID: ".plus(
                    v.getResources().getResourceName(if (castedView == null) R.id.first else R.id.second)))
            } else {
                binding = SwitchRowBinding(v as LinearLayout, castedView, view1, 4)
            }
        }

        //事件相关
        ViewBinder.setOnClick(LambdaDispatcher(this, 8), v)

        //生命周期
        val activity = getContext() as? FragmentActivity
        // A context that is not a FragmentActivity, such as a wrapper, gets no lifecycle observer.
        activity?.lifecycle?.addObserver(ObserverDispatcher(this, 1))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-reads the store so a value saved while detached is shown.
        refresh()
    }

    fun refresh() {
        // Only when USER_LEVEL is 1 is a stored choice honoured; any other level calls
        // KvStore.putInt with DEFAULT_TYPE and keyword and shows the default.
        val type = if (KvStore.getInt("USER_LEVEL", 0) == 1) {
            KvStore.getInt(keyword, DEFAULT_TYPE)
        } else {
            KvStore.putInt(DEFAULT_TYPE, keyword)
            DEFAULT_TYPE
        }
        selectedModel = models.find { it.type == type }
        (binding.first as AppCompatImageView).setImageResource(selectedModel?.iconRes ?: 0)
        (binding.second as TextView).text = selectedModel?.label ?: context.getString(2131952080)
    }

    /**
     * binding already exists from the constructor, so refreshing immediately is valid.
     */
    fun setup(keyword: String) {
        this.keyword = keyword
        refresh()
    }
}
