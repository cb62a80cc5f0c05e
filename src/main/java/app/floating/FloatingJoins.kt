package app.floating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.binding.EditRowBinding
import app.binding.FloatingPanelBinding
import app.dialog3.LanguageSelectDialog
import com.easy.all.language.translate.widget.FloatingLayout
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import overlay.OverlayWindow

// Names the floating ball's code uses for classes of this package.

/** The floating ball: UnitSettings shows its windows over other apps. */
typealias FloatingController = UnitSettings

/** The menu's buttons and the capture callback: FloatClickListener's kinds. */
typealias MenuClickAction = FloatClickListener

/** The screenshot handed on by the capture session (UiCallback case 0). */
typealias CaptureResultCallback = UiCallback

/** The paragraph panel's node lookup over the accessibility service. */
typealias HourlyAdapter = NodeFinder

/** The paragraph panel as a window that is placed over a node (CallbackDispatcher case 1). */
typealias FloatingWindow = FloatingPanel

/** Places the panel's window params over a node's bounds (CallbackDispatcher case 1). */
typealias LayoutParamsBlock = CallbackDispatcher

/** The node lookup's steps: bounds of a node, hit test, order. */
typealias NodeFilter = SwitchLambda
typealias NodeComparator = SortComparator

/** The node lookup's hit test (CallbackDispatcher case 0) as the filter of the node sequence. */
class NodeHitTest(kind: Int, rect: Any?, point: Any?) : (Any?) -> Boolean {
    private val test = CallbackDispatcher(kind, rect, point)

    override fun invoke(node: Any?): Boolean = test.invoke(node) as Boolean
}

/** The accessibility guide's "grant" and "later" buttons. */
typealias GuideClickListener = DialogClickListener

/** The language chooser's result on the Screen tab (source side 0, target side 1). */
typealias LanguageResultCallback = LanguagePairUpdater

/** One node lookup waiting in NodeFinder: the touch point, the search area and the caller's result. */
class NodeRequest(
    val primary: PointF?,
    val secondary: RectF?,
    val tertiary: CompletableDeferred<AccessibilityNodeInfo?>,
)

/** NodeFinder's worker: runNodeRequests in the finder's scope. */
class NodeRequestLoop(private val host: NodeFinder, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.runNodeRequests(host)
    }
}

/** Moves the accessibility guide's step dots with its pager. */
class GuidePageChangeListener(private val owner: AccessibilityGuideDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        owner.featureAdapter.value.selectedIndex.value = position
    }
}

/**
 * Posted work of the floating ball: kind 1 shows the ball's touch view again after the menu
 * closed ([target] the view); kind 2 slides the ball back into the screen edge after a tool was
 * opened ([target] the FloatingController).
 */
class DelayedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as View).visibility = View.VISIBLE
            else -> UnitSettings.toggleSlide(target as FloatingController, true)
        }
    }
}

/**
 * End of the ball's slide: once it is out of the edge, the timer that slides it back in is
 * started again.
 */
class SlideEndListener(private val unit: FloatingController, val shortDelay: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!unit.isRightSide) unit.restartJob()
    }
}

/**
 * The paragraph panel follows network and token changes (kind 0: NetworkChangeEvent, 1:
 * TokenUpdateEvent): a shown text that has no translation yet is translated again. The language
 * picker the panel's label opens (OverlayClickListener kind 1, which marks the panel isExpanded)
 * posts NetworkChangeEvent when it closes: the panel comes back with the text in the picked language.
 */
class PanelRefreshObserver(private val panel: FloatingPanel, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val text = panel.inputText ?: return
        if (kind == 0 && panel.isExpanded) {
            panel.isExpanded = false
            panel.updateText(text)
            return
        }
        if (panel.floatingLayout.visibility == View.VISIBLE && panel.sourceText != text && panel.resultText == null) {
            panel.updateText(text)
        }
    }
}

typealias CameraStateCallback = PanelRefreshObserver

// Members the ball's code reads under other names.

/** The paragraph panel, built on first use. */
val FloatingController.panel: FloatingPanel
    get() = state.value as FloatingPanel

/** The aim icon shown under the finger while the ball is dragged. */
val FloatingController.contentView: View
    get() = iconView

