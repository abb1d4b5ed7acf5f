// Stand-in for com.anychart:AnyChart-Android (DataEntry, ValueDataEntry): named values of one point.
package com.anychart.chart.common.dataentry

open class DataEntry {
    val values = LinkedHashMap<String, Any?>()

    fun setValue(key: String, value: Any?) {
        values[key] = value
    }
}

open class ValueDataEntry(x: String?, value: Number?) : DataEntry() {
    init {
        setValue("x", x)
        setValue("value", value)
    }
}
