package app.filetrans

import android.net.Uri
import app.support.DataRepository
import com.easy.all.language.translate.ui.file.FileTransActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs DataRepository.loadOriginalFile for the uri, with a FileTransOpenCallback bound to the
 * activity.
 */
class FileTransOpenCoroutine(
    private val uri: Uri,
    private val nameRef: Ref.ObjectRef<String?>,
    private val activity: FileTransActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * SwitchAction 14's form: the name (the MIME type) as it is; the last argument is not used.
     */
    constructor(uri: Uri, name: String?, activity: FileTransActivity, unused: Any?) :
            this(uri, Ref.ObjectRef<String?>().also { it.element = name }, activity)

    /**
     * The scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The name is read when the coroutine runs, not when it is created.
        val name = nameRef.element
        DataRepository.loadOriginalFile(uri, name, FileTransOpenCallback(activity))
    }
}
