package observers

import android.animation.ObjectAnimator
import com.easy.all.language.translate.util.AnimObserver2

/** Kind 2 pauses, resumes and releases [animator] with its host. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AnimatorLifecycleObserver(animator: ObjectAnimator, kind: Int) = AnimObserver2(animator)
