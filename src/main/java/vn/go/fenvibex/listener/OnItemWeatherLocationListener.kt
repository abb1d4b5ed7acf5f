package vn.go.fenvibex.listener

import vn.go.fenvibex.model.ItemWeatherLocation

/**
 * Changes to the followed weather locations; each screen overrides the ones it reports.
 */
interface OnItemWeatherLocationListener {
    fun onAdd(itemObj: ItemWeatherLocation) {}
    fun onRemove(itemObj: ItemWeatherLocation) {}
    fun onSelected(itemObj: ItemWeatherLocation) {}
    fun onReset() {}
}
