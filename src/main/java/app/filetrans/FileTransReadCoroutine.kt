/*
 * Asks DataRepository.readFile to read the file at uri under title, and delivers the result to
 * callback through an ActionCallback of kind 4.
 */
package app.filetrans

import android.net.Uri
import app.ui.weather.ActionHandler as ActionCallback
import app.support.DataRepository
import kotlinx.coroutines.CoroutineScope

class FileTransReadCoroutine(
    private val uri: Uri,
    private val title: String,
    private val callback: FileTransClickHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val onResult = ActionCallback(callback, 4)
        DataRepository.readFile(uri, title, onResult)
    }
}
