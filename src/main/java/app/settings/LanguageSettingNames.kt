package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityLanguageBinding
import language.LanguageInfo

/** The language list under the name LanguageListHandler reads it by. */
val ActivityLanguageBinding.recyclerView: RecyclerView
    get() = rvLanguage

/** The language's own name, as the settings tab shows it. */
val LanguageInfo.name: String
    get() = displayName