/** The ball's binding, whose btnFloating the settings sheet restyles. */
val FloatingController.binding: EditRowBinding
    get() = floatingBinding

/** The window the settings sheet resizes to the icon size. */
val FloatingController.windowController: OverlayWindow
    get() = iconWindow

/** The ball was let go at the edge: the timer that slides it into the edge starts again. */
fun FloatingController.onStickEdge() = restartJob()

/** Slides the ball into the screen edge (true) or out of it (false). */
fun FloatingController.updateSide(inEdge: Boolean) = UnitSettings.toggleSlide(this, inEdge)

/** DelayedHideTask: three seconds after the last use, the ball slides into the edge. */
fun FloatingController.takeDialogScreenshot(inEdge: Boolean) = updateSide(inEdge)

val EditRowBinding.rootGroup: ViewGroup
    get() = rootView

val EditRowBinding.btnFloating: View
    get() = childView

val FloatingPanel.nodeFinder: NodeFinder
    get() = translatorHelper

fun FloatingLayout.setListener(listener: overlay.TouchActionListener?) {
    this.listener = listener
}

fun FloatingLayout.setMoveAlpha(alpha: Float) {
    moveAlpha = alpha
}

fun FloatingLayout.setExcludeGestures(exclude: Boolean) {
    excludeGestures = exclude
}

fun FloatingLayout.setStickEdge(stick: Boolean) {
    stickEdge = stick
}

// The paragraph panel's views (layout_floating_tab, FloatingPanelBinding kind 0) by their roles.

/** The panel's frame (container). */
val FloatingPanelBinding.flContent: FrameLayout
    get() = buttonSearch

/** The column the panel's texts sit in (centerLayout). */
val FloatingPanelBinding.topView: View
    get() = ivBackActivity

/** The speak icon (img_lang). */
val FloatingPanelBinding.iconView: AppCompatImageView
    get() = imageView

/** The spinner while translating (animationView). */
val FloatingPanelBinding.loadingView: View
    get() = voiceInput

/** The "no offline model" warning (txt_job_title). */
val FloatingPanelBinding.titleText: TextView
    get() = voiceInputText

/** The target language label, tapped to change it (txt_warning). */
val FloatingPanelBinding.tvLanguageEnd: AppCompatTextView
    get() = voiceInputLayout as AppCompatTextView

val FloatingPanelBinding.overlayView: View
    get() = voiceInputLayout

/** The text found on the screen (txt_source_translate). */
val FloatingPanelBinding.subtitleText: TextView
    get() = voiceInputTitle

/** The translation (viewBg). */
val FloatingPanelBinding.animationView: View
    get() = voiceInputAnimate

val FloatingPanelBinding.txtResult: View
    get() = voiceInputAnimate

fun LanguageSelectDialog.setFromLanguage(language: String) {
    fromLanguage = language
}

fun LanguageSelectDialog.setToLanguage(language: String) {
    toLanguage = language
}

/** Sets the value (on the main thread). */
fun <T> androidx.lifecycle.MutableLiveData<T>.update(value: T) {
    this.value = value
}

/**
 * launch for this package's task classes (DelayedHideTask, TranslateUpdateTask,
 * ScreenTransLaunchTask...), which are suspend functions of the scope that return Any?.
 */
fun CoroutineScope.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend (CoroutineScope) -> Any?): Job =
    launchJob(context) { block(this) }

/** app.ui.AppUtils.findViewRecursive typed by the caller's expected view class (FloatingPanel's lookups). */
object PanelViews {
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewRecursive(viewId: Int, parent: View?): T? =
        app.ui.AppUtils.findViewRecursive(viewId, parent) as T?
}

/** A list's row-click hook as ColorSelectLambda's click kind reads it: [callback] is told the row's index. */
class ItemClickHandler(val callback: Any?)

private val itemClickHandlers = java.util.WeakHashMap<app.base.BaseListAdapter<*, *>, ItemClickHandler?>()

var app.base.BaseListAdapter<*, *>.itemClickHandler: ItemClickHandler?
    get() = itemClickHandlers[this]
    set(value) {
        itemClickHandlers[this] = value
    }
