/*
 * Stores the given app key and the library version code, which is always 4. If no location list is
 * stored, or the stored list is empty, it then adds one location built from the key with an empty
 * second field. An existing list is left as it is.
 */
package vn.go.fenvibex.app

import android.content.Context
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.util.DBManager

class MDTUtilityConfig {

    companion object {

        fun config(context: Context, appKey: String) {
            DBManager.saveAppKey(context, appKey)
            DBManager.saveLibVersionCode(context, checkLibVersionCode())

            val item = ItemWeatherLocation(appKey, "")
            val locationList = DBManager.getLocationList(context)
            if (locationList == null || locationList.isEmpty()) {
                DBManager.addLocation(context, item)
            }

        }

        private fun checkLibVersionCode(): Int {
            return 4
        }
    }
}
