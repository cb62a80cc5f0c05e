package translation

import android.text.method.LinkMovementMethod

/** Lets the clickable spans of the text translation input and result be tapped; one shared instance. */
class SpanMovementMethod : LinkMovementMethod() {
    companion object {
        var instance: SpanMovementMethod? = null
    }
}
