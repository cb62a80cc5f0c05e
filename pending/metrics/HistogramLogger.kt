package metrics

import histogram.HistogramFilter
import histogramfilters.DefaultHistogramFilter

class HistogramLogger {
    /**
     * prefix defaults to null, so the prefixed step runs only when a caller passes one.
     */
    fun logHistogram(name: String, value: Long, prefix: String? = null, tag: String?, filter: HistogramFilter = DefaultHistogramFilter.instance) {
        if (filter.isEnabled()) {
            // the filter is consulted, but nothing is recorded for the histogram
        }
        if (prefix != null) {
            // The prefix and name are joined with a dot, so "net" and "latency" give
            // "net.latency".
            val fullName = prefix + "." + name
            if (filter.isEnabled()) {
                // the filter is consulted, but nothing is recorded for the prefixed histogram
            }
        }
    }
}
