package app.ui.weather

import com.easy.all.language.translate.ui.weather.WeatherActivity

/**
 * Returns one of an activity's ComponentActivity view-model accessors. All
 * three bodies are single framework calls on [activity]; the kind selects
 * which one to forward to.
 */
internal class ViewModelAccessor(
    private val activity: WeatherActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
