package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * The binding is inflated with no parent in onCreate; getBinding before that throws because the
 * property is lateinit.
 */
abstract class BindingDialog(context: Context) : AppCompatDialog(context, 0) {
    private lateinit var binding: ViewBinding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        binding = createBinding(layoutInflater, null)
        setContentView(binding.root)
        // Listeners are set up before views, matching the fragment bases.
        setupListeners()
        setupViews()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun setupListeners()

    fun getBinding(): ViewBinding = binding
}
