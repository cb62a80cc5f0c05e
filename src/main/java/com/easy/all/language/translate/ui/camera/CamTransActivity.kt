/*
 * Runs a camera screen that shows a live preview, takes a photo, crops it to the part visible on
 * screen and passes it to showResult for recognition and translation. One integer, currentState,
 * drives the screen: setState moves between the live preview (DEFAULT_STATE, 0), a busy step with
 * the camera closed (STATE_SHOOTING, 1) and the result view (STATE_RESULT, 2), and each state
 * shows, hides, enables or disables its own set of views. onInit builds the view wiring, routes
 * every click to CamTransClickAction by an integer code, and registers a torch callback and a
 * surface listener. onDestroy undoes both of those. onResume reopens the camera, or leaves that to
 * the surface texture listener, and back presses step from the result view to the live preview.
 */
package com.easy.all.language.translate.ui.camera

import androidx.viewbinding.ViewBindings
import android.view.View
import app.ads.AdDisplayController
import app.config.AiConstants
import app.analytics.EventReporter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.AnimationDrawable
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.camera.CamTransClickAction
import app.camera.Camera2BaseActivity
import app.camera.ClickListenerFactory
import app.camera.FromTypeEnum
import app.camera.MiscClickAction
import app.camera.SurfaceListenerHolder
import app.camera.TorchStateCallback
import app.view.ViewBinder
import com.easy.all.language.translate.ui.camera.widget.AutoFitTextureView
import com.easy.all.language.translate.ui.camera.widget.NoteImageView
import com.easy.all.language.translate.ui.widget.AITypeSwitcher
import com.hjq.permissions.XXPermissions
import app.language.CallbackAdapter
import app.language.LanguageModels
import app.language.LanguageSettings
import app.language.SpeechPlayer
import camera.CameraCallbackRunnable
import camera.CameraControllerHolder
import app.binding.ActivityCamTransBinding as CameraScreenBinding
import app.camera.getOnBackPressedDispatcher
import app.camera.registerForActivityResult
import app.camera.setOnUpdateModel
import app.camera.RestartPreviewTask
import app.camera.showPreviewFocus
import kotlin.jvm.internal.Ref
import app.support.DisplayUtils
import kotlinx.coroutines.launch
import exif.ExifReader
import app.floating.SwitchAction
import app.util3.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wordle.ActivityBackCallback
import app.ads2.StatusBarUtils
import app.support.FileIntentUtil
import app.support.PromoController
import app.ui.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Camera and capture plumbing (openCamera, closeCamera, photoFile, previewWidth, flashMode,
 * surfaceTextureListener) come from Camera2BaseActivity. This class supplies the view binding, the
 * texture, the saving of each captured image and the screen states.
 */
class CamTransActivity : Camera2BaseActivity() {

    /**
     * saveImage sets this on the main thread after rotating and cropping the photo. It is null
     * when decoding or rotating fails.
     */
    var capturedBitmap: Bitmap? = null
    var transResults: List<Any?>? = null
    /**
     * The first onResume sets this to true and opens the camera without checking permission. Every
     * later onResume opens the camera only when the CAMERA permission is granted.
     */
    var cameraPermissionRequested = false
    /**
     * onBackPressed clears this when it leaves the result view for the live preview.
     */
    var photoTaken = false

    /**
     * STATE_RESULT and STATE_SHOOTING share one value space with DEFAULT_STATE (0) in the
     * companion object, and setState compares against all three.
     */
    val STATE_RESULT = 2
    val STATE_SHOOTING = 1

    /**
     * Only setState writes this. onBackPressed, refreshResult and currentMode read it, so it
     * always names the layout setState last applied.
     */
    var currentState = DEFAULT_STATE

    /** The photo the recognised labels belong to. */
    var resultBitmap: Bitmap? = null

    /** The state transResultDisplay puts the screen in once the labels are drawn: the result state. */
    val resultMode: Int get() = STATE_RESULT

    /**
     * Passes its argument straight to setState, so any state value is accepted.
     */
    fun applyResultMode(mode: Int) = setState(mode)

    /**
     * The same instance goes to CameraCallbackRunnable with code 0 in onInit and with code 1 in
     * onDestroy, so both calls refer to one listener.
     */
    val surfaceListener = SurfaceListenerHolder(this, 0)

    /**
     * Non-null only between registration in onInit and the unregister in onDestroy, which also
     * clears it.
     */
    private var torchCallback: TorchStateCallback? = null

