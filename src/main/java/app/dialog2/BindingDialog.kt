package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The binding is inflated with no parent in onCreate; getBinding before that throws because the
 * property is lateinit.
 */
abstract class BindingDialog(context: Context) : i.y_2(context, 0) {
    private lateinit var binding: e1.a_2

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        binding = createBinding(layoutInflater, null)
        setContentView(binding.root)
        // Listeners are set up before views, matching the fragment bases.
        setupListeners()
        setupViews()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): e1.a_2

    abstract fun setupViews()

    abstract fun setupListeners()

    fun getBinding(): e1.a_2 = binding
}
