/*
 * Persists app settings and lists of ids in the private SharedPreferences file named by
 * SHARED_NAME; only saveUser writes to a separate "CONFIG" file. Each setter opens the file,
 * writes one key and calls apply(), which writes to disk asynchronously, though a later getter in
 * the same process already sees the new value. Each getter supplies its own default when the key
 * is absent. The favorite, saved/viewed and liked lists are each stored as one comma-joined string
 * per key. They are read, changed in memory and rewritten whole, newest id first and capped at 100
 * entries.
 */
package vn.galnodex.go.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.theme.ThemeList
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SharedPreferencesManager {
    /**
     * The type string passed to the favorite methods is used as a raw key in this same file, so it
     * shares one namespace with these constants.
     */
    private const val SHARED_NAME = "DBApp"
    private const val KEY_SHOW_WELCOME_SCREEN = "KEY_SHOW_WELCOME_SCREEN"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"
    private const val KEY_AUTO_LOGIN = "KEY_AUTO_LOGIN"
    private const val KEY_PIN_PLAYER_TAB_HOME = "KEY_PIN_PLAYER_TAB_HOME"
    private const val KEY_DARK_MODE = "KEY_DARK_MODE"
    private const val KEY_RECEIVE_NOTIFICATION = "KEY_RECEIVE_NOTIFICATION"
    private const val KEY_SEARCH_HINT = "KEY_SEARCH_HINT"
    private const val KEY_SAVED_NEWS_ID = "KEY_SAVED_NEWS_ID"
    private const val KEY_VIEWED_NEWS_ID = "KEY_VIEWED_NEWS_ID"
    private const val KEY_LIKE_NEWS_ID = "KEY_LIKE_NEWS_ID"
    private const val KEY_FONT_SIZE = "KEY_FONT_SIZE"
    private const val KEY_NOTIFICATION = "KEY_NOTIFICATION"
    private const val KEY_THEME = "KEY_THEME"
    private const val KEY_BASE_API = "KEY_BASE_API"
    private const val KEY_BACKGROUND_RADIO = "KEY_BACKGROUND_RADIO"

    /**
     * Stores the hints as one comma-joined string, so ["a","b"] becomes "a,b". A null or empty
     * list stores an empty string rather than removing the key.
     */
    fun saveSearchHint(context: Context, list: List<String>?) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(
            KEY_SEARCH_HINT,
            if (list != null && list.isNotEmpty()) list.joinToString(",") else "")
        editor.apply()
    }

    /**
     * Reverses saveSearchHint: an absent or empty stored string yields null, never an empty list,
     * and "a,b" splits back into ["a","b"]. A hint that itself contained a comma comes back as two
     * hints.
     */
    fun getSearchHint(context: Context): List<String>? {
        val pref = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        val list = pref.getString(KEY_SEARCH_HINT, "")
        return if (list != null && list.isNotEmpty()) list.split(",") else null
    }

    fun saveLanguage(context: Context, language: String?) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        // Passing null removes the key, so the next getLanguage falls back to "vi".
        editor.putString(KEY_LANGUAGE, language)
        editor.apply()
    }

    /**
     * Returns "vi" both when the key is absent and when getString yields null, so callers always
     * get a non-null code.
     */
    fun getLanguage(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getString(
            KEY_LANGUAGE,
            "vi") ?: "vi"
    }

    fun saveTheme(context: Context, position: Int) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(KEY_THEME, position)
        editor.apply()
    }

    /**
     * When no theme was saved, the default is whatever ThemeList.CURRENT_POSITION holds at the
     * moment of the call.
     */
    fun getTheme(context: Context): Int {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getInt(KEY_THEME, ThemeList.CURRENT_POSITION)
    }

    fun isBackgroundRadio(context: Context): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getBoolean(KEY_BACKGROUND_RADIO, false)
    }

    fun setBackgroundRadio(context: Context, enable: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_BACKGROUND_RADIO, enable)
        editor.apply()
    }

    /**
     * Defaults to true, so the welcome screen counts as enabled until setWelcomeScreen is called
     * with false.
     */
    fun showWelcomeScreen(context: Context): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getBoolean(KEY_SHOW_WELCOME_SCREEN, true)
    }

    fun setWelcomeScreen(context: Context, enable: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_SHOW_WELCOME_SCREEN, enable)
        editor.apply()
    }

    /**
     * Defaults to true when never set, as does isReceiveNotification; the pin-player, dark-mode
     * and background-radio flags default to false.
     */
    fun isAutoLogin(context: Context): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getBoolean(KEY_AUTO_LOGIN, true)
    }

    fun setAutoLogin(context: Context, enable: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_AUTO_LOGIN, enable)
        editor.apply()
    }

    fun isPinPlayerTabHome(context: Context): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getBoolean(KEY_PIN_PLAYER_TAB_HOME, false)
    }

    fun setPinPlayerTabHome(context: Context, enable: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_PIN_PLAYER_TAB_HOME, enable)
        editor.apply()
    }

    fun isReceiveNotification(context: Context): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getBoolean(KEY_RECEIVE_NOTIFICATION, true)
    }

    fun setReceiveNotification(context: Context, enable: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_RECEIVE_NOTIFICATION, enable)
        editor.apply()
    }

    fun isDarkMode(context: Context): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getBoolean(KEY_DARK_MODE, false)
    }

    /**
     * The value is written only to KEY_DARK_MODE; KEY_BACKGROUND_RADIO is left untouched.
     */
    fun setDarkMode(context: Context, isBackgroundRadio: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_DARK_MODE, isBackgroundRadio)
        editor.apply()
    }

    /**
     * Formats epoch milliseconds with the pattern "dd-MM-yyyy" and the English locale. No time
     * zone is set, so the device's default zone decides the day.
     */
    private fun convertTimeInMillisToDate(timeInMillis: Long): String {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        return dateFormat.format(Date(timeInMillis))
    }

    /**
     * Writes to the "CONFIG" file, not SHARED_NAME, and no getter in this object reads these
     * values back. A null argument removes the corresponding key.
     */
    fun saveUser(context: Context, username: String?, token: String?) {
        val confAttribute: SharedPreferences
        confAttribute = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
        val confAttributeEditor = confAttribute
            .edit()
        confAttributeEditor.putString("USERNAME", username)
        confAttributeEditor.putString("ACCESS_TOKEN", token)
        confAttributeEditor.apply()
    }

    /**
     * A null or empty id is never reported as a favorite. Otherwise the whole stored string is
     * parsed again on each call.
     */
    fun existFavorite(context: Context, id: String?, type: String): Boolean {
        return if (!TextUtils.isEmpty(id)) {
            getFavoriteList(context, type).contains(id)
        } else false
    }

    /**
     * Unlike the news getters, this returns an empty mutable list instead of null when nothing is
     * stored, so callers can add to the result directly. For example, "7,3" gives ["7","3"].
     */
    fun getFavoriteList(context: Context, type: String): ArrayList<String> {
        val favoriteString = getFavoriteStringList(context, type)
        return if (!favoriteString.isNullOrEmpty()) {
            ArrayList(listOf(*favoriteString.split(",".toRegex()).toTypedArray()))
        } else ArrayList()
    }

    /**
     * The type argument is itself the preference key. Returns null if nothing has been stored
     * under it.
     */
    fun getFavoriteStringList(context: Context, type: String): String? {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        return pref.getString(type, null)
    }

    /**
     * Ignores null, empty and already present ids, so this path adds no duplicates. New ids go to
     * index 0, and when a 101st id arrives the last, oldest one is dropped. For example, with 100
     * ids stored, adding "x" yields x followed by the first 99 previous ids.
     */
    fun addFavorite(context: Context, id: String?, type: String) {
        if (!TextUtils.isEmpty(id)) {
            val favoriteList = getFavoriteList(context, type)
            if (favoriteList.contains(id)) {
                return
            }
            // id is non-null here because TextUtils.isEmpty returned false above.
            favoriteList.add(0, id!!)
            val maxFavorite = 100
            if (favoriteList.size > maxFavorite) {
                favoriteList.removeAt(favoriteList.size - 1)
            }
            saveFavoriteList(context, favoriteList, type)
        }
    }

    /**
     * An empty list writes an empty string, which getFavoriteList treats the same as an absent
     * key.
     */
    private fun saveFavoriteList(context: Context, itemList: ArrayList<String>, type: String) {
        val outputString = if (itemList.size > 0) TextUtils.join(",", itemList) else ""
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(type, outputString)
        editor.apply()
    }

    /**
     * Rewrites the store only when the id was present. A null id matches nothing, since every
     * entry comes from splitting a string.
     */
    fun removeFavorite(context: Context, id: String?, type: String) {
        val favoriteList = getFavoriteList(context, type)
        if (favoriteList.contains(id)) {
            favoriteList.remove(id)
            saveFavoriteList(context, favoriteList, type)
        }
    }

    /**
     * type selects the list as in saveSavedNewsList: 3 means saved news and any other value means
     * viewed news, so 1 and 2 read the same list.
     */
    fun existSavedNews(context: Context, id: String?, type: Int): Boolean {
        if (!TextUtils.isEmpty(id)) {
            val savedNewsList = getSavedNewsList(context, type)
            if (savedNewsList != null) {
                return savedNewsList.contains(id)
            }
        }
        return false
    }

    /**
     * Follows the same rules as addFavorite: it skips empty and duplicate ids, inserts at the
     * front and trims to 100. A null list from getSavedNewsList means nothing is stored yet, so a
     * fresh list is started.
     */
    fun addSavedNews(context: Context, id: String?, type: Int) {
        if (!TextUtils.isEmpty(id)) {
            var savedNewsList = getSavedNewsList(context, type)
            if (savedNewsList != null && savedNewsList.contains(id)) {
                return
            }
            if (savedNewsList == null) {
                savedNewsList = ArrayList()
            }
            savedNewsList.add(0, id!!)
            val maxSaveNews = 100
            if (savedNewsList.size > maxSaveNews) {
                savedNewsList.removeAt(savedNewsList.size - 1)
            }
            saveSavedNewsList(context, savedNewsList, type)
        }
    }

    private fun saveSavedNewsList(context: Context, itemList: ArrayList<String>?, type: Int){
        // An empty list is stored as an empty string, which getSavedNewsList later reads back as
        // null.
        val outputString = if (itemList != null && itemList.size > 0) TextUtils.join(",", itemList) else ""
        // type 3 is the saved-news list, any other type the viewed-news list
        val key = if (type == 3) KEY_SAVED_NEWS_ID else KEY_VIEWED_NEWS_ID
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(key, outputString)
        editor.apply()
    }

    /**
     * Does nothing when the list is absent or lacks the id. Removing the last remaining id stores
     * an empty string, so the next read returns null.
     */
    fun removeSavedNews(context: Context, id: String?, type: Int) {
        val savedNewList = getSavedNewsList(context, type)
        if (savedNewList != null && savedNewList.contains(id)) {
            savedNewList.remove(id)
            saveSavedNewsList(context, savedNewList, type)
        }
    }

    /**
     * Returns null rather than an empty list when the key is absent or empty, which is why every
     * caller here checks for null first.
     */
    fun getSavedNewsList(context: Context, type: Int): ArrayList<String>? {
        val savedNewsString = getSavedNewsStringList(context, type)
        return if (!savedNewsString.isNullOrEmpty()) {
            ArrayList(listOf(*savedNewsString.split(",".toRegex()).toTypedArray()))
        } else null

    }

    /**
     * Must map type to a key exactly as saveSavedNewsList does, or reads and writes would reach
     * different lists.
     */
    fun getSavedNewsStringList(context: Context, type: Int): String? {
        val key = if (type == 3) KEY_SAVED_NEWS_ID else KEY_VIEWED_NEWS_ID
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        return pref.getString(key, null)
    }

    /**
     * Liked news is a single list under KEY_LIKE_NEWS_ID with no type. A null item or an empty id
     * is reported as not liked.
     */
    fun existLikeNews(context: Context, itemObj: ItemNews?): Boolean {
        if (itemObj != null) {
            val id = itemObj.id
            if (!TextUtils.isEmpty(id)) {
                val likeNewsList = getLikeNewsList(context)
                if (likeNewsList != null) {
                    return likeNewsList.contains(id)
                }
            }
        }
        return false
    }

    /**
     * Mirrors addSavedNews for the item's id: no duplicates, newest first and at most 100 ids. A
     * null item or an empty id changes nothing.
     */
    fun addLikeNews(context: Context, itemObj: ItemNews?) {
        if (itemObj != null) {
            val id = itemObj.id
            if (!TextUtils.isEmpty(id)) {
                var likeNewsList = getLikeNewsList(context)
                if (likeNewsList != null && likeNewsList.contains(id)) {
                    return
                }
                if (likeNewsList == null) {
                    likeNewsList = ArrayList()
                }
                likeNewsList.add(0, id!!)
                val maxLikeNews = 100
                if (likeNewsList.size > maxLikeNews) {
                    likeNewsList.removeAt(likeNewsList.size - 1)
                }
                saveLikeNewsList(context, likeNewsList)
            }
        }
    }

    private fun saveLikeNewsList(context: Context, itemList: ArrayList<String>?) {
        val outputString = if (itemList != null && itemList.size > 0) TextUtils.join(",", itemList) else ""
        val key = KEY_LIKE_NEWS_ID
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(key, outputString)
        editor.apply()
    }

    /**
     * Unlike the other remove methods, this takes a non-null item and checks its id for null
     * before matching.
     */
    fun removeLikeNews(context: Context, itemObj: ItemNews) {
        val likeNewsList = getLikeNewsList(context)
        val id = itemObj.id
        if (likeNewsList != null && id != null && likeNewsList.contains(id)) {
            likeNewsList.remove(id)
            saveLikeNewsList(context, likeNewsList)
        }
    }

    /**
     * Same parsing as getSavedNewsList: "5,9" gives ["5","9"], and an absent or empty value gives
     * null.
     */
    fun getLikeNewsList(context: Context): ArrayList<String>? {
        val savedNewsString = getLikeNewsStringList(context)
        return if (!savedNewsString.isNullOrEmpty()) {
            ArrayList(listOf(*savedNewsString.split(",".toRegex()).toTypedArray()))
        } else null

    }

    fun getLikeNewsStringList(context: Context): String? {
        val key = KEY_LIKE_NEWS_ID
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        return pref.getString(key, null)
    }

    /**
     * Returns 100 when the size is unset. saveDefaultWebViewFontSize stores any value as given,
     * with no range check.
     */
    fun getDefaultWebviewFontSize(context: Context): Int {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getInt(KEY_FONT_SIZE, 100)
    }

    fun saveDefaultWebViewFontSize(context: Context, percent: Int) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(KEY_FONT_SIZE, percent)
        editor.apply()
    }

    fun saveBaseAPI(context: Context, baseAPI: String) {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(KEY_BASE_API, baseAPI)
        editor.apply()
    }

    /**
     * Returns the saved base URL, or the built-in default when none was saved or when getString
     * yields null.
     */
    fun getBaseAPI(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(SHARED_NAME,
            Context.MODE_PRIVATE)
        return pref.getString(KEY_BASE_API, "https://newsapp.example/api/") ?: "https://newsapp.example/api/"
    }
}