    /** Result-mode members CamTransClickAction uses: a model change while a result shows scans again. */
    val currentMode: Int get() = currentState
    val targetMode: Int get() = STATE_RESULT
    /**
     * defaultZoom yields the shooting value 1, and setZoom hands any value straight to setState,
     * so both act on the screen state rather than on a zoom level.
     */
    val defaultZoom: Int get() = STATE_SHOOTING
    fun setZoom(state: Int) = setState(state)
    var torchOn = false
    /**
     * Delegates to changeFlashMode in the base class.
     */
    fun applyTorchMode(mode: Int) = changeFlashMode(mode)
    /**
     * A getter reads permissionLauncher each time it is accessed. A plain initialised val here
     * would read that field before its own initialiser below had run and get null.
     */
    val imagePickerLauncher get() = permissionLauncher

    /** After a language change: the labels follow, and a shown result is recognised and translated again. */
    fun refreshResult() {
        // Labels are refreshed first, so they already show the new languages while the scan
        // restarts.
        updateLabels()
        if (currentState == STATE_RESULT) {
            // setState(STATE_SHOOTING) closes the camera, hides the capture button and shows the
            // progress bar before RestartPreviewTask is launched on DisplayUtils.coroutineScope
            // with a null argument.
            setState(STATE_SHOOTING)
            DisplayUtils.coroutineScope.launch(block = RestartPreviewTask(this, null))
        }
    }

    /**
     * Created as a field initialiser, so the registration happens while the activity is being
     * constructed. Other code reaches it through imagePickerLauncher.
     */
    val permissionLauncher = registerForActivityResult(
        FileIntentUtil(2),
        CallbackAdapter(this, 22)
    )

