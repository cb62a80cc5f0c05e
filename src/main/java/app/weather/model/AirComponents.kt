/*
 * Holds pollutant concentrations that Gson reads from the annotated JSON keys, and turns the PM2.5
 * value into an air-quality index. calculateAqi finds the concentration band that contains pm25
 * and passes that band's bounds to FloatLerp.interpolate. The other pollutant fields are not read
 * by the code here.
 */
package app.weather.model

import app.calc.FloatLerp
import com.google.gson.annotations.SerializedName

class AirComponents {
    @SerializedName("co")
    private var co = 0f

    @SerializedName("no")
    private var no = 0f

    @SerializedName("no2")
    private var no2 = 0f

    @SerializedName("o3")
    private var o3 = 0f

    @SerializedName("so2")
    private var so2 = 0f

    @SerializedName("pm2_5")
    private var pm25 = 0f

    @SerializedName("pm10")
    private var pm10 = 0f

    @SerializedName("nh3")
    private var nh3 = 0f

    fun calculateAqi(): Float {
        var cLow = 0.0f
        var cHigh: Float
        var iLow: Float
        var iHigh: Float
        // Each band includes its upper bound: 12 falls in the first band and 12.01 in the second.
        // Values above 250.4, and any value that no earlier branch accepts, use the 301–500 band.
        if (pm25 in 0f..12f) {
            iLow = 0.0f; iHigh = 50.0f; cLow = 0.0f; cHigh = 12.0f
        } else if (pm25 > 12f && pm25 <= 35.4f) {
            iLow = 51.0f; iHigh = 100.0f; cLow = 12.0f; cHigh = 35.4f
        } else if (pm25 > 35.4f && pm25 <= 55.4f) {
            iLow = 101.0f; iHigh = 150.0f; cLow = 35.4f; cHigh = 55.4f
        } else if (pm25 > 55.4f && pm25 <= 150.4f) {
            iLow = 151.0f; iHigh = 200.0f; cLow = 55.4f; cHigh = 150.4f
        } else if (pm25 > 150.4f && pm25 <= 250.4f) {
            iLow = 201.0f; iHigh = 300.0f; cLow = 150.4f; cHigh = 250.4f
        } else {
            iLow = 301.0f; iHigh = 500.0f; cLow = 250.4f; cHigh = 500.0f
        }
        // The third argument is index span over concentration span. For pm25 = 20 the band is
        // 12–35.4, which gives (100 − 51) / (35.4 − 12) ≈ 2.094 index points per unit of
        // concentration.
        return FloatLerp.interpolate(pm25, cLow, (iHigh - iLow) / (cHigh - cLow), iLow)
    }
}
