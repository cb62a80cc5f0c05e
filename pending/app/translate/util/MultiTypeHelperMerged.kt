/*
 * Implements several callback and factory interfaces in one class, with the int kind choosing what
 * the two dispatching methods produce. create(container) casts the container to ComponentLookup
 * and builds a model binding, a model manager, a vision component or a recognizer provider from
 * looked-up dependencies, while zza maps one text-recognition object to another. The menu and
 * failure callbacks do nothing, and create() with no arguments hands out a fresh list. kind is a
 * val set at construction, so one instance always takes the same branch.
 */
package app.translate.util

// Parked in pending/, out of the build: the ML Kit (component factories, text recognition mapping),
// appcompat MenuPresenter.Callback and pool-factory parts R8 merged into MultiTypeHelper. Nothing in the
// app reaches them; MultiTypeHelper keeps startOfflineSettings.

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.fragment.app.FragmentActivity
import binding.ModelProviderBinding
import app.bridge.ListenerBridge
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd
import com.google.android.gms.tasks.OnFailureListener
import common.CommonExecutor
import common.ModelRegistry
import components.ComponentContainer
import components.ComponentFactory
import executors.ExecutorProvider
import menu.MenuBuilder
import menu.MenuCallback
import pools.PoolFactory
import recognition.RecognizerOptions
import recognition.RecognizerProvider
import remote.RemoteModel
import runtime.ComponentLookup
import text.TextBlock
import text.TextElement
import translation.ModelInfo
import translation.ModelManager
import translation.ModelStorage
import vision.VisionComponent
import vision.VisionOptions

/**
 * Multi-purpose listener, factory and mapper whose behaviour is chosen by [kind].
 */
open class MultiTypeHelperMerged(@JvmField val kind: Int) : OnFailureListener, ComponentFactory, MenuCallback, PoolFactory, zzu<Any, Any> {

    /**
     * Closing a menu leaves no state to clear here.
     */
    override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {}

    /**
     * Throws NameNotFoundException when no package has the given name, and the result can be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    /**
     * Returning false reports the submenu open as not handled.
     */
    override fun onOpenSubMenu(menu: MenuBuilder?): Boolean = false

    /**
     * Every branch casts the container to ComponentLookup, so any other container type throws
     * ClassCastException. Any kind other than 5, 6 or 10, including 12, falls to the recognizer
     * branch.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        5 -> {
            val e = container as ComponentLookup
            // Passes a provider for ModelInfo, not an instance already looked up.
            ModelProviderBinding(RemoteModel::class.java, e.getProvider(ModelInfo::class.java))
        }
        6 -> {
            val e = container as ComponentLookup
            // The Context is looked up and wrapped twice: once for the manager itself and once
            // inside its ListenerBridge.
            ModelManager(
                zzvy.zze(e.get(Context::class.java)),
                ListenerBridge(zzvy.zze(e.get(Context::class.java))),
                e.get(ModelStorage::class.java),
                e.get(ExecutorProvider::class.java)
            )
        }
        10 -> {
            val e = container as ComponentLookup
            // The looked-up components are requested but not passed on.
            e.get(VisionOptions::class.java)
            e.get(CommonExecutor::class.java)
            e.get(ModelRegistry::class.java)
            // Built with 0 no matter what the three lookups above return.
            VisionComponent(0)
        }
        else -> {
            val e = container as ComponentLookup
            RecognizerProvider(e.get(RecognizerOptions::class.java), e.get(CommonExecutor::class.java))
        }
    }

    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun create(): Any = ArrayList<Any>()

    /**
     * Failures are dropped with no logging or retry.
     */
    override fun onFailure(e: Exception) {}

    /**
     * Kind 12 wraps a zzvd. Every other kind treats arg as a TextBlock and returns its source, so
     * a mismatched argument throws ClassCastException.
     */
    override fun zza(arg: Any): Any = when (kind) {
        12 -> {
            val source = arg as zzvd
            // Both results are discarded and only the calls are made.
            source.zzb()
            source.zza()
            TextElement(source)
        }
        else -> {
            val v = (arg as TextBlock).getSource()
            v
        }
    }

}