    /**
     * Inflates the layout without a parent and resolves every required child by id. The binding is
     * returned only when all lookups succeed; otherwise a NullPointerException names the first
     * missing resource.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558430, null, false)
        // Before each lookup, missingId is set to the id about to be looked up. If the fourth
        // lookup fails, missingId already holds the fourth id and the error names that resource.
        var missingId = 2131362520
        // Looks up every required child view and stops at the first one that is missing
        missing@ do {
            val cameraLayout = ViewBindings.findChildViewById(view, 2131362520) as ConstraintLayout? ?: break@missing
            missingId = 2131362555
            // Some lookups, like this one, are only checked for presence and are not passed into
            // the binding.
            ViewBindings.findChildViewById(view, 2131362555) as ConstraintLayout? ?: break@missing
            missingId = 2131362591
            ViewBindings.findChildViewById(view, 2131362591) as ConstraintLayout? ?: break@missing
            missingId = 2131362753
            val topFrame = ViewBindings.findChildViewById(view, 2131362753) as FrameLayout? ?: break@missing
            missingId = 2131362762
            val middleFrame = ViewBindings.findChildViewById(view, 2131362762) as FrameLayout? ?: break@missing
            missingId = 2131362766
            val flShoot = ViewBindings.findChildViewById(view, 2131362766) as FrameLayout? ?: break@missing
            missingId = 2131363073
            val ivBack = ViewBindings.findChildViewById(view, 2131363073) as AppCompatImageView? ?: break@missing
            missingId = 2131363079
            val ivCancel = ViewBindings.findChildViewById(view, 2131363079) as AppCompatImageView? ?: break@missing
            missingId = 2131363086
            val ivCopy = ViewBindings.findChildViewById(view, 2131363086) as AppCompatImageView? ?: break@missing
            missingId = 2131363105
            val ivFlash = ViewBindings.findChildViewById(view, 2131363105) as AppCompatImageView? ?: break@missing
            missingId = 2131363159
            val ivShare = ViewBindings.findChildViewById(view, 2131363159) as AppCompatImageView? ?: break@missing
            missingId = 2131363160
            val captureButton = ViewBindings.findChildViewById(view, 2131363160) as AppCompatImageView? ?: break@missing
            missingId = 2131363161
            val zoomInButton = ViewBindings.findChildViewById(view, 2131363161) as AppCompatImageView? ?: break@missing
            missingId = 2131363176
            val ivSwap = ViewBindings.findChildViewById(view, 2131363176) as AppCompatImageView? ?: break@missing
            missingId = 2131363187
            val ivVoice = ViewBindings.findChildViewById(view, 2131363187) as AppCompatImageView? ?: break@missing
            missingId = 2131363214
            val overlayView = ViewBindings.findChildViewById<View>(view, 2131363214) ?: break@missing
            missingId = 2131363215
            val gridView = ViewBindings.findChildViewById<View>(view, 2131363215) ?: break@missing
            missingId = 2131363216
            val focusView = ViewBindings.findChildViewById<View>(view, 2131363216) ?: break@missing
            missingId = 2131363217
            val shutterView = ViewBindings.findChildViewById<View>(view, 2131363217) ?: break@missing
            missingId = 2131363225
            val noteImage = ViewBindings.findChildViewById(view, 2131363225) as NoteImageView? ?: break@missing
            missingId = 2131363228
            val sourceSwitcher = ViewBindings.findChildViewById(view, 2131363228) as AITypeSwitcher? ?: break@missing
            missingId = 2131363229
            val targetSwitcher = ViewBindings.findChildViewById(view, 2131363229) as AITypeSwitcher? ?: break@missing
            missingId = 2131363242
            val llDst = ViewBindings.findChildViewById(view, 2131363242) as LinearLayout? ?: break@missing
            missingId = 2131363261
            val panelTwo = ViewBindings.findChildViewById(view, 2131363261) as LinearLayout? ?: break@missing
            missingId = 2131363262
            val panelThree = ViewBindings.findChildViewById(view, 2131363262) as LinearLayout? ?: break@missing
            missingId = 2131363270
            ViewBindings.findChildViewById(view, 2131363270) as LinearLayout? ?: break@missing
            missingId = 2131363272
            val panelFour = ViewBindings.findChildViewById(view, 2131363272) as LinearLayout? ?: break@missing
            missingId = 2131363278
            val llSrc = ViewBindings.findChildViewById(view, 2131363278) as LinearLayout? ?: break@missing
            missingId = 2131363284
            val panelSix = ViewBindings.findChildViewById(view, 2131363284) as LinearLayout? ?: break@missing
            missingId = 2131363640
            val picture = ViewBindings.findChildViewById(view, 2131363640) as AppCompatImageView? ?: break@missing
            missingId = 2131363648
            val progressBar = ViewBindings.findChildViewById(view, 2131363648) as ProgressBar? ?: break@missing
            missingId = 2131363670
            val hintLayout = ViewBindings.findChildViewById(view, 2131363670) as ConstraintLayout? ?: break@missing
            missingId = 2131363772
            val resultLayout = ViewBindings.findChildViewById(view, 2131363772) as ConstraintLayout? ?: break@missing
            missingId = 2131363834
            val texture = ViewBindings.findChildViewById(view, 2131363834) as AutoFitTextureView? ?: break@missing
            missingId = 2131364016
            val titleText = ViewBindings.findChildViewById(view, 2131364016) as TextView? ?: break@missing
            missingId = 2131364082
            val tvOrg = ViewBindings.findChildViewById(view, 2131364082) as TextView? ?: break@missing
            missingId = 2131364127
            val statusText = ViewBindings.findChildViewById(view, 2131364127) as TextView? ?: break@missing
            missingId = 2131364161
            ViewBindings.findChildViewById(view, 2131364161) as TextView? ?: break@missing
            missingId = 2131364172
            val tvTrans = ViewBindings.findChildViewById(view, 2131364172) as TextView? ?: break@missing
            missingId = 2131364207
            val dividerOne = ViewBindings.findChildViewById<View>(view, 2131364207) ?: break@missing
            missingId = 2131364209
            val dividerTwo = ViewBindings.findChildViewById<View>(view, 2131364209) ?: break@missing
            missingId = 2131364217
            val dividerThree = ViewBindings.findChildViewById<View>(view, 2131364217) ?: break@missing
            missingId = 2131364224
            val dividerFour = ViewBindings.findChildViewById<View>(view, 2131364224) ?: break@missing
            // The constructor arguments are positional, so their order must match
            // CameraScreenBinding's parameter order. A swap of two views of the same type would
            // compile but wire the wrong view.
            val binding = CameraScreenBinding(
                view as ConstraintLayout,
                cameraLayout, topFrame, middleFrame, flShoot,
                ivBack, ivCancel, ivCopy, ivFlash, ivShare,
                captureButton, zoomInButton, ivSwap, ivVoice, overlayView,
                gridView, focusView, shutterView, noteImage,
                sourceSwitcher, targetSwitcher, llDst, panelTwo,
                panelThree, panelFour, llSrc, panelSix,
                picture, progressBar, hintLayout, resultLayout, texture,
                titleText, tvOrg, statusText, tvTrans, dividerOne,
                dividerTwo, dividerThree, dividerFour
            )
            return binding
        } while (false)
        // Reached only through a break from the block above. getResourceName turns the missing id
        // into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Order matters: the binding is used throughout, and setState(DEFAULT_STATE) with updateLabels
     * runs last, after every listener and switcher has been set up.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        disableLightStatusBar()
        StatusBarUtils.setStatusBarColor(this, getColor(2131099800))

        val intent = getIntent()
        // The flag is false when there is no intent or no extra. start() always writes it, so
        // screens launched through start() carry an explicit value.
        val z = intent != null && intent.getBooleanExtra("KEY_MAIN_TAB", false)
        if (z) {
            // Counts an opening from the main tab. The same flag also goes to the back callback
            // registered below.
            PromoController.showCount++
        }
        getOnBackPressedDispatcher().addCallback(
            this,
            ActivityBackCallback(z, this, 1)
        )

        // The banner is attached to topFrame together with the two divider views. The literal
        // arguments are passed as given.
        val adDisplayController = AdDisplayController()
        val baseBinding = binding as CameraScreenBinding
        val msg = binding as CameraScreenBinding
        val bind = binding as CameraScreenBinding
        AdDisplayController.attach(
            adDisplayController,
            this,
            false,
            "Cam_banner",
            baseBinding.topFrame,
            msg.dividerOne,
            bind.dividerTwo,
            0,
            390
        )


        val intent2 = getIntent()
        if (intent2 != null) {
            // FromTypeEnum.valueOf accepts only an exact constant name. start() writes from?.name,
            // so a null source gives no extra, and then no event is logged.
            val enumValue = intent2.getStringExtra("from_type")?.let { FromTypeEnum.valueOf(it) }
            if (enumValue != null) {
                EventReporter.logEventWithArg("DT_Cam_trans", enumValue.value)

            }
        }



        val cachePath = LanguageSettings.cachePath
        // A fixed file name under LanguageSettings.cachePath, set before any capture can happen.
        photoFile = File(cachePath, "tempPhoto.jpg")
        val instance = CameraControllerHolder.instance
        // Posted to the main thread with code 0. onDestroy posts the matching runnable with code 1
        // for the same listener.
        this.surfaceListener?.also { callback ->
            AppUtils.runOnMainThread(
                CameraCallbackRunnable(
                    instance,
                    callback,
                    0
                )
            )
        }

        val manager = getSystemService("camera") as CameraManager
        val callbackForTorch = TorchStateCallback(this)
        torchCallback = callbackForTorch
        // Handler() with no arguments binds to the looper of the calling thread, so torch changes
        // are delivered on the thread that ran onInit.
        manager.registerTorchCallback(callbackForTorch, Handler())

        // Each view gets its own CamTransClickAction, and the integer selects the action it runs.
        // Views use codes 1 to 13, and the two switchers below use 14 and 0.
        val listener1 = CamTransClickAction(this, 10);
        ViewBinder.bindClick(listener1, (binding as CameraScreenBinding).ivBack)

        val listener2 = CamTransClickAction(this, 1);
        ViewBinder.bindClick(listener2, (binding as CameraScreenBinding).ivCancel)

        val listener3 = CamTransClickAction(this, 2);
        ViewBinder.bindClick(listener3, (binding as CameraScreenBinding).ivFlash)

        val listener4 = CamTransClickAction(this, 3);
        ViewBinder.bindClick(listener4, (binding as CameraScreenBinding).flShoot)

        val listener5 = CamTransClickAction(this, 4);
        ViewBinder.bindClick(listener5, (binding as CameraScreenBinding).picture)

        val listener6 = CamTransClickAction(this, 5);
        ViewBinder.bindClick(listener6, (binding as CameraScreenBinding).ivSwap)

        val listener7 = CamTransClickAction(this, 6);
        ViewBinder.bindClick(listener7, (binding as CameraScreenBinding).llSrc)

        val listener8 = CamTransClickAction(this, 7);
        ViewBinder.bindClick(listener8, (binding as CameraScreenBinding).llDst)

        val listener9 = CamTransClickAction(this, 8);
        ViewBinder.bindClick(listener9, (binding as CameraScreenBinding).ivCopy)

        val listener10 = CamTransClickAction(this, 9);
        ViewBinder.bindClick(listener10, (binding as CameraScreenBinding).ivVoice)

        val listener11 = CamTransClickAction(this, 11);
        ViewBinder.bindClick(listener11, (binding as CameraScreenBinding).ivShare)

        val listener12 = CamTransClickAction(this, 12);
        ViewBinder.bindClick(listener12, (binding as CameraScreenBinding).tvTrans)

        val listener13 = CamTransClickAction(this, 13);
        ViewBinder.bindClick(listener13, (binding as CameraScreenBinding).tvOrg)

        (binding as CameraScreenBinding).noteImage.setOnSingleClick(ClickListenerFactory(this, 3))

        (binding as CameraScreenBinding).noteImage.setTouchLabelCallback(MiscClickAction(0))

        // Both switchers start from the same default model.
        val defaultModel = AiConstants.defaultModel

        (binding as CameraScreenBinding).targetSwitcher.setup(defaultModel)

        // Code 14 is for the target switcher and code 0 for the source switcher, so a model change
        // on either side can be told apart.
        val listener14 = CamTransClickAction(this, 14);
        (binding as CameraScreenBinding).targetSwitcher.setOnUpdateModel(listener14)

        (binding as CameraScreenBinding).sourceSwitcher.setup(defaultModel)

        (binding as CameraScreenBinding).sourceSwitcher.setOnUpdateModel(CamTransClickAction(this, 0))

        // Starts on the live preview layout. updateLabels then fills the language names and picks
        // switchers or panels by connectivity.
        setState(DEFAULT_STATE)
        updateLabels()
    }

    /**
     * The base class uses this view as the camera preview surface.
     */
    override fun getTextureView(): AutoFitTextureView {
        return (binding as CameraScreenBinding).texture
    }

