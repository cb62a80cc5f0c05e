/*
 * Handles clicks on the camera-translate screen. Each instance is an (Any) -> Unit whose
 * caseIndex, fixed at construction, picks one branch; no branch reads the clicked value. Branches
 * read and write state on CamTransActivity (zoom, torch and flash fields, preview size, view
 * binding) and on the shared LanguageSettings object. Slower work, such as restarting the preview
 * or sharing, is launched as coroutines on DisplayUtils.coroutineScope or passed to
 * PromoController. Camera branches check the CAMERA permission first, and result branches act on
 * the label currently selected in noteImage.
 */
package app.camera

import app.analytics.EventReporter
import android.content.ClipData
import android.content.ClipboardManager
import app.binding.ActivityCamTransBinding as CameraScreenBinding
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.hjq.permissions.XXPermissions
import app.dialog3.LanguageSelectDialog
import kotlinx.coroutines.launch
import app.language.LanguageModels
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.support.DisplayUtils
import app.support.PromoController
import app.support.ToastUtils
import app.util3.AppHelper

class CamTransClickAction(
    private val activity: CamTransActivity,
    private val caseIndex: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // Indices 0 to 13 have their own branches. Any other index, negative ones included, takes
        // the else branch, which does what case 0 does but with targetSwitcher.
        when (caseIndex) {
            0 -> {
                (activity.binding as CameraScreenBinding).sourceSwitcher.reset()
                // The zoom reset and the preview restart happen only when currentMode already
                // equals targetMode; otherwise only the switcher is reset.
                if (activity.currentMode == activity.targetMode) {
                    activity.setZoom(activity.defaultZoom)
                    DisplayUtils.coroutineScope.launch(block = RestartPreviewTask(activity, null))
                }
            }
            1 -> {
                // Resets zoom to 0 and clears the torch flag, flash mode and switch icon, then
                // reopens the camera at the stored preview size.
                activity.setZoom(0)
                (activity.binding as CameraScreenBinding).switchButton.setImageResource(R.drawable.alert_carousel_back)
                activity.torchOn = false
                activity.flashMode = 0
                activity.openCamera(activity.previewWidth, activity.previewHeight)
            }
            2 -> {
                // With the permission, torchOn holds the current torch state and is flipped
                // together with the icon. The analytics event is logged only when the torch is
                // turned on.
                if (XXPermissions.isGranted(activity, "android.permission.CAMERA")) {
                    if (activity.torchOn) {
                        activity.applyTorchMode(0)
                        (activity.binding as CameraScreenBinding).switchButton.setImageResource(R.drawable.alert_carousel_back)
                        activity.torchOn = false
                    } else {
                        EventReporter.logEvent("DT_Cam_trans_torch", null)
                        activity.applyTorchMode(2)
                        (activity.binding as CameraScreenBinding).switchButton.setImageResource(2131231882)
                        activity.torchOn = true
                    }
                } else if (activity.previewWidth != 0) {
                    activity.openCamera(activity.previewWidth, activity.previewHeight)
                }
            }
            3 -> {
                if (XXPermissions.isGranted(activity, "android.permission.CAMERA")) {
                    // The canTranslate result for the current language pair is passed to
                    // showWithFallback, along with FallbackForPhotoCoroutine(activity, 1) as its
                    // fallback.
                    PromoController.showWithFallback(
                        activity,
                        LanguageModels.canTranslate(
                            LanguageSettings.sourceLanguage,
                            LanguageSettings.targetLanguage,
                        ),
                        null,
                        null,
                        false,
                        null,
                        FallbackForPhotoCoroutine(activity, 1),
                        60,
                    )
                } else if (activity.previewWidth != 0) {
                    activity.openCamera(activity.previewWidth, activity.previewHeight)
                }
            }
            4 -> {
                EventReporter.logEvent("DT_Cam_trans_photo", null)
                activity.imagePickerLauncher.launch("image/*")
            }
            5 -> {
                // Swaps the pair through temp. With source en and target fr, source becomes fr and
                // target en. fr is then added to the recents with the flag true and en with false,
                // before refreshResult redraws.
                val temp = LanguageSettings.sourceLanguage
                LanguageSettings.sourceLanguage = LanguageSettings.targetLanguage
                LanguageSettings.targetLanguage = temp
                LanguageSettings.addRecentLanguage(LanguageSettings.sourceLanguage, true)
                LanguageSettings.addRecentLanguage(LanguageSettings.targetLanguage, false)
                activity.refreshResult()
            }
            6 -> {
                LanguageSelectDialog().apply {
                    // Cases 6 and 7 differ only in isFromSelected and in the index given to
                    // CamTransLanguageAction; both callbacks end in refreshResult.
                    isFromSelected = true
                    saveHistory = true
                    showAllHeader = true
                    resultCallback = CamTransLanguageAction(this@CamTransClickAction.activity, 1)
                }.show(activity.supportFragmentManager)
            }
            7 -> {
                LanguageSelectDialog().apply {
                    isFromSelected = false
                    saveHistory = true
                    showAllHeader = true
                    resultCallback = CamTransLanguageAction(this@CamTransClickAction.activity, 0)
                }.show(activity.supportFragmentManager)
            }
            8 -> {
                EventReporter.logEvent("DT_Cam_trans_detail_copy", null)
                // When getSelectLabel returns null, nothing is copied and no toast is shown, but
                // the event above has already been logged.
                val selectedLabel = (activity.binding as CameraScreenBinding).noteImage.getSelectLabel()
                selectedLabel?.let { label ->
                    val text =
                        if ((activity.binding as CameraScreenBinding).noteImage.showSource) {
                            label.sourceText
                        } else {
                            label.targetText
                        }
                    val clip = ClipData.newPlainText(
                        AppHelper.getContextOrApp().getString(R.string.copied_text),
                        text,
                    )
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The context from
                    // AppHelper.getContextOrApp() is used both for the clip label and for this
                    // lookup.
                    val systemService = AppHelper.getContextOrApp().getSystemService("clipboard")
                    (systemService as ClipboardManager).setPrimaryClip(clip)
                    ToastUtils.show(activity, R.string.toast_copied)
                }
            }
            9 -> {
                EventReporter.logEvent("DT_Cam_trans_detail_play", null)
                val selectedLabel = (activity.binding as CameraScreenBinding).noteImage.getSelectLabel()
                selectedLabel?.let { label ->
                    val voice =
                        if ((activity.binding as CameraScreenBinding).noteImage.showSource) {
                            label.sourceVoice
                        } else {
                            label.targetVoice
                        }
                    val text =
                        if ((activity.binding as CameraScreenBinding).noteImage.showSource) {
                            label.sourceText
                        } else {
                            label.targetText
                        }
                    SpeechPlayer.play(
                        text,
                        voice,
                        (activity.binding as CameraScreenBinding).closeButton.getDrawable(),
                    )
                }
            }
            10 -> {
                // Going through the dispatcher lets any registered OnBackPressedCallback handle
                // the press before the default behaviour.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            11 -> {
                EventReporter.logEvent("DT_Cam_trans_detail_share", null)
                // Sharing runs as a coroutine, so the click handler returns at once.
                DisplayUtils.coroutineScope.launch(block = ShareResultTask(activity, null))
            }
            12 -> {
                EventReporter.logEvent("DT_Cam_trans_result_original", null)
                // Cases 12 and 13 form a two-way toggle. Selecting counterText calls
                // showTranslation(false), and selecting subtitleText calls showTranslation(true).
                // Tapping the one already selected changes nothing.
                if (!(activity.binding as CameraScreenBinding).counterText.isSelected()) {
                    (activity.binding as CameraScreenBinding).counterText.setSelected(true)
                    (activity.binding as CameraScreenBinding).subtitleText.setSelected(false)
                    (activity.binding as CameraScreenBinding).noteImage.showTranslation(false)
                }
            }
            13 -> {
                EventReporter.logEvent("DT_Cam_trans_result_original", null)
                if (!(activity.binding as CameraScreenBinding).subtitleText.isSelected()) {
                    (activity.binding as CameraScreenBinding).counterText.setSelected(false)
                    (activity.binding as CameraScreenBinding).subtitleText.setSelected(true)
                    (activity.binding as CameraScreenBinding).noteImage.showTranslation(true)
                }
            }
            else -> {
                (activity.binding as CameraScreenBinding).targetSwitcher.reset()
                if (activity.currentMode == activity.targetMode) {
                    activity.setZoom(activity.defaultZoom)
                    DisplayUtils.coroutineScope.launch(block = RestartPreviewTask(activity, null))
                }
            }
        }
    }

}
