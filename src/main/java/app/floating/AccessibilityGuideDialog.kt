/*
 * Shows a bottom sheet that guides the user through turning on a permission. It holds a ViewPager2
 * and a RecyclerView, and both adapters are built from the three IDs in pageTitleIds.
 * createBinding inflates the layout and checks each required child view. setupViews attaches the
 * lazily built adapters and moves to currentPage. setupListeners expands the sheet, raises
 * PromoController.rewardShowing and wires the two buttons, and onDismiss clears that flag again.
 * onResume runs the overlay and accessibility checks again each time, restyles the status views,
 * reports the show event at most once, and closes the sheet when both checks pass.
 */
package app.floating

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventReporter
import androidx.viewbinding.ViewBinding
import app.binding.AccessibilityGuideBinding
import app.dialog2.BindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.support.PromoController
import app.ui.AppUtils
import app.util3.AppHelper
import app.result.ResultUtils
import app.view.ViewBinder

class AccessibilityGuideDialog : BindingBottomSheetFragment<AccessibilityGuideBinding>() {
    var listener: (() -> Any?)? = null
    /**
     * Page the pager opens on; setupViews applies it after the adapter is attached, so it must be
     * set before the view is created to start on another page.
     */
    var currentPage = 0
    /**
     * The show event is reported only while this is 1, which is the default.
     */
    var triggerType = 1
    /**
     * Sent as the argument of the show event in onResume.
     */
    var source = "switch"

    /**
     * Recomputed in every onResume; the sheet is dismissed when it ends up false, which happens
     * when overlays can be drawn and accessibility is running.
     */
    var shouldDismiss = false

    /**
     * Limits the show event to one report per dialog instance, even though onResume runs again
     * each time the user returns to the sheet.
     */
    var hasTrackedShow = false
    /**
     * Holds the negation of AppHelper.canDrawOverlays() from the latest onResume.
     */
    var accessibilityMissing = false
    /**
     * Three string-resource IDs that feed both the pager adapter and the list adapter, so both get
     * their items from the same source list.
     */
    val pageTitleIds = listOf(
        2131886088,
        2131886099,
        2131886081
    )

    /**
     * Created on the first access to value in setupViews, not when the fragment is constructed.
     */
    val guidePagerAdapter = lazy {
        LottieViewHolderFactory(pageTitleIds)
    }

    val featureAdapter = lazy {
        ColorAdapter(pageTitleIds)
    }

    /**
     * Inflates without a parent, then looks up each required child in turn; missingId is set
     * before each lookup, so when one returns null the exception names that view's resource. Some
     * IDs are only checked for presence and are not passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558855, null, false)
        // id of the view that is looked up last, reported if it is missing
        var missingId = 2131362450
        val btnConfirm = ViewBinder.findChildView(2131362450, view) as TextView?
        if (btnConfirm != null) {
            // The cast runs only after the first lookup succeeds; a root of any other type throws
            // ClassCastException.
            val root = view as LinearLayout
            missingId = 2131363171
            val guideIcon = ViewBinder.findChildView(2131363171, view) as AppCompatImageView?
            if (guideIcon != null) {
                missingId = 2131363227
                if (ViewBinder.findChildView(2131363227, view) as LinearLayout? != null) {
                    missingId = 2131363239
                    if (ViewBinder.findChildView(2131363239, view) as LinearLayout? != null) {
                        missingId = 2131363698
                        val recycler = ViewBinder.findChildView(2131363698, view) as RecyclerView?
                        if (recycler != null) {
                            missingId = 2131364056
                            val tvLater = ViewBinder.findChildView(2131364056, view) as TextView?
                            if (tvLater != null) {
                                missingId = 2131364089
                                val dotLeft = ViewBinder.findChildView(2131364089, view) as TextView?
                                if (dotLeft != null) {
                                    missingId = 2131364090
                                    val dotRight = ViewBinder.findChildView(2131364090, view) as TextView?
                                    if (dotRight != null) {
                                        missingId = 2131364091
                                        val tvSubtitle = ViewBinder.findChildView(2131364091, view) as TextView?
                                        if (tvSubtitle != null) {
                                            missingId = 2131364092
                                            val tvTitle = ViewBinder.findChildView(2131364092, view) as TextView?
                                            if (tvTitle != null) {
                                                missingId = 2131364131
                                                val tvStatus = ViewBinder.findChildView(2131364131, view) as TextView?
                                                if (tvStatus != null) {
                                                    missingId = 2131364132
                                                    val tvAction = ViewBinder.findChildView(2131364132, view) as TextView?
                                                    if (tvAction != null) {
                                                        missingId = 2131364159
                                                        if (ViewBinder.findChildView(2131364159, view) as TextView? != null) {
                                                            missingId = 2131364161
                                                            if (ViewBinder.findChildView(2131364161, view) as TextView? != null) {
                                                                missingId = 2131364239
                                                                val lineView = ViewBinder.findChildView(2131364239, view)
                                                                if (lineView != null) {
                                                                    missingId = 2131364265
                                                                    val vpGuide = ViewBinder.findChildView(2131364265, view) as ViewPager2?
                                                                    if (vpGuide != null) {
                                                                        // Reached only when every lookup above returned a
                                                                        // view, so all arguments are non-null here.
                                                                        return AccessibilityGuideBinding(
                                                                            root, btnConfirm, guideIcon,
                                                                            recycler, tvLater, dotLeft, dotRight, tvSubtitle,
                                                                            tvTitle, tvStatus, tvAction, lineView, vpGuide
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null lookup falls through to here with missingId still holding the failed ID; for
        // example, a missing tvLater leaves 2131364056.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The adapter is set before currentItem so the pager has items to move to, and the page-change
     * callback is registered before that move.
     */
    override fun setupViews() {
        binding.recycler.adapter = featureAdapter.value
        val settingsPager = binding.vpGuide
        settingsPager.adapter = guidePagerAdapter.value
        settingsPager.registerOnPageChangeCallback(GuidePageChangeListener(this))
        settingsPager.currentItem = currentPage
        // The title is a format string filled in with a second string resource.
        binding.tvTitle.text = getString(2131952597, getString(2131953255))
    }

