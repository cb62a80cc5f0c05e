package databinding

/** ValueHolder (the weather ad listener) names the weather screen's binding this way. */
typealias ActivityWeatherBinding = app.binding.WeatherBinding
