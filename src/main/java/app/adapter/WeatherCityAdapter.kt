package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.BaseApplication

/**
 * A RecyclerView adapter over a list of rows of any kind (language lists, offline models, weather
 * forecasts): a subclass gives each row's view type, makes its holder and binds it. Its subclasses
 * spell the three hooks in three ways; each overrides one spelling of each.
 */
abstract class WeatherCityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()

    private var recyclerContext: Context? = null

    /** The list's context once the adapter is attached, else the app context. */
    fun getContext(): Context = recyclerContext ?: BaseApplication.localizedContext()

    fun context(): Context = getContext()

    /** Replaces all rows. */
    fun submitList(list: List<Any>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    open fun getViewType(position: Int, items: List<Any>): Int = getItemViewType(position, items)

    open fun getItemViewType(position: Int, items: List<Any>): Int = 0

    open fun bindItem(position: Int, holder: RecyclerView.ViewHolder, item: Any?) = bindViewHolder(position, holder, item)

    open fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: Any?) = onBind(position, holder, item)

    open fun onBind(position: Int, holder: RecyclerView.ViewHolder, item: Any?) {}

    open fun createHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(context, parent, viewType)

    open fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreate(context, parent, viewType)

    open fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        throw IllegalStateException("${javaClass.name} creates no view holders")

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getViewType(position, items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent.context, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(position, holder, items.getOrNull(position))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerContext = recyclerView.context
    }
}
