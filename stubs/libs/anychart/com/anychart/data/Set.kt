// Stand-in for com.anychart:AnyChart-Android (data Set and Mapping): holds the entries it is given.
package com.anychart.data

import com.anychart.chart.common.dataentry.DataEntry

class Set private constructor() {
    private var entries: List<DataEntry> = emptyList()

    fun data(data: List<DataEntry>) {
        entries = data
    }

    fun mapAs(mapping: String) = Mapping(entries, mapping)

    companion object {
        fun instantiate() = Set()
    }
}

class Mapping(val entries: List<DataEntry>, val mapping: String)
