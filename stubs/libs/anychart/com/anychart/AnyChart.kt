// Stand-in for com.anychart:AnyChart-Android (AnyChart, AnyChartView): a renderer; the view draws nothing.
package com.anychart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.anychart.charts.Cartesian

object AnyChart {
    fun line() = Cartesian()
}

/**
 * Takes the chart and shows nothing; once it has one the progress view it was given is hidden.
 */
class AnyChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var progressBar: View? = null

    fun setProgressBar(progressBar: View?) {
        this.progressBar = progressBar
    }

    fun setZoomEnabled(value: Boolean) {}

    fun setChart(chart: Cartesian) {
        progressBar?.visibility = View.GONE
    }
}
