// Stand-in for com.anychart:AnyChart-Android: the settings objects (crosshair, tooltip, axis, legend, markers) as one no-op builder.
package com.anychart.core

import com.anychart.enums.Anchor
import com.anychart.enums.MarkerType
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke

class ChartSettings {
    /**
     * Every setter ignores its argument and returns this same object, unlike AnyChart, whose
     * separate settings objects apply each value to the drawn chart.
     */
    fun enabled(value: Boolean) = this
    fun yLabel(value: Boolean) = this
    fun yStroke(stroke: Stroke?, thickness: Number?, dashPattern: String?, lineJoin: String?, lineCap: String?) = this
    fun positionMode(mode: TooltipPositionMode) = this
    fun title(text: String?) = this
    fun labels() = this
    fun padding(top: Double, right: Double, bottom: Double, left: Double) = this
    fun markers() = this
    fun type(type: MarkerType) = this
    fun size(size: Double) = this
    fun position(position: String) = this
    fun anchor(anchor: Anchor) = this
    fun offsetX(offset: Double) = this
    fun offsetY(offset: Double) = this
    fun fontSize(size: Double) = this
}
