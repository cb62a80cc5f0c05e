package app.dialog

import app.support.ToastUtils
import com.easy.all.language.translate.R
import kotlinx.coroutines.CoroutineScope

/*
 * What a manual update check (About screen) tells the user when there is nothing to offer. Each is
 * launched as (arity, continuation); both are unused.
 */

/** The server's version is not newer than this one. */
class ScaleListener(arity: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ToastUtils.show(R.string.update_latest_version)
}

/** The server has no new version. */
class MarkedPhrase(arity: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ToastUtils.show(R.string.update_latest_version)
}

/** The server answered with an error code. */
class FocusCaptureCallback(arity: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ToastUtils.show(R.string.update_check_failed)
}
