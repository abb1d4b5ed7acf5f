// Stand-in for com.anychart:AnyChart-Android (Line series): nothing renders it.
package com.anychart.core.cartesian.series

import com.anychart.core.ChartSettings

class Line {
    fun name(name: String?) = this
    fun hovered() = ChartSettings()
    fun tooltip() = ChartSettings()
}