    /**
     * Copies plane 0 into a byte array and writes it unchanged to file, then decodes, rotates and
     * crops the file. This runs off the main thread, and only the two
     * withContext(Dispatchers.Main) blocks touch views or activity fields.
     */
    override suspend fun saveImage(image: Image, file: File) {
        val cameraBinding = binding as CameraScreenBinding

        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)

        // A failed write is only printed and not rethrown. Decoding still runs, and an unreadable
        // file then takes the null-bitmap branch below.
        fun run() {
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                fos.write(bytes)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        run()

        var bitmap: Bitmap? = BitmapFactory.decodeFile(file.getAbsolutePath())

        // If decoding fails, the screen returns to the live preview and no result is shown.
        if (bitmap == null) {
            withContext(Dispatchers.Main) {
                setState(DEFAULT_STATE)
            }
            return
        }

        val orientation = ExifReader(file).orientation()
        var rotationDegree = 0

        // Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Any other value leaves
        // rotationDegree at 0 and the photo as stored.
        when (orientation) {
            3 -> rotationDegree = 180
            6 -> rotationDegree = 90
            8 -> rotationDegree = 270
        }

        if (rotationDegree % 360 != 0) {
            try {
                val matrix = Matrix()
                matrix.postRotate(rotationDegree.toFloat())

                // The filter flag smooths the rotated pixels. The result is a new bitmap, so the
                // unrotated one can be freed below.
                val rotated = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix,
                    true
                )
                try {
                    // Frees the unrotated pixels straight away. Errors from recycling are ignored
                    // so they cannot stop the rotated photo from being used.
                    bitmap.recycle()
                } catch (e: Throwable) {
                }
                bitmap = rotated
            } catch (e: Throwable) {
                // A failed rotation leaves no bitmap at all. capturedBitmap then becomes null, and
                // both the preview and showResult are skipped.
                bitmap = null
            }
        }

