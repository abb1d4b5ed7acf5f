/*
 * String keys, JSON field names and numeric settings shared across the ads extension; the service
 * layer reads the response body through CODE, MESSAGE and DATA.
 */
package vn.galnodex.adsextension.app

object Constant {
    const val TYPE = "TYPE"
    const val URL = "URL"
    /**
     * DATA and RESULT both name the same "result" field.
     */
    const val DATA = "result"
    const val MESSAGE = "msg"
    const val CODE = "status"
    /**
     * SUCCESS is compared with the body's status field, not the transport status, so any other
     * value, such as 201, counts as failure.
     */
    const val SUCCESS = 200
    const val CODE_RE_LOGIN = 201
    const val WEB_USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.2.3986.149 Safari/517.32"
    const val KEY = "KEY"
    const val ACCESS_TOKEN = "access_token"
    const val DELAY_HANDLE = 0L
    const val RESULT = "result"
    const val ID = "ID"
    const val LIST = "LIST"
    const val TITLE = "TITLE"
    const val IMAGE = "IMAGE"
    const val CONTENT = "CONTENT"
    const val BACKGROUND = "BACKGROUND"
    const val IS_PLAYER_ADS = "IS_PLAYER_ADS"
    const val PARAM_YOUTUBE = "ytb="
    const val ADS_TYPE = "ADS_TYPE"
    const val ADS_TYPE_VIDEO = "video"
    const val ADS_TYPE_IMAGE = "image"
    const val STATUS_BAR_MARGIN = "STATUS_BAR_MARGIN"
    const val BITMAP = "bitmap"
}
