// Stand-in for com.anychart:AnyChart-Android (Cartesian): a chart description that nothing renders.
package com.anychart.charts

import com.anychart.core.ChartSettings
import com.anychart.core.cartesian.series.Line
import com.anychart.data.Mapping

class Cartesian {
    /**
     * Every chart call is ignored in this stub, unlike AnyChart, which passes the settings on to
     * the chart it draws.
     */
    fun animation(enabled: Boolean) {}
    fun padding(top: Double, right: Double, bottom: Double, left: Double) {}
    fun crosshair() = ChartSettings()
    fun tooltip() = ChartSettings()
    fun title(text: String) {}
    fun yAxis(index: Int) = ChartSettings()
    fun xAxis(index: Int) = ChartSettings()
    fun legend() = ChartSettings()
    fun line(mapping: Mapping) = Line()
}
