/*
 * Base AppCompatDialog that inflates its view binding in onCreate with no parent and sets it as
 * the content. It then runs setupListeners followed by setupViews. The binding getter throws if it
 * is read before onCreate.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

abstract class BindingDialog<VB : ViewBinding>(context: Context, themeResId: Int = 0) : AppCompatDialog(context, themeResId) {
    private var _binding: VB? = null

    val binding: VB
        @JvmName("bindingValue") get() = _binding ?: throw IllegalStateException("${javaClass.name}: binding read before onCreate")

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding(layoutInflater, null) as VB
        setContentView(binding.root)
        // Listeners are attached before the views are set up, so setupViews can rely on them.
        setupListeners()
        setupViews()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun setupListeners()

    fun getBinding(): VB = binding
}
