/*
 * Keeps process-wide app state and persistence helpers in a companion object, so every caller
 * shares the same user, channel list, config and flags. Simple settings such as the access token,
 * the auto-login flag, free-form strings and a cache-clear marker are stored in the private
 * SharedPreferences file named by SHARED_NAME. Saved-news ids are kept in a LitePal table keyed by
 * news id plus type. Like and share events are sent as HTTP requests whose URLs are built by
 * validAPI, so itemAppConfig should be loaded before those calls.
 */
package vn.galnodex.go.app

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import org.litepal.LitePal
import vn.galnodex.go.model.ItemAppConfig
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemNewsSavedTable
import vn.galnodex.go.model.ItemUser
import vn.galnodex.go.service.LoginGoogleManager
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.util.SharedPreferencesManager

class DBManager {

    companion object {
        var appIsRunning = false
        var isSendingFcm = false
        var itemUser: ItemUser? = null
        var itemChannelList: ArrayList<ItemCategory> = ArrayList()
        var itemAppConfig: ItemAppConfig? = null
        var isClickNotification = false
        var appId = "YOUR_APP_ID"
        var needRefreshChannel = false

        /**
         * Clears the channel list in place, so any other holder of the same list reference also
         * sees it emptied; isSendingFcm, isClickNotification and appId are left unchanged.
         */
        fun reset() {
            appIsRunning = false
            needRefreshChannel = false
            itemUser = null
            itemChannelList.clear()
            itemAppConfig = null
        }

        /**
         * A null value is stored as an empty string, so a later getStringData returns "" rather
         * than null for that key.
         */
        fun saveStringData(context: Context, key: String, data: String?) {
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            val editor = preferences!!.edit()
            editor.putString(key, data ?: "")
            editor.apply()
        }

        fun getStringData(context: Context, key: String): String? {
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return preferences.getString(key, null)
        }

        /**
         * Unlike saveStringData, null is passed through unchanged to putString.
         */
        fun saveAccessToken(context: Context, data: String?) {
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString(KEY_ACCESS_TOKEN, data)
            editor.apply()
        }

        fun getAccessToken(context: Context): String? {
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return preferences.getString(KEY_ACCESS_TOKEN, null)
        }

        /**
         * Prefixes the configured base URL; with no config loaded the result is just the relative
         * path, e.g. "v1/article/like".
         */
        fun validAPI(api: String): String {
            return (itemAppConfig?.apiUrl ?: "") + api
        }

        fun saveAutoLogin(context: Context, autoLogin: Boolean) {
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(KEY_AUTO_LOGIN, autoLogin)
            editor.apply()
        }

        fun autoLogin(context: Context): Boolean {
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return preferences.getBoolean(KEY_AUTO_LOGIN, false)
        }

        /**
         * Only the like case is handled: the server is notified the first time an item is liked,
         * and it is recorded locally each time; with isLike false nothing happens.
         */
        fun addLikeNews(context: Context, itemObj: ItemNews, isLike: Boolean) {
            if (isLike) {
                if (!SharedPreferencesManager.existLikeNews(context, itemObj)) {
                    addLikeToServer(context, itemObj.id)
                }
                SharedPreferencesManager.addLikeNews(context, itemObj)
            }
        }

        fun addSavedNews(context: Context, id: String?, isSaved: Boolean) {
            // Saved entries are stored under type 3.
            addSavedNewsToDB(context, id, isSaved, 3)
        }

        fun addViewedNews(context: Context, id: String?, isViewed: Boolean) {
            // Viewed entries are stored under type 4.
            addSavedNewsToDB(context, id, isViewed, 4)
        }

        fun addSavedNewsToDB(context: Context, id: String?, isSaved: Boolean, type: Int) {
            if (isSaved) {
                SharedPreferencesManager.addSavedNews(context, id, type)
            } else {
                SharedPreferencesManager.removeSavedNews(context, id, type)
            }
        }

        /**
         * Sends the request only for a non-empty id; both response callbacks are empty, so the
         * outcome is not reported to the caller.
         */
        fun addLikeToServer(context: Context?, id: String?) {
            if (!id.isNullOrEmpty()) {
                val params = RequestParams()
                params.put("article_id", id)
                MyHttpRequest(context!!).request(Method.POST, validAPI("v1/article/like"), params, object : MyHttpRequest.ResponseListener {
                    override fun onSuccess(statusCode: Int, responseString: String?) {}

                    override fun onFailure(statusCode: Int) {}

                })
            }
        }

        fun addShare(context: Context?, id: String?) {
            if (!id.isNullOrEmpty()) {
                val params = RequestParams()
                params.put("article_id", id)
                MyHttpRequest(context!!).request(Method.GET, validAPI("v1/article/share"), params, object : MyHttpRequest.ResponseListener {
                    override fun onSuccess(statusCode: Int, responseString: String?) {}

                    override fun onFailure(statusCode: Int) {}

                })
            }
        }

        /**
         * Uses the share endpoint with type "share_app" and article id "-1" to record a share of
         * the app itself.
         */
        fun addShareLinkApp(context: Context) {
            val params = RequestParams()
            params.put("type", "share_app")
            params.put("article_id", "-1")
            MyHttpRequest(context).request(Method.GET, validAPI("v1/article/share"), params, object : MyHttpRequest.ResponseListener {
                override fun onSuccess(statusCode: Int, responseString: String?) {}

                override fun onFailure(statusCode: Int) {}

            })
        }

        fun likeNews(context: Context, id: String?, like: String) {
            val params = RequestParams()
            params.put("id", id)
            params.put("like", like)
            MyHttpRequest(context).request(Method.POST, validAPI("v1/article/like"), params, null)
        }

        /**
         * Joins the news ids of every row of the given type with commas, e.g. rows "a" and "b"
         * give "a,b"; no rows give "".
         */
        fun getIdStringList(type: String): String {
            val itemNewsSavedTable: ArrayList<ItemNewsSavedTable> = getItemSavedListFromDB(type)
            val newsIdList = arrayListOf<String>()
            for (item in itemNewsSavedTable)
                newsIdList.add(item.newsId)
            return TextUtils.join(",", newsIdList)
        }

        /**
         * A null or empty type returns a new empty list without querying; otherwise rows come back
         * sorted by newsId.
         */
        fun getItemSavedListFromDB(type: String?): ArrayList<ItemNewsSavedTable> {
            if (!type.isNullOrEmpty()) {
                val result = LitePal.where("type = ?", type).order("newsId")
                        .find(ItemNewsSavedTable::class.java)
                return result as ArrayList<ItemNewsSavedTable>
            }
            return ArrayList()
        }

        /**
         * True when at least one row matches both the id and the type; a null or empty argument
         * gives false.
         */
        fun existItemSavedFromDB(id: String?, type: String?): Boolean {
            if (!id.isNullOrEmpty() && !type.isNullOrEmpty()) {
                val result = LitePal.where("newsId = ? and type = ?", id, type).order("newsId").find(ItemNewsSavedTable::class.java)
                return !result.isNullOrEmpty()
            }
            return false
        }

        /**
         * Inserts a new row without first checking existItemSavedFromDB.
         */
        fun addItemSavedToDB(id: String?, type: String?) {
            if (!id.isNullOrEmpty() && !type.isNullOrEmpty()) {
                val itemNewsSaved = ItemNewsSavedTable()
                itemNewsSaved.newsId = id
                itemNewsSaved.type = type
                itemNewsSaved.save()
            }
        }

        /**
         * Deletes every row matching the id and type pair.
         */
        fun removeItemSavedDB(id: String?, type: String?) {
            if (!id.isNullOrEmpty() && !type.isNullOrEmpty()) {
                LitePal.deleteAll(ItemNewsSavedTable::class.java, "newsId = ? and type = ?", id, type)
            }
        }

        /**
         * The token is overwritten with "" instead of removed, so getAccessToken returns "" after
         * logout.
         */
        fun logoutUser(activity: FragmentActivity) {
            itemUser = null
            saveAccessToken(activity, "")
            saveAutoLogin(activity, false)
            LoginGoogleManager.logout()
        }

        // Stored as "<versionCode>|true"; the cache is cleared once per app version.
        fun checkClearCache(context: Context, lifecycle: LifecycleCoroutineScope?) {
            // Example: with versionCode 12, a stored "12|true" skips clearing; "11|true", "12"
            // (one part), "x|true" (parse failure) or no stored value all lead to clearing.
            val versionCode: Int = AppUtil.getVersionCode(context)
            val preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            val clearCache: String? = preferences.getString("CLEAR_CACHE", null)

            val needClearCache = if (clearCache?.isNotEmpty() == true) {
                val listTemp = clearCache.split("|")
                if (listTemp.size == 2) {
                    try {
                        !(listTemp[0].toInt() == versionCode && listTemp[1] == "true")
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        true
                    }
                } else {
                    true
                }
            } else {
                true
            }
            if (needClearCache) {
                // The marker is written after the clear call, so the next run of the same version
                // finds "<versionCode>|true" and skips clearing.
                AppUtil.clearCache(context, lifecycle)
                val editor = preferences.edit()
                editor.putString("CLEAR_CACHE", "$versionCode|true")
                editor.apply()
            }
        }

        /**
         * The preference file name shared by every read and write in this class.
         */
        private const val SHARED_NAME = "DBApp"
        private const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        private const val KEY_AUTO_LOGIN = "KEY_AUTO_LOGIN"
    }
}