        var finalBitmap = bitmap

        // Crop the photo to the part of the preview that is visible on screen
        if (bitmap != null) {
            // Crops the width to a centred band when the preview texture is wider than its layout.
            // For a 3000-wide bitmap, a 1200 texture and a 1080 layout: offset 60, startX
            // 3000*60/1200 = 150, width 3000*1080/1200 = 2700, so 150 columns are dropped on each
            // side.
            if (cameraBinding.texture.getWidth() > cameraBinding.cameraLayout.width) {
                val cropXOffset =
                    (cameraBinding.texture.getWidth() - cameraBinding.cameraLayout.width) / 2
                val startX = bitmap.getWidth() * cropXOffset / cameraBinding.texture.getWidth()
                val cropWidth =
                    bitmap.getWidth() * cameraBinding.cameraLayout.width / cameraBinding.texture.getWidth()

                finalBitmap = Bitmap.createBitmap(
                    bitmap,
                    startX,
                    0,
                    cropWidth,
                    bitmap.getHeight()
                )
            }

            // The height crop starts at row 0, so it keeps the top of the photo rather than a
            // centred band. For example, a bitmap 4000 high with a layout 1800 high and a texture
            // 2000 high keeps 4000*1800/2000 = 3600 rows. This crop is built from the width-cropped
            // result.
            if (cameraBinding.texture.getHeight() > cameraBinding.cameraLayout.height) {
                val source: Bitmap = finalBitmap ?: bitmap
                val previewAspectHeight =
                    source.getHeight() * cameraBinding.cameraLayout.height / cameraBinding.texture.getHeight()

                finalBitmap = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    previewAspectHeight
                )
            }
        }

        // Falls back to the rotated bitmap when neither crop applied.
        val resizedBitmap = finalBitmap ?: bitmap

        withContext(Dispatchers.Main) {
            capturedBitmap = resizedBitmap
            // The photo is shown in place of the preview while it is read, as the gallery path does.
            if (resizedBitmap != null) showPreviewFocus(this@CamTransActivity, Ref.ObjectRef<Bitmap?>().apply { element = resizedBitmap })
        }

        // This is a separate main-thread step that checks whether the activity is finishing or
        // destroyed after the suspending work. A closed screen then gets no result.
        withContext(Dispatchers.Main) {
            resizedBitmap?.let {
                if (isFinishing() || isDestroyed()) {
                    return@withContext
                }
                showResult(it)
            }
        }
    }

    /**
     * Stores the state before changing any view. A value other than 0, 1 or 2 is still stored but
     * changes no view.
     */
    fun setState(state: Int) {
        this.currentState = state

        val cameraBinding = binding as CameraScreenBinding

        // Live preview: the preview and its overlays show, the controls are enabled, and any
        // playing speech stops with the voice animation reset to its first frame.
        if (state == DEFAULT_STATE) {
            this.setControlsEnabled(true)
            cameraBinding.panelSix.setVisibility(View.VISIBLE)
            cameraBinding.panelFour.setVisibility(View.VISIBLE)
            cameraBinding.progressBar.setVisibility(View.GONE)
            cameraBinding.noteImage.setVisibility(View.GONE)
            cameraBinding.texture.setVisibility(View.VISIBLE)
            cameraBinding.overlayView.setVisibility(View.VISIBLE)
            cameraBinding.gridView.setVisibility(View.VISIBLE)
            cameraBinding.focusView.setVisibility(View.VISIBLE)
            cameraBinding.shutterView.setVisibility(View.VISIBLE)
            cameraBinding.ivCancel.setVisibility(View.GONE)
            cameraBinding.ivBack.setVisibility(View.VISIBLE)
            cameraBinding.captureButton.setVisibility(View.VISIBLE)
            cameraBinding.zoomInButton.setVisibility(View.VISIBLE)
            cameraBinding.ivFlash.setVisibility(View.VISIBLE)
            cameraBinding.hintLayout.setVisibility(View.GONE)
            cameraBinding.resultLayout.setVisibility(View.VISIBLE)
            cameraBinding.flShoot.setEnabled(true)
            SpeechPlayer.stop()
            val ivVoice = cameraBinding.ivVoice
            val drawable = ivVoice.drawable
            val animDrawable = drawable as? AnimationDrawable
            if (animDrawable != null) {
                animDrawable.stop()
                animDrawable.selectDrawable(0)
            }
        } else if (state == STATE_SHOOTING) {
            closeCamera()
            this.setControlsEnabled(false)
            cameraBinding.ivFlash.setVisibility(View.GONE)
            cameraBinding.texture.setVisibility(View.INVISIBLE)
            cameraBinding.progressBar.setVisibility(View.VISIBLE)
            cameraBinding.captureButton.setVisibility(View.GONE)
            cameraBinding.zoomInButton.setVisibility(View.VISIBLE)
            cameraBinding.ivBack.setVisibility(View.VISIBLE)
            cameraBinding.ivCancel.setVisibility(View.GONE)
            cameraBinding.hintLayout.setVisibility(View.GONE)
            cameraBinding.resultLayout.setVisibility(View.VISIBLE)
            cameraBinding.panelSix.setVisibility(View.GONE)
            cameraBinding.flShoot.setEnabled(false)
            cameraBinding.noteImage.setEnabled(false)
        } else if (state == STATE_RESULT) {
            this.setControlsEnabled(true)
            cameraBinding.panelSix.setVisibility(View.GONE)
            cameraBinding.ivFlash.setVisibility(View.GONE)
            cameraBinding.overlayView.setVisibility(View.GONE)
            cameraBinding.gridView.setVisibility(View.GONE)
            cameraBinding.focusView.setVisibility(View.GONE)
            cameraBinding.shutterView.setVisibility(View.GONE)
            cameraBinding.progressBar.setVisibility(View.GONE)
            cameraBinding.captureButton.setVisibility(View.VISIBLE)
            cameraBinding.ivCancel.setVisibility(View.VISIBLE)
            cameraBinding.ivBack.setVisibility(View.GONE)
            cameraBinding.zoomInButton.setVisibility(View.GONE)
            cameraBinding.hintLayout.setVisibility(View.VISIBLE)
            cameraBinding.resultLayout.setVisibility(View.GONE)
            cameraBinding.texture.setVisibility(View.INVISIBLE)
            cameraBinding.flShoot.setEnabled(true)
        }
    }

    /**
     * setState calls this first in every branch, so these four controls follow the state: enabled
     * on the preview and result views, disabled while shooting.
     */
    fun setControlsEnabled(enabled: Boolean) {
        val cameraBinding = binding as CameraScreenBinding
        cameraBinding.llSrc.setEnabled(enabled)
        cameraBinding.llDst.setEnabled(enabled)
        cameraBinding.ivSwap.setEnabled(enabled)
        cameraBinding.ivFlash.setEnabled(enabled)
    }

    /**
     * Checks whether a model can translate the current language pair and passes that to
     * PromoController.showWithFallback. The bitmap reaches only the SwitchAction, which runs when
     * the lambda is invoked.
     */
    fun showResult(rotateBmp: Bitmap) {
        val sourceType = LanguageSettings.sourceLanguage
        val targetType = LanguageSettings.targetLanguage
        val isAvailable = LanguageModels.canTranslate(sourceType, targetType)

        val confirmListener = ClickListenerFactory(this, 2)
        val cancelAction = SwitchAction(7, rotateBmp, this)

        PromoController.showWithFallback(
            this,
            isAvailable,
            null,
            null,
            false,
            confirmListener,
            { cancelAction() },
            28
        )
    }

    /**
     * statusText gets the source language label and titleText gets the target language label, read
     * from LanguageSettings at call time.
     */
    fun updateLabels() {
        val cameraBinding = binding as CameraScreenBinding
        val sourceLanguage = LanguageSettings.sourceLanguage
        cameraBinding.statusText.setText(LanguageSettings.getLanguageLabel(sourceLanguage))

        val targetBinding = binding as CameraScreenBinding
        val targetLanguage = LanguageSettings.targetLanguage
        targetBinding.titleText.setText(LanguageSettings.getLanguageLabel(targetLanguage))

        updateSwitcherVisibility()
    }

    /**
     * Offline, the switchers are hidden, and panelTwo and panelThree show only if the current pair
     * can be translated: with no model for the pair, both are hidden. Online, the switchers show
     * and both panels are hidden.
     */
    fun updateSwitcherVisibility() {
        val context = AppHelper.getAppContext()
        val isOnline = PromoController.isOnline(context)

        val cameraBinding = binding as CameraScreenBinding

        if (!isOnline) {
            val sourceLanguage = LanguageSettings.sourceLanguage
            val targetLanguage = LanguageSettings.targetLanguage
            val canTranslate = LanguageModels.canTranslate(sourceLanguage, targetLanguage)

            if (canTranslate) {
                cameraBinding.panelTwo.setVisibility(View.VISIBLE)
                cameraBinding.panelThree.setVisibility(View.VISIBLE)
            } else {
                cameraBinding.panelTwo.setVisibility(View.GONE)
                cameraBinding.panelThree.setVisibility(View.GONE)
            }
            cameraBinding.sourceSwitcher.setVisibility(View.GONE)
            cameraBinding.targetSwitcher.setVisibility(View.GONE)
        } else {
            cameraBinding.panelTwo.setVisibility(View.GONE)
            cameraBinding.panelThree.setVisibility(View.GONE)
            cameraBinding.sourceSwitcher.setVisibility(View.VISIBLE)
            cameraBinding.targetSwitcher.setVisibility(View.VISIBLE)
        }
    }

    /**
     * While shooting, a back press is ignored. In the result view it returns to the live preview
     * instead of leaving the screen. From the live preview it falls through to the default
     * handling.
     */
    override fun onBackPressed() {
        if (this.currentState != STATE_SHOOTING) {
            if (this.currentState == STATE_RESULT) {
                (this.binding as CameraScreenBinding).ivFlash.setImageResource(2131231883)
                this.photoTaken = false
                // Reopens the camera with the preview size recorded earlier, because
                // STATE_SHOOTING closed it. The flash icon and flashMode are reset to match a
                // fresh preview.
                openCamera(previewWidth, previewHeight)
                flashMode = 0
                setState(DEFAULT_STATE)
                return
            }
            super.onBackPressed()
        }
    }

    /**
     * Mirrors onInit: posts the surface listener runnable with code 1, then unregisters the torch
     * callback and clears the field so it is not unregistered twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        val current = CameraControllerHolder.instance

        val callback = this.surfaceListener
        var cameraCallbackRunnable = if (callback != null) {
            CameraCallbackRunnable(
                current,
                callback,
                1
            )
        } else {
            null
        }

        if (cameraCallbackRunnable != null) {
            AppUtils.runOnMainThread(cameraCallbackRunnable)
        }

        torchCallback?.let {
            (getSystemService("camera") as CameraManager).unregisterTorchCallback(it)
        }
        torchCallback = null
    }

    /**
     * Resets the flash icon and applies flash mode 0 whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        (this.binding as CameraScreenBinding).ivFlash.setImageResource(2131231883)
        applyFlashMode(0)
    }

    /**
     * runCatching swallows any exception in this block, so a failure here leaves the camera closed
     * without crashing the screen.
     */
    override fun onResume() {
        super.onResume()
        runCatching {
            (this.binding as CameraScreenBinding).sourceSwitcher.refresh()

            if (!this.cameraPermissionRequested) {
                this.cameraPermissionRequested = true

                val cameraBinding = this.binding as CameraScreenBinding
                // If the surface is not ready or the texture is not VISIBLE, opening is deferred
                // to surfaceTextureListener. Otherwise the camera opens directly, unless no preview
                // width has been recorded yet (0).
                if (!cameraBinding.texture.isAvailable || cameraBinding.texture.getVisibility() != 0) {
                    cameraBinding.texture.setSurfaceTextureListener(surfaceTextureListener)
                } else {
                    val width = previewWidth
                    if (width != 0) {
                        // A preview width of 0 means no size has been recorded yet, so the camera
                        // is not opened from here.
                        openCamera(width, previewHeight)
                    }
                }
            } else {
                // After the first resume, the camera reopens only when the CAMERA permission is
                // granted; otherwise the preview stays closed.
                if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
                    val cameraBinding = this.binding as CameraScreenBinding
                    if (!cameraBinding.texture.isAvailable || cameraBinding.texture.getVisibility() != 0) {
                        cameraBinding.texture.setSurfaceTextureListener(surfaceTextureListener)
                    } else {
                        val width = previewWidth
                        if (width != 0) {
                            openCamera(width, previewHeight)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops speech and resets the voice animation to its first frame, the same way the live
     * preview state does, so nothing keeps playing once the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        SpeechPlayer.stop()
        val ivVoice = (this.binding as CameraScreenBinding).ivVoice
        val drawable = ivVoice.drawable
        val animDrawable = drawable as? AnimationDrawable
        if (animDrawable != null) {
            animDrawable.stop()
            animDrawable.selectDrawable(0)
        }
    }

    companion object {
        /**
         * The initial state, shared with setState and onInit through the companion object.
         */
        const val DEFAULT_STATE = 0

        /**
         * Puts the extras onInit reads: from_type holds the enum constant's name, or null, and
         * KEY_MAIN_TAB holds the flag.
         */
        fun start(context: android.content.Context, from: FromTypeEnum?, mainTab: Boolean) {
            context.startActivity(
                android.content.Intent(context, CamTransActivity::class.java)
                    .putExtra("from_type", from?.name)
                    .putExtra("KEY_MAIN_TAB", mainTab)
            )
        }
    }
}
