package app.filetrans

import app.core.FileEntity
import app.floating.SortComparator
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the `file` table, sorts the records by type (descending or not) and publishes them as
 * FileEntryItems to the view model's samples (SamplesPublisher, on the main thread).
 */
class LoadRecentFilesAction(
    private val viewModel: SampleViewModel,
    private val type: SortType,
    private val descending: Boolean
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val files: List<FileEntity> = DatabaseDB.getInstance().fileDao().getAll()
        val items = files.map { FileEntryItem(it) }
            .sortedWith(SortComparator((if (descending) 23 else 19) + type.ordinal))
        withContext(Dispatchers.Main, SamplesPublisher(viewModel, items, null) as suspend CoroutineScope.() -> Unit)
    }
}
