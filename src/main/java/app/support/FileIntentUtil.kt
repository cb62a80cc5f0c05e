package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Activity-result contracts by kind. Kind 2 picks one file of a MIME type (images for the feedback
 * form) and gives its content Uri, null when nothing was picked.
 */
class FileIntentUtil(private val kind: Int) : ActivityResultContract<String, Uri?>() {
    private val getContent = ActivityResultContracts.GetContent()

    override fun createIntent(context: Context, input: String): Intent = getContent.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = getContent.parseResult(resultCode, intent)
}
