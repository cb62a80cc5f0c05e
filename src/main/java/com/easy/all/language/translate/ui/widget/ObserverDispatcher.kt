package com.easy.all.language.translate.ui.widget

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.support.KvStore

/**
 * Watches the activity of an [AITypeSwitcher] (kind 1, the only one). A type picked without
 * membership waits in tempModel while the VIP screen is open; on the next resume with USER_LEVEL 1
 * it is applied as a direct pick is (ItemClickHandler).
 */
class ObserverDispatcher(private val switcher: AITypeSwitcher, private val kind: Int) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        val item = switcher.tempModel ?: return
        if (KvStore.getInt("USER_LEVEL", 0) != 1) return
        switcher.tempModel = null
        switcher.selectedModel = item
        (switcher.binding.first as AppCompatImageView).setImageResource(item.iconRes)
        (switcher.binding.second as TextView).text = item.label
        KvStore.putValue(item.type, switcher.keyword)
        switcher.onUpdateModel?.invoke(item)
    }
}
