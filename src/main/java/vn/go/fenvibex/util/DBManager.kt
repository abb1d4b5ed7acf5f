/*
 * Stores app settings and a list of weather locations in the default SharedPreferences, with every
 * method reading or writing preferences directly and keeping nothing in memory. The locations live
 * in one string: saveLocationList writes each item as key, "_", name and joins the items with
 * commas, and getLocationList splits that string back into items. addLocation and removeLocation
 * read the whole list, change it, and write it all back. Writes use apply(), which updates the
 * in-memory preferences at once and saves to disk in the background.
 */
package vn.go.fenvibex.util

import android.content.Context
import android.text.TextUtils
import androidx.preference.PreferenceManager
import vn.go.fenvibex.model.ItemWeatherLocation

class DBManager {
    companion object {
        private const val KEY_APP = "KEY_APP"
        private const val KEY_PROGRESS_COLOR = "KEY_PROGRESS_COLOR"
        /**
         * Holds every saved location as one string shaped like "key_name,key_name". Only
         * saveLocationList and removeAllLocation write to it.
         */
        private const val KEY_LOCATION = "KEY_LOCATION"
        private const val KEY_VERSION = "KEY_VERSION"


        fun saveLibVersionCode(context: Context, libVersionCode: Int) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putInt(KEY_VERSION, libVersionCode)
            editor.apply()
        }

        fun getLibVersionCode(context: Context): Int {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Returns 1 until a version code has been saved.
            return prefs.getInt(KEY_VERSION, 1)
        }

        fun saveAppKey(context: Context, appKey: String) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(KEY_APP, appKey)
            editor.apply()
        }

        fun getAppKey(context: Context): String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getString(KEY_APP, "")
        }

        fun saveProgressColor(context: Context, color: String) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(KEY_PROGRESS_COLOR, color)
            editor.apply()
        }

        fun getProgressColor(context: Context):String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getString(KEY_PROGRESS_COLOR, "")
        }

        /**
         * Returns false and writes nothing when a location with the same key is already stored.
         * Otherwise it inserts the item at the front or the end and rewrites the whole stored
         * string.
         */
        fun addLocation(context: Context, itemObj: ItemWeatherLocation, addFirstPosition: Boolean): Boolean {
            var itemList = getLocationList(context)

            // existLocation reads preferences again instead of searching itemList, but both come
            // from the same stored string.
            if (existLocation(context, itemObj)) {
                return false;
            }

            // Null means nothing is stored yet or the stored string is empty.
            if (itemList == null) {
                itemList = ArrayList<ItemWeatherLocation>()
            }

            if (addFirstPosition) {
                itemList.add(0, itemObj);
            } else {
                itemList.add(itemObj)
            }

            saveLocationList(context, itemList)

            return true
        }

        fun addLocation(context: Context, itemObj: ItemWeatherLocation): Boolean {
            return addLocation(context, itemObj, false)
        }

        fun removeLocation(context: Context, itemObj: ItemWeatherLocation) {
            val itemList = getLocationList(context)

            // Only the first item with a matching key is removed. The break right after remove
            // ends the loop, since going on through a list changed inside a for-each would throw
            // ConcurrentModificationException.
            itemList?.let {

                for (data in itemList) {
                    if (data.key == itemObj.key) {
                        itemList.remove(data)
                        saveLocationList(context, itemList)
                        break;
                    }
                }
            }
        }

        /**
         * Splits KEY_LOCATION on "," and then on "_". For example, "K1_Hanoi,K2_Hue" gives two
         * items, "K3_A_B" comes back with name "A", and a piece with no "_" is skipped. Returns
         * null, not an empty list, when the string is missing or empty.
         */
        fun getLocationList(context: Context): ArrayList<ItemWeatherLocation>? {

            val strList = getLocationStringList(context)

            if (strList.isNullOrEmpty()) {
                return null
            }

            val strItems: Array<String> = strList.split(",").toTypedArray()


            val itemList = ArrayList<ItemWeatherLocation>()

            for (data in strItems) {
                val item = data.split("_").toTypedArray()

                if (item.size >= 2) {
                    val obj = ItemWeatherLocation(item[0], item[1])
                    itemList.add(obj)
                }
            }

            return itemList
        }

        /**
         * After this, getLocationList returns null.
         */
        fun removeAllLocation(context: Context) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(KEY_LOCATION, "")
            editor.apply()
        }

        private fun existLocation(context: Context, itemObj: ItemWeatherLocation): Boolean {
            val itemList = getLocationList(context)

            itemList?.let {
                for (data in itemList) {
                    // Matches on key alone; names are not compared.
                    if (data.key == itemObj.key) {
                        return true
                    }
                }
            }

            return false
        }

        //AD_Ho Chi Minh
        fun saveLocationList(context: Context, itemList: ArrayList<ItemWeatherLocation>?) {
            var strList = ""

            // A null or empty list is stored as "", which getLocationList reads back as null.
            if (!itemList.isNullOrEmpty()) {

                val strItems = ArrayList<String>()

                for (item in itemList) {
                    strItems.add(item.key + "_" + item.name)
                }

                strList = TextUtils.join(",", strItems)
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(KEY_LOCATION, strList)
            editor.apply()
        }

        private fun getLocationStringList(context: Context): String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getString(KEY_LOCATION, null)
        }
    }
}
