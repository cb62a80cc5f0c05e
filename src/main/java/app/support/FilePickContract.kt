package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * The system document picker: the input is the MIME type to show (the wildcard for all); kind 0
 * narrows it to the document types file translation takes (FileTypes). The result is the picked document, or
 * null when the picker was closed.
 */
class FilePickContract(private val kind: Int) : ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
        if (kind == 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, FileTypes.mimeTypes.values.toTypedArray())
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