    /**
     * Raises PromoController.rewardShowing here; it stays raised until onDismiss clears it.
     */
    override fun setupListeners() {
        // apply guide-show state
        PromoController.rewardShowing = true
        // This applies only when the dialog is a BottomSheetDialog: there is no peek height and no
        // collapsed stop, and the sheet goes straight to state 3.
        val sheetBehavior = (dialog as? BottomSheetDialog)?.getBehavior()
        if (sheetBehavior != null) {
            sheetBehavior.setPeekHeight(0)
            sheetBehavior.skipCollapsed = true
            sheetBehavior.setState(3)
        }
        // Both buttons go through AppUtils.clickWithDebounce; GuideClickListener tells them apart
        // by index 0 or 1.
        AppUtils.clickWithDebounce(GuideClickListener(this, 0), binding.btnConfirm)
        AppUtils.clickWithDebounce(GuideClickListener(this, 1), binding.tvLater)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // reset guide-show state on dialog dismiss
        PromoController.rewardShowing = false
    }

    /**
     * Runs on first show and again whenever the fragment resumes, so both checks are redone each
     * time.
     */
    override fun onResume() {
        super.onResume()
        // check accessibility capability at runtime
        accessibilityMissing = AppHelper.canDrawOverlays().not()
        val enabled = ResultUtils.isAccessibilityRunning()
        // True if either check fails; for example, overlays allowed with accessibility not running
        // gives false || true = true, and the sheet stays open.
        shouldDismiss = accessibilityMissing || enabled.not()
        // redraw dialog UI; dismiss if needed
        val context = binding.root.context

        // The restyle and the show tracking run only when AppHelper.canDrawOverlays() returned
        // true.
        if (accessibilityMissing.not()) {
            binding.apply {
                // Clears the status text and dims the status view and both dot views to 30%
                // opacity.
                tvStatus.setText("")
                guideIcon.visibility = View.VISIBLE
                tvStatus.alpha = 0.3f
                dotLeft.alpha = 0.3f
                dotRight.alpha = 0.3f
                val buttonTextColor = context.getColor(2131100753)
                tvAction.setTextColor(buttonTextColor)
                tvAction.setBackgroundResource(2131231447)
                val labelColor = context.getColor(2131100718)
                tvSubtitle.setTextColor(labelColor)
                val statusColor = context.getColor(2131100718)
                tvTitle.setTextColor(statusColor)
                // track show
                if (triggerType == 1 && hasTrackedShow.not()) {
                    // Set before reporting, so a later onResume in the same instance skips the
                    // event.
                    hasTrackedShow = true
                    EventReporter.logEventWithArg("ET_Perm_Accessibility_show", source)
                }
            }
        }
        // Dismisses only when both checks passed; dismissAllowingStateLoss lets this run even
        // after the fragment state has been saved.
        if (shouldDismiss.not()) {
            dismissAllowingStateLoss()
        }
    }
}
