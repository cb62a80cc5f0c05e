/*
 * Shows a list of language names and makes the tapped one the source or target language in
 * LanguageSettings, then finishes with RESULT_OK. The side comes from an intent extra, read again
 * on each access. A row's position is used as an index into DataRepository.languageMap's keys, so
 * row n always selects the nth key. If the names extra has a different length or order, the wrong
 * language can be chosen.
 */
package com.easy.all.language.translate.ui.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityFileTransLanguageBinding
import app.binding.ItemFileTransLanguageBinding
import app.dialog2.BindingActivity
import app.language.LanguageSettings
import app.support.DataRepository
import app.view.ViewBinder
import com.easy.all.language.translate.R

/**
 * The language list of document translation: KEY_INIT_LANGUAGE says which side is chosen
 * (LIST_LANGUAGE_SRC or LIST_LANGUAGE_DST), KEY_INIT_LIST holds the language names in the order
 * of DataRepository.languageMap. A tap makes that language the source or target and closes the
 * list.
 */
class FileTransLanguageActivity : BindingActivity<ActivityFileTransLanguageBinding>() {

    companion object {
        const val KEY_INIT_LANGUAGE = "KEY_INIT_LANGUAGE"
        const val KEY_INIT_LIST = "KEY_INIT_LIST"
        const val LIST_LANGUAGE_SRC = 0
        const val LIST_LANGUAGE_DST = 1
    }

    /**
     * A missing extra counts as the source side.
     */
    private val isSource: Boolean
        get() = intent?.getIntExtra(KEY_INIT_LANGUAGE, LIST_LANGUAGE_SRC) == LIST_LANGUAGE_SRC

    override fun createBinding(): ActivityFileTransLanguageBinding {
        return ActivityFileTransLanguageBinding.inflate(layoutInflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        ViewBinder.setOnClick({ finish() }, binding.ivBack)
        binding.tvTitle.setText(if (isSource) R.string.file_trans_source_language else R.string.file_trans_target_language)
        // Without the extra the list is empty and nothing can be chosen.
        val names = intent?.getStringArrayListExtra(KEY_INIT_LIST) ?: arrayListOf()
        val codes = DataRepository.languageMap.keys.toList()
        // indexOf yields -1 when the current language is not a key, so no row is marked and the
        // list is not scrolled.
        val current = codes.indexOf(if (isSource) LanguageSettings.sourceLanguage else LanguageSettings.targetLanguage)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The indices check drops positions beyond the keys, such as extra names or -1.
        binding.recyclerView.adapter = LanguageAdapter(names, current) { position ->
            if (position in codes.indices) select(codes[position])
        }
        if (current >= 0) binding.recyclerView.scrollToPosition(current)
    }

    private fun select(code: String) {
        if (isSource) {
            LanguageSettings.changeSourceLanguage(code)
        } else {
            LanguageSettings.changeTargetLanguage(code)
        }
        // The recent list is told which side the code was chosen for.
        LanguageSettings.addRecentLanguage(code, isSource)
        setResult(RESULT_OK)
        finish()
    }

    private class LanguageAdapter(
        private val names: List<String>,
        private val selected: Int,
        private val onSelect: (Int) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

        class Holder(val binding: ItemFileTransLanguageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemFileTransLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = names.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.tvName.text = names[position]
            // INVISIBLE rather than GONE keeps the mark's space, so every row lines up the same.
            holder.binding.ivSelected.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
            // The position is read when the click happens, not when the row was bound. It is -1
            // once the holder has left the adapter, which the indices check rejects.
            ViewBinder.setOnClick({ onSelect(holder.bindingAdapterPosition) }, holder.binding.root)
        }
    }
}
