package app.floating

// Parked in pending/, out of the build: ToggleHandler's last kind, a string merge no app code
// builds (no caller passes a kind other than 0 or 1). ToggleHandler throws
// UnsupportedOperationException for it.

import app.util.FloatLerp

internal fun ToggleHandler.invokeMergeKind(value: Any?): Any? {
        var text = this.text
        when (kind) {
            else -> {
                val item = value as String
                // Blank input replaces text only when at least as long; text must be non-null
                // here.
                if (item.isBlank()) {
                    if (item.length >= text!!.length) {
                        text = item
                    }
                } else {
                    text = FloatLerp.merge(text, item)
                }
                return text
            }
        }
}
