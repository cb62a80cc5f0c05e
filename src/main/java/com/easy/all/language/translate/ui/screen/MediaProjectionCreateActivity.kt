/*
 * Asks the system for screen-capture consent for the capture service and shows nothing of its own:
 * the window is made transparent and the layout is emptied. The capture mode and target file are
 * read from the intent on creation and again on every new intent. Each time, requestScreenCapture
 * decides whether the consent dialog is needed. The consent result goes to the launcher registered
 * at construction, which hands it to CallbackAdapter with 4.
 */
package com.easy.all.language.translate.ui.screen

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import app.dialog2.BindingActivity
import binding.MediaProjectionCreateBinding
import app.screen.capture.ModeClickListener
import app.view.bindClick
import support.ResultContract
import app.ads2.CallbackAdapter
import app.ads2.StatusBarUtils
import java.io.File

class MediaProjectionCreateActivity : BindingActivity<MediaProjectionCreateBinding>() {

    override fun createBinding(): MediaProjectionCreateBinding {
        return MediaProjectionCreateBinding.inflate(layoutInflater)
    }

    private val projectionManager: MediaProjectionManager by lazy {
        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val screenCaptureLauncher =
        registerForActivityResult(ResultContract(4), CallbackAdapter(this, 4))

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onReady() {}

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.makeTransparent(window)
        StatusBarUtils.applyStyle(this)
        binding.root.removeAllViews()
        // A missing extra keeps the previous mode, so the first launch falls back to 2. The file,
        // by contrast, becomes null when its extra is absent.
        serviceType =
            intent.getIntExtra("EXTRA_SERVICE_TYPE", serviceType)
        pendingFile = intent.getSerializableExtra("EXTRA_FILE") as? File
        requestScreenCapture()
        binding.btnScreenCast.bindClick(ModeClickListener(this, 0))
        binding.btnScreenShot.bindClick(ModeClickListener(this, 1))
        binding.btnScreenRecord.bindClick(ModeClickListener(this, 2))
    }

    var serviceType = 2

    var pendingFile: File? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        serviceType =
            intent.getIntExtra("EXTRA_SERVICE_TYPE", serviceType)
        pendingFile = intent.getSerializableExtra("EXTRA_FILE") as? File
        requestScreenCapture()
    }

    // Types 1 and 4 always ask for a new capture permission; the others reuse a running service.
    private fun requestScreenCapture() {
        val service: MediaProjectionService? = when (serviceType) {
            1 -> {
                MediaProjectionService.instance
                null
            }
            2 -> MediaProjectionService.instance
            4 -> {
                MediaProjectionService.instance
                null
            }
            else -> MediaProjectionService.instance
        }

        // For type 2 and any other type except 1 and 4, an existing instance means the service
        // already has a ready screenshot reader, so consent is not asked again.
        if (service == null) {
            val intent: Intent = projectionManager.createScreenCaptureIntent()

            screenCaptureLauncher.launch(intent)
        }
    }

    /** Asks for capture with the current [serviceType] (ModeClickListener). */
    fun requestCapture() = requestScreenCapture()

    companion object {
        const val DEFAULT_MODE = 0
    }
}
