/*
 * Builds a floating overlay panel that shows a piece of text and its translation above other apps.
 * The constructor inflates a FloatingLayout, collects its child views into a FloatingPanelBinding,
 * configures the layout's window parameters, and wires click, outside-touch and event-bus
 * callbacks that all receive this panel. updateText is the entry point for new text: it refreshes
 * the language pair from LanguageSettings and fills the labels. It then either shows the warning
 * view or launches a translation task on the main dispatcher in translatorHelper's scope.
 */
package app.floating

import android.app.Application
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.actions.ActionWrapper
import app.ui.DimenUtils
import app.view.ViewBinder
import app.analytics.NetworkChangeEvent
import app.analytics.TokenUpdateEvent
import app.binding.FloatingPanelBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import app.language.LanguageModels
import app.language.LanguageSettings
import app.support.PromoController
import app.floating.PanelViews as AppUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.widget.FloatingLayout
import com.easy.all.language.translate.widget.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import overlay.OverlayWindow

class FloatingPanel(val appContext: Application) {

  /**
   * The adapter's scope is the only coroutine scope used here, so translations started by
   * updateText follow its lifetime.
   */
  val translatorHelper = HourlyAdapter(appContext)
  val coroutineScope = translatorHelper.scope

  /**
   * Both languages are only initial values; updateText reloads them from LanguageSettings on every
   * call.
   */
  var sourceLang: String = LanguageSettings.sourceLanguage
  var targetLang: String = LanguageSettings.targetLanguage
  var sourceText: String? = null
  var inputText: String? = null
  var resultText: String? = null
  var isExpanded = false
  var windowBounds: Rect? = null

  val binding: FloatingPanelBinding
  val floatingLayout: FloatingLayout
  val windowHost: OverlayWindow

  var dragOffset = 0
  /**
   * applyDimension turns 260 dp into pixels with the display density (780 at density 3.0), and
   * that result is then passed through DimenUtils.dpToPx.
   */
  val widthPx: Int = run {
    val baseWidthDp = 260f
    val metrics = appContext.resources.displayMetrics
    DimenUtils.dpToPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseWidthDp, metrics))
  }

  init {
    // The root is inflated without a parent, so no layout params come from a container; it must be
    // a FloatingLayout or the cast below throws ClassCastException.
    val local: View = LayoutInflater.from(appContext).inflate(R.layout.layout_floating_tab, null, false)
    // Each required child is looked up recursively; a missing id stops construction through
    // missingView rather than leaving a null in the binding.
    val container: FrameLayout = AppUtils.findViewRecursive(R.id.container, local)
      ?: missingView(R.id.container, local)
    val centerLayout: LinearLayout = AppUtils.findViewRecursive(R.id.centerLayout, local)
      ?: missingView(R.id.centerLayout, local)
    val imgLang: AppCompatImageView = AppUtils.findViewRecursive(R.id.img_lang, local)
      ?: missingView(R.id.img_lang, local)
    val animationView: LoadingView = AppUtils.findViewRecursive(R.id.animationView, local)
      ?: missingView(R.id.animationView, local)
    val titleText: TextView = AppUtils.findViewRecursive(R.id.txt_job_title, local)
      ?: missingView(R.id.txt_job_title, local)
    val tvLanguageEnd: AppCompatTextView = AppUtils.findViewRecursive(R.id.txt_warning, local)
      ?: missingView(R.id.txt_warning, local)
    val txtSourceTranslate: TextView = AppUtils.findViewRecursive(R.id.txt_source_translate, local)
      ?: missingView(R.id.txt_source_translate, local)
    val overlayView: TextView = AppUtils.findViewRecursive(R.id.viewBg, local)
      ?: missingView(R.id.viewBg, local)

    val layout2: FloatingLayout = local as FloatingLayout
    binding = FloatingPanelBinding(
      layout2,
      container,
      centerLayout,
      imgLang,
      animationView,
      titleText,
      tvLanguageEnd,
      txtSourceTranslate,
      overlayView
    )

    layout2.setMoveAlpha(1f)
    layout2.setExcludeGestures(false)
    layout2.setStickEdge(false)
    floatingLayout = layout2

    // The window's existing params object is modified in place: full width, content height, and
    // TOP|LEFT gravity so any x/y offsets count from the top-left corner.
    val hostWindow = floatingLayout.window
    val params = hostWindow.layoutParams
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // NOT_FOCUSABLE keeps key input with the app underneath, NOT_TOUCH_MODAL lets touches outside
    // the panel reach windows behind it, and WATCH_OUTSIDE_TOUCH still reports those touches,
    // which the outside listener below depends on.
    params.flags =
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
        WindowManager.LayoutParams.FLAG_SPLIT_TOUCH or
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
    params.gravity = Gravity.TOP or Gravity.LEFT
    windowHost = hostWindow

    floatingLayout.onOutsideListener = ActionWrapper(this, 1)

    // The same listener class handles three views, told apart by the index: 0 for the container, 1
    // for the language label, 2 for the language image.
    ViewBinder.bind(
      OverlayClickListener(this, 0),
      container
    )

    ViewBinder.bind(
      OverlayClickListener(this, 1),
      tvLanguageEnd
    )

    ViewBinder.bind(
      OverlayClickListener(this, 2),
      imgLang
    )

    // Channels are keyed by the event class name; observeForever has no lifecycle owner, so both
    // callbacks stay registered until explicitly removed.
    LiveEventBus.get<Any?>(NetworkChangeEvent::class.java.name).observeForever(
      CameraStateCallback(this, 0)
    )

    LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).observeForever(
      CameraStateCallback(this, 1)
    )
  }

  fun updateText(text: String) {
    inputText = text
    sourceLang = LanguageSettings.sourceLanguage
    targetLang = LanguageSettings.targetLanguage
    val binding = binding
    binding.subtitleText.text = text
    val actionView = binding.tvLanguageEnd
    actionView.text = LanguageSettings.getLanguageLabel(targetLang)
    val source = sourceLang
    val target = targetLang
    val online = PromoController.isOnline(appContext)
    val resultView = binding.txtResult
    val warningView = binding.titleText

    // Translation is skipped only when both conditions hold: offline and no usable model for the
    // pair. When online, it proceeds whatever the models allow.
    if (!online && !LanguageModels.canTranslate(source, target)) {
      warningView.visibility = View.VISIBLE
      resultView.visibility = View.GONE
      return
    }

    warningView.visibility = View.GONE
    resultView.visibility = View.VISIBLE

    // Visibility is switched before launching, so the result view is already shown while
    // TranslateUpdateTask runs.
    coroutineScope.launch(Dispatchers.Main, block = TranslateUpdateTask(this, text))
  }

  /**
   * Returning Nothing lets this sit on the right of an elvis operator; the message names the id
   * through getResourceName.
   */
  private fun missingView(id: Int, view: View): Nothing {
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }
}
