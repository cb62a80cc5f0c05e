/*
 * Base fragment that inflates its view binding once per fragment instance and hands the same root
 * view back whenever the view is recreated. needsBinding is true from construction until the first
 * onViewCreated, and again after onDestroy. While it is true, onCreateView calls createBinding and
 * onViewCreated runs the first-view hooks. Later onCreateView calls reuse binding.root and detach
 * it from whatever parent it still has.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    private var _bindingCreated = false
    private var needsBinding = true

    /**
     * Set only in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: VB

    fun requireViewBinding(): VB = binding

    /**
     * True between onPause and the next onResume.
     */
    var isPaused: Boolean = false

    open fun onFirstViewReady() {}
    /**
     * The result is cast unchecked to VB, so it must really be an instance of the subclass's
     * binding type.
     */
    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    open fun onViewReady(view: View) {
    }

    init {
        System.currentTimeMillis()
        needsBinding = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No view is returned while the fragment is not attached, and binding creation is skipped
        // too.
        if (isAdded.not()) return null
        if (needsBinding) {
            @Suppress("UNCHECKED_CAST")
            binding = createBinding(inflater) as VB
            _bindingCreated = true
            return binding.root
        } else {
            needsBinding = false
            // Reuse the retained view, detaching it from its previous parent
            return binding.root.apply {
                // A view can have only one parent, so the old container must release the retained
                // root before it is returned again.
                with(parent as? ViewGroup) {
                    this?.removeView(this@apply)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onDestroy() {
        super.onDestroy()
        needsBinding = true
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _bindingCreated = false
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run only for the first view of this instance, so recreated views that reuse
        // the root skip them.
        if (needsBinding) {
            onViewReady(view)
            onFirstViewReady()
            needsBinding = false
        }
    }
}
