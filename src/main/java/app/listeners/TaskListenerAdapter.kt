package app.listeners

import app.ocr.OcrResultListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Task listener for text recognition. Kind 27: success, the result goes to [target]
 * (a (Any?) -> Any?). Kind 28: failure, [target] (an OcrResultListener) gets no labels.
 */
class TaskListenerAdapter(private val target: Any, private val kind: Int) :
    OnSuccessListener<Any?>, OnFailureListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        if (kind == 27) (target as (Any?) -> Any?).invoke(result)
    }

    override fun onFailure(e: Exception) {
        e.printStackTrace()
        if (kind == 28) (target as OcrResultListener).onResult(emptyList(), emptyList())
    }
}
