/*
 * Builds and controls the floating overlay: a full-screen blank view, an icon window, a
 * side-docked floating button and a four-button menu. All of these are created once in init from
 * inflated layouts and KvStore settings. showFloating attaches the button and icon windows when
 * permission and a stored switch allow it, and hideFloating detaches them. Tapping the button runs
 * setExpanded, which attaches the centred menu; collapsing it detaches the menu and restarts a
 * delayed job. toggleSlide animates the touch view between its docked offset and zero, and the
 * boolean flags carry state between these calls.
 */
package app.floating

import app.actions.ActionWrapper
import app.analytics.EventReporter
import app.binding.EditRowBinding
import app.binding.MenuBinding
import app.helpers.Checks
import app.adapter.ItemAction as FloatingListener
import app.support.KvStore
import app.util3.AppHelper
import app.util5.AppUtils
import app.view.ViewBinder
import overlay.OverlayWindow
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.widget.FloatingLayout
import kotlin.math.roundToInt
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class UnitSettings(val application: Application) {

  val blankView: View = View(application).apply {
    // Immersive sticky, fullscreen layout, hidden navigation and low profile
    systemUiVisibility = 5123
  }
  val iconView = AppCompatImageView(application).also { it.setImageResource(R.drawable.ic_float_binary) }
  val iconWindow: OverlayWindow

  val floatingLayout: FloatingLayout
  val floatingBinding: EditRowBinding
  val floatingWindow: OverlayWindow
  val touchView: View
  val menuLayout: FloatingLayout
  val menuBinding: MenuBinding
  val layoutWindow: OverlayWindow

  val menuButtons: List<LinearLayout>
  val shakeAnimation: Animation

  val state = lazy(FloatWindowFactory(this, 1))

  /**
   * Makes a repeated showFloating a no-op; hideFloating clears it.
   */
  var isFloatingShown = false
  /**
   * True means the touch view is shifted by slideDistance toward its docked edge; false means its
   * translation is zero.
   */
  var isRightSide = true
  var isExpanded = false
  /**
   * Set while the close icon shakes after the menu attaches, so the shake is not restarted during
   * that time.
   */
  var isIconAnimating = false
  /**
   * Job from restartJob; it is cancelled before a new one starts and again in showFloating.
   */
  var pendingJob: Job? = null


  init {
    AppUtils.dpToPx(70f)
    val floatMargin = AppUtils.dpToPx(100f)
    val layout = LayoutInflater.from(application)
    OverlayWindow(blankView).apply {
      val lp = layoutParams
      lp.width = -1
      lp.height = -1
      lp.gravity = 119
      lp.flags = 201328440
    }

    val iconDraw = iconView
    val iconOverlay = OverlayWindow(iconDraw).apply {
      disableMoveAnimation()
      // Window size follows the stored style value, which defaults to 46.
      val sz = UsageTracker.getIconSizeForStyle(KvStore.getInt("WFCZabiZhh", 46))
      val lp = layoutParams
      lp.width = sz.width
      lp.height = sz.height
      lp.gravity = 51
      lp.flags = 201328440
    }
    iconWindow = iconOverlay

    lazy(FloatWindowFactory(this, 0))
    val floatLayout = layout.inflate(R.layout.layout_main_floating, null) as FloatingLayout
    floatingLayout = floatLayout
    // Throws with the resource name if the inflated layout lacks the button, so a layout mismatch
    // fails during construction.
    val floatButton = ViewBindings.findChildViewById<View>(floatLayout, 2131362442) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + floatLayout.resources.getResourceName(2131362442))
    val binding = EditRowBinding(floatLayout, floatButton, 0)
    floatLayout.moveAlpha = 0.0f
    floatingBinding = binding
    touchView = floatLayout.touchView
    val wnd = floatLayout.window.also { it.layoutParams.y = floatMargin }
    floatingWindow = wnd
    // Both fields hold floatLayout.window, so the y offset set just above applies to both.
    layoutWindow = floatLayout.window

    val menuLayout2 = layout.inflate(R.layout.layout_main_floating_button, null) as FloatingLayout
    menuLayout = menuLayout2
    // Views of the menu layout are looked up in order; the first missing one is reported
    val btn1 = ViewBindings.findChildViewById<View>(menuLayout2, 2131362438) as LinearLayout?
      ?: throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131362438))
    val btn2 = ViewBindings.findChildViewById<View>(menuLayout2, 2131362439) as LinearLayout?
      ?: throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131362439))
    val btn3 = ViewBindings.findChildViewById<View>(menuLayout2, 2131362440) as LinearLayout?
      ?: throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131362440))
    val btn4 = ViewBindings.findChildViewById<View>(menuLayout2, 2131362441) as LinearLayout?
      ?: throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131362441))
    val menuFloatButton = ViewBindings.findChildViewById<View>(menuLayout2, 2131362442) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131362442))
    // These two image views are only checked for presence; MenuBinding is not given them.
    if ((ViewBindings.findChildViewById<View>(menuLayout2, 2131363654) as AppCompatImageView?) == null) {
      throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131363654))
    }
    if ((ViewBindings.findChildViewById<View>(menuLayout2, 2131363655) as AppCompatImageView?) == null) {
      throw NullPointerException("Missing required view with ID: " + menuLayout2.resources.getResourceName(2131363655))
    }
    val menuBnd = MenuBinding(menuLayout2, btn1, btn2, btn3, btn4, menuFloatButton)
    menuBinding = menuBnd
    // setExpanded re-enables every button in this list when the menu is attached.
    menuButtons = listOf(menuBnd.btn1, menuBnd.btn2, menuBnd.btn3, menuBnd.btn4)

    val n = menuButtons.size
    val styleIdx = KvStore.getInt("WFCZabiZhh", 46)
    // Only 34 and 56 keep their own dp size; any other stored value, including the default, gives
    // 46 dp. For example, 56 dp at density 3.0 rounds to 168 px.
    val sizeDp = when (styleIdx) {
      34, 56 -> styleIdx.toFloat()
      else -> 46f
    }
    val iconPx = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      sizeDp,
      Resources.getSystem().displayMetrics
    ).roundToInt()
    val pad = UsageTracker.getTextSizeForStyle(styleIdx)
    // The stored index must lie within IconListAdapter.icons, or this lookup throws during
    // construction.
    val iconRes = IconListAdapter.icons[KvStore.getInt("KhwisZusaH", 0)]

    with(floatButton) {
      val lp = layoutParams
      lp.width = iconPx
      lp.height = iconPx
      layoutParams = lp
      setPadding(pad, pad, pad, pad)
      setBackgroundResource(iconRes)
      // Stored opacity is a percentage, so the default 50 gives alpha 0.5.
      alpha = KvStore.getInt("yBnwJcMIhe", 50).toFloat() / 100f
    }

    menuLayout.canSlide = false
    menuLayout.stickEdge = false
    // Any failure here is swallowed so that construction continues.
    try {
      val fw = floatingWindow
      fw.disableMoveAnimation()
    } catch (_: Throwable) {}

    floatingLayout.setListener(FloatingListener(this, 1))
    // Passing null toggles the menu, inverting isExpanded.
    floatingLayout.touchView.setOnClickListener { setExpanded(null) }

    val rootView = menuBinding.root
    rootView.onOutsideListener = ActionWrapper(this, 2)
    // Action codes are 4 for the menu root, 5 and 6 for btn3 and btn4, 0 for btn2, 1 for btn1 and
    // 2 for the menu's floating button.
    ViewBinder.bindClick(MenuClickAction(this, 4), rootView)
    ViewBinder.bindClick(MenuClickAction(this, 5), menuBnd.btn3)
    ViewBinder.bindClick(MenuClickAction(this, 6), menuBnd.btn4)
    ViewBinder.bindClick(MenuClickAction(this, 0), menuBnd.btn2)
    ViewBinder.bindClick(MenuClickAction(this, 1), menuBnd.btn1)
    ViewBinder.bindClick(MenuClickAction(this, 2), menuBnd.btnFloating)

    shakeAnimation = AnimationUtils.loadAnimation(application, R.anim.shake)
  }

  /**
   * Expects btn1's first child to be an ImageView; first() throws if btn1 has no children.
   */
  val firstIcon: ImageView
    get() {
      val btn = menuBinding.btn1
      return btn.children.first() as ImageView
    }

  fun cancelPendingJob() {
    val job: Job? = pendingJob
    if (job != null && job.isActive) {
      job.cancel(null)
    }
  }

  /**
   * One third of the first value measureGroup returns for the floating root; for example, 150 px
   * gives an offset of 50 px.
   */
  val slideDistance: Float
    get() {
      val sizes = AppUtils.measureGroup(floatingBinding.rootGroup)
      return sizes[0] * 0.33333334f
    }

  /**
   * Opens MainActivity only when BaseApplication.w is set and Checks.isReady() passes, otherwise
   * StartActivity. pageIndex is passed as KEY_JUMP_ACTION. NEW_TASK is required when starting an
   * activity from a non-activity context.
   */
  fun openApp(pageIndex: Int) {
    val context = AppHelper.getAppContext()
    val intent = Intent(
      context,
      if (BaseApplication.w && Checks.isReady()) MainActivity::class.java
      else StartActivity::class.java
    ).apply {
      putExtra("KEY_JUMP_ACTION", pageIndex)
      putExtra("KEY_INTENT_FROM", 2)
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    context.startActivity(intent)
    floatingLayout.postDelayed(DelayedAction(this, 2), 60L)
  }

  /**
   * Clearing the flag lets the next showFloating attach the windows again.
   */
  fun hideFloating() {
    isFloatingShown = false
    blankView.setBackgroundResource(R.color.transparent_overlay)
    floatingWindow.detach()
    iconWindow.detach()
    menuBinding.root.window.detach()
  }

  fun setExpanded(toggle: Boolean?) {
    // Null flips the current state; true or false sets it directly.
    val shouldExpand = toggle ?: !isExpanded
    isExpanded = shouldExpand
    updateTouchView(shouldExpand)
    if (isExpanded) {
      EventReporter.logEvent2("ET_float_click", null)
    }
    val floatHeight = floatingLayout.height
    val anchorY = layoutWindow.layoutParams.y

    val menuLayout2 = menuBinding
    val root = menuLayout2.root
    root.window.layoutParams.gravity = Gravity.CENTER
    root.canSlide = false

    // An attached menu only has its layout refreshed, so the close-icon shake and the re-enabling
    // of buttons run only on a fresh attach.
    if (root.isAttachedToWindow) {
      OverlayWindow.refreshLayout(root.window)
    } else {
      root.window.attach()
      if (!isIconAnimating) {
        isIconAnimating = true
        firstIcon.setImageResource(R.drawable.ic_close)
        firstIcon.startAnimation(shakeAnimation)
        // The flag holds while the shake runs, so a capture tap during it is ignored.
        firstIcon.postDelayed({ isIconAnimating = false }, shakeAnimation.computeDurationHint())
        for (btn in menuButtons) btn.isEnabled = true
      }
    }

    // Opening ends here. Collapsing detaches the menu, posts a touch-view action after 100 ms and
    // restarts the delayed job.
    if (isExpanded) return
    try {
      val menuRoot = menuLayout2.root
      menuRoot.window.detach()
      val tv = floatingLayout.touchView
      tv.postDelayed(DelayedAction(tv, 1), 100L)
      restartJob()
    } catch (_: Throwable) {}
  }

  fun restartJob() {
    cancelPendingJob()
    // Each job runs in a new MainScope, so pendingJob is the only handle to it; cancelling first
    // leaves one pending job.
    pendingJob = MainScope().launch(block = DelayedHideTask(this, null))
  }

  /**
   * Only an ImageView touch view is changed. Expanding disables and hides it, while collapsing
   * re-enables it but leaves its visibility as it is.
   */
  fun updateTouchView(expanded: Boolean) {
    val target = floatingLayout.touchView
    if (expanded) {
      (target as? ImageView)?.let {
        it.isEnabled = false
        it.visibility = View.INVISIBLE
      }
    } else {
      (target as? ImageView)?.isEnabled = true
    }
  }

  fun showFloating() {
    // Without overlay permission nothing happens; if the stored switch is off, the windows are
    // detached instead.
    if (!AppHelper.canDrawOverlays()) return
    KvStore.initialized
    if (!KvStore.getBoolean("PbyGZWWOHM", false)) {
      hideFloating()
      return
    }
    if (isFloatingShown) return
    isFloatingShown = true
    floatingLayout.visibility = View.VISIBLE
    floatingLayout.touchView.visibility = View.VISIBLE
    floatingWindow.attach()
    // The icon view is hidden, but its window is still attached.
    iconView.visibility = View.GONE
    iconWindow.attach()
    isExpanded = false
    updateTouchView(false)
    isRightSide = true
    cancelPendingJob()
    if (isRightSide) {
      // Masking with 7 keeps the horizontal gravity bits. For example, TOP|RIGHT is 53, and 53 and
      // 7 gives 5, which is RIGHT, so the shift is positive; left docking shifts negative.
      if ((floatingWindow.layoutParams.gravity and 7) == Gravity.RIGHT) {
        touchView.translationX = slideDistance
      } else {
        touchView.translationX = -slideDistance
      }
    } else {
      touchView.translationX = 0f
    }
  }

  companion object {
    /**
     * Built on first access from BaseApplication.n and reused after that.
     */
    val instance = lazy { UnitSettings(BaseApplication.n) }

    /** [instance] under the name ScreenTransActivity uses. */
    val sharedLazy get() = instance

    /**
     * A null direction flips isRightSide. The animation runs from the current translation to the
     * signed slideDistance when the new side is true, or to 0 when it is false. Frame updates go
     * to AnimationUpdateListener and the end of the animation goes to SlideEndListener along with
     * shortDelay.
     */
    fun toggleSlide(unit: UnitSettings, direction: Boolean? = null, shortDelay: Boolean = false) {
      val targetSide = direction ?: !unit.isRightSide
      unit.isRightSide = targetSide
      val animator = ValueAnimator()
      val end = if ((unit.floatingWindow.layoutParams.gravity and 7) == Gravity.RIGHT) unit.slideDistance else -unit.slideDistance
      if (unit.isRightSide) {
        animator.setFloatValues(unit.touchView.translationX, end)
      } else {
        animator.setFloatValues(unit.touchView.translationX, 0.0f)
      }
      animator.addListener(SlideEndListener(unit, shortDelay))
      animator.addUpdateListener(AnimationUpdateListener(0, animator, unit))
      animator.start()
    }
  }
}
