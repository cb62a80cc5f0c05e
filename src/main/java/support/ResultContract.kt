package support

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Kind 4: starts the intent for a result and hands back the ActivityResult (as
 * StartActivityForResult does); typed Any? so an ActivityResultCallback<Any?> fits.
 */
class ResultContract(val kind: Int) : ActivityResultContract<Intent, Any?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = ActivityResult(resultCode, intent)
}
