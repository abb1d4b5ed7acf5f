/*
 * Holds the program's shared compile-time constants in one singleton. They cover HTTP method
 * flags, request and result codes, server status codes, string keys, layout type names, numeric
 * style ids, screen ids, relative API paths and absolute interactive URLs. Every member is a const
 * val, so each use is inlined as a literal when the calling code compiles, and nothing here is
 * computed at run time. Several groups reuse the same number or string, so a comparison against
 * one constant also matches its twin.
 */
package vn.galnodex.go.app

object Constant {

    /**
     * POST and GET are plain Int flags, 1 and 2, not HTTP verb strings, so any check must compare
     * these numbers.
     */
    const val POST: Int = 1
    const val GET: Int = 2

    /**
     * A desktop browser identity string for Chrome on 64-bit Windows.
     */
    const val WEB_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.131 Safari/537.36"
    /**
     * A standard MIME type and charset label, both kept as lowercase text rather than typed
     * values.
     */
    const val MIME_TYPE = "text/html"
    const val CHARSET_NAME = "utf-8"

    /**
     * A Long literal of thirty thousand, written with an underscore digit separator; the reading
     * code decides its unit.
     */
    const val TIME_RELOAD_SCHEDULE = 30_000L

    /**
     * The trailing equals sign is part of the value, so appending an id directly forms a key=value
     * fragment such as ytb=abc.
     */
    const val PARAM_YOUTUBE = "ytb="
    const val APP_CONFIG = "app_config"
    const val LIMIT = 20
    /**
     * Holds 0L, so any wait that uses it has no length.
     */
    const val DELAY_HANDLE = 0L
    /**
     * The request codes 101, 102, 103, 320, 321, 322 and 100 are distinct within their group.
     * REQUEST_CODE_SPEAK shares 101 with RESULT_CODE_LOGIN_SCREEN, and REQUEST_CODE_LOGIN shares
     * 100 with RESULT_CODE_LOGIN_SUCCESS, which matters only where both kinds of code meet in one
     * check.
     */
    const val REQUEST_CODE_SPEAK: Int = 101
    const val REQUEST_CODE_SETTING: Int = 102
    const val REQUEST_CODE_LOGIN_GOOGLE: Int = 103
    const val REQUEST_CODE_PHOTO: Int = 320
    const val REQUEST_CODE_FILE: Int = 321
    const val REQUEST_CODE_MEDIA: Int = 322
    const val REQUEST_CODE_LOGIN = 100

    /**
     * These keys are uppercase strings equal to their own names, so the constant name shows the
     * exact key text.
     */
    const val SLIDE: String = "SLIDE"
    const val TITLE: String = "TITLE"
    const val AVATAR: String = "AVATAR"
    const val BACKGROUND: String = "BACKGROUND"
    const val SUB_TITLE: String = "SUB_TITLE"
    const val WEATHER: String = "WEATHER"
    const val CATEGORY: String = "CATEGORY"
    const val CATEGORY_ID: String = "CATEGORY_ID"
    const val VIDEO_ID: String = "VIDEO_ID"
    const val REQUEST_CODE_NOTIFICATION: Int = 188
    const val NOTIFICATION_CHANNEL_ID: String = "OTT_2023"
    const val NOTIFICATION_CHANNEL_NAME: String = "OTT"
    const val NOTIFICATION_CHANNEL_INTERACTIVE_ID: String = "TPVC_2023"
    const val NOTIFICATION_CHANNEL_INTERACTIVE_NAME: String = "TPVC"

    /**
     * Action names are uppercase strings equal to their constant names, and each one is distinct.
     */
    const val ACTION_LOGIN: String = "ACTION_LOGIN"
    const val ACTION_OPEN_DETAIL: String = "ACTION_OPEN_DETAIL"
    const val ACTION_OPEN_NOTIFICATION: String = "ACTION_OPEN_NOTIFICATION"
    const val ACTION_OPEN_URL: String = "ACTION_OPEN_URL"
    const val ACTION_NOTIFY_LIVE: String = "ACTION_NOTIFY_LIVE"
    const val ACTION_REFRESH_CHANNEL: String = "ACTION_REFRESH_CHANNEL"
    const val ACTION_BROADCAST_TYPE: String = "ACTION_BROADCAST_TYPE"
    const val ACTION_CHANGE_THEME: String = "ACTION_CHANGE_THEME"

    const val OS_TYPE: Int = 2
    /**
     * Here the string differs from the constant name: ID is "id", MESSAGE is "msg" and CODE is
     * "status". Any key match therefore uses those lowercase texts.
     */
    const val ID: String = "id"
    const val MESSAGE: String = "msg"
    const val CODE: String = "status"
    /**
     * CODE_REGISTER and CODE_ENTER_PHONE both hold 203. CODE_VERIFY_OTP's 100 equals
     * REQUEST_CODE_LOGIN and RESULT_CODE_LOGIN_SUCCESS, so a check for one of these values cannot
     * tell its twins apart.
     */
    const val CODE_VERIFY_OTP = 100
    const val CODE_REGISTER = 203
    const val CODE_REGISTER_FORM = 204
    const val CODE_UPDATE_PROFILE = 205
    const val CODE_ENTER_PHONE = 203
    const val CODE_USER_LOGIN = 190
    const val IS_REGISTER: String = "IS_REGISTER"
    const val IS_LIVE_STREAM: String = "isLiveStream"
    const val IS_PLAYER_VIDEO_BOX: String = "isPlayerVideoBox"
    const val IS_TAB_SELECTED: String = "isTabSelected"

    /**
     * DATA maps to "result", not "data", and the value is what a key lookup sees.
     */
    const val DATA: String = "result"
    const val NAME: String = "NAME"
    const val USERNAME: String = "USERNAME"
    const val PASSWORD: String = "PASSWORD"
    const val PHONE: String = "phone"
    const val EMAIL: String = "EMAIL"
    const val TYPE: String = "type"
    const val TYPE_REFRESH_CHANNEL: String = "refresh_channel"
    const val STYLE: String = "style"
    /**
     * At -1010 it lies outside the positive range of the other status codes here, 100 to 401, so
     * it cannot collide with them.
     */
    const val CODE_REQUIRE_LOGIN: Int = -1010
    const val RESULT_CODE_LOGIN_SCREEN: Int = 101
    const val RESULT_CODE_LOGIN_SUCCESS: Int = 100
    /**
     * Home tab type ids run 1 through 4 with no gaps.
     */
    const val TYPE_TAB_HOME_VIEW_PAGER: Int = 1
    const val TYPE_TAB_HOME_RECYCLER_VIEW: Int = 2
    const val TYPE_TAB_HOME_SLIDE: Int = 3
    const val TYPE_TAB_ADS: Int = 4
    const val IS_SEARCH: String = "IS_SEARCH"
    const val IS_SHOW_CLOSE_BUTTON: String = "IS_SHOW_CLOSE_BUTTON"
    const val POSITION_FULLSCREEN: String = "fullscreen"

    /**
     * The key text is "TYPE_SCREEN" even though the constant is SCREEN_TYPE. The screen ids below
     * run 1 to 12 with no gaps or repeats, so a new screen would take 13.
     */
    const val SCREEN_TYPE: String = "TYPE_SCREEN"
    const val SCREEN_TYPE_NEWS_LIST: Int = 1
    const val SCREEN_TYPE_SEARCH: Int = 2
    const val SCREEN_TYPE_SAVED_NEWS_LIST: Int = 3
    const val SCREEN_TYPE_VIEWED_NEWS_LIST: Int = 4
    const val SCREEN_TYPE_NEWS_LIST_BY_TYPE: Int = 5
    const val SCREEN_TYPE_NOTIFICATION: Int = 6
    const val SCREEN_TYPE_TAB_HOME: Int = 7
    const val SCREEN_TYPE_TAB_CATEGORY: Int = 8
    const val SCREEN_TYPE_VOUCHER: Int = 9
    const val SCREEN_TYPE_VOUCHER_LIST: Int = 10
    const val SCREEN_TYPE_FAVORITE: Int = 11
    const val SCREEN_TYPE_NEWS_LIST_HOME: Int = 12

    /**
     * Layout type names are lowercase text that cannot always be derived from the constant name.
     * For example, TYPE_HORIZONTAL_SHORT_VIDEO is "horizontal_short" and TYPE_HORIZONTAL_TWO_ROW
     * is "horizontal_two".
     */
    const val TYPE_VERTICAL: String = "vertical"
    const val TYPE_HORIZONTAL: String = "horizontal"
    const val TYPE_HORIZONTAL_EPAPER: String = "horizontal_epaper"

    const val TYPE_HORIZONTAL_LIST: String = "horizontal_list"

    const val TYPE_HORIZONTAL_CATEGORY: String = "horizontal_category"
    const val TYPE_HORIZONTAL_GRID: String = "horizontal_grid"
    const val TYPE_HORIZONTAL_ICON: String = "horizontal_icon"
    const val TYPE_HORIZONTAL_IMAGE: String = "horizontal_image"
    const val TYPE_HORIZONTAL_BACKGROUND: String = "horizontal_background"
    const val TYPE_HORIZONTAL_BOX: String = "horizontal_box"
    const val TYPE_HORIZONTAL_LIVE: String = "horizontal_live"
    const val TYPE_HORIZONTAL_THREE: String = "horizontal_three"
    const val TYPE_HORIZONTAL_VERTICAL: String = "horizontal_vertical"
    const val TYPE_MEDIA_LIST: String = "media_list"
    const val TYPE_HORIZONTAL_SHORT_VIDEO: String = "horizontal_short"
    /**
     * "shortvideo" also appears as CONTENT_TYPE_SHORT_VIDEO, so a string check cannot tell a
     * layout type from a content type.
     */
    const val TYPE_SHORT_VIDEO: String = "shortvideo"
    const val TYPE_SHORT_VIEW: String = "shortview"
    /**
     * Video view kinds are the digit strings "1" and "2", so they compare as text, and the Int 1
     * would not equal them.
     */
    const val TYPE_VIDEO_VIEW_NORMAL: String = "1"
    const val TYPE_VIDEO_VIEW_BOX: String = "2"
    const val TYPE_CATEGORY: String = "category"
    const val TYPE_CATEGORY_IMAGE: String = "category_image"
    const val TYPE_HORIZONTAL_CATEGORY_IMAGE: String = "horizontal_category_image"
    const val TYPE_MIX_TYPE: String = "mix_type"
    const val TYPE_HORIZONTAL_VOUCHER: String = "horizontal_voucher"
    /**
     * TYPE_VIEW_MORE holds "see_more", not "view_more".
     */
    const val TYPE_VIEW_MORE: String = "see_more"
    const val TYPE_CATEGORY_ICON: String = "category_icon"
    const val TYPE_HORIZONTAL_TITLE: String = "horizontal_title"
    const val TYPE_BOX_SCHEDULE: String = "box_schedule"
    const val TYPE_ITEM_HOME_SCHEDULE: String = "item_home_schedule"
    const val TYPE_HORIZONTAL_TWO_ROW: String = "horizontal_two"

    const val TYPE_VOUCHER: String = "voucher"
    const val TYPE_INTERACTIVE_VOUCHER: String = "interactive_voucher"
    const val TYPE_INTERACTIVE: String = "interactive"
    const val TYPE_INTERACTIVE_CHIP: String = "chip"
    const val TYPE_INTERACTIVE_POINT: String = "point"
    const val TYPE_INTERACTIVE_LIVE: String = "interactive_live"
    const val TYPE_INTERACTIVE_WEB: String = "interactive_web"
    const val TYPE_INTERACTIVE_MY_VOUCHER: String = "my_voucher"

    /**
     * The STYLE_ numbers are all distinct, covering 0 to 9, 20 to 32 and 34 to 46. The values 10
     * to 19, 33 and anything above 46 are unused, so a new style must take one of those to keep
     * style checks unambiguous.
     */
    const val STYLE_GRID: Int = 2
    const val STYLE_LIST: Int = 1
    const val STYLE_LIST_NUMBER: Int = 40
    const val STYLE_SLIDER: Int = 21
    const val STYLE_LIST_STYLE_2: Int = 9
    const val STYLE_HORIZONTAL: Int = 4
    const val STYLE_LIST_BOX: Int = 3
    const val STYLE_HORIZONTAL_BOX: Int = 6
    const val STYLE_HORIZONTAL_VERTICAL: Int = 5
    const val STYLE_RECYCLER_VIEW: Int = 20
    const val STYLE_BANNER: Int = 29
    const val STYLE_ADS: Int = 23
    const val STYLE_HEADER: Int = 0
    const val STYLE_TEXT: Int = 8
    const val STYLE_MEDIA_LIST: Int = 27
    const val STYLE_PODCAST: Int = 28
    const val STYLE_SHORT_VIDEO: Int = 26
    const val STYLE_HORIZONTAL_SHORT_VIDEO: Int = 31
    const val STYLE_SHORT_VIEW: Int = 32
    const val STYLE_HORIZONTAL_GRID: Int = 22
    const val STYLE_HORIZONTAL_IMAGE: Int = 25
    const val STYLE_HORIZONTAL_ICON: Int = 24
    const val STYLE_HORIZONTAL_CATEGORY: Int = 30
    const val STYLE_CATEGORY_IMAGE: Int = 39
    const val STYLE_HORIZONTAL_CATEGORY_IMAGE: Int = 38
    const val STYLE_MIX_TYPE: Int = 37
    const val STYLE_HORIZONTAL_VOUCHER: Int = 34
    const val STYLE_VIEW_MORE: Int = 35
    const val STYLE_VOUCHER: Int = 36
    const val STYLE_BOX_SCHEDULE: Int = 46
    const val STYLE_CATEGORY_ICON: Int = 45
    const val STYLE_HORIZONTAL_TWO_ROW: Int = 42
    const val STYLE_HORIZONTAL_TWO_ROW_TITLE: Int = 43
    const val STYLE_HORIZONTAL_TITLE: Int = 44
    const val STYLE_HORIZONTAL_THREE: Int = 7
    const val STYLE_VERTICAL: Int = 41
    /**
     * CODE_RE_LOGIN and CODE_LOGIN are both 401 and SUCCESS is 200, the same numbers HTTP uses for
     * Unauthorized and OK. The two 401 constants are interchangeable in any comparison.
     */
    const val CODE_RE_LOGIN = 401
    const val CODE_LOGIN = 401
    const val SUCCESS = 200

    const val CODE_PERMISSIONS = 8899
    /**
     * LOGIN_TYPE, ACCESS_TOKEN, USER_ID_TT and USER_ID hold their own names as text, and the login
     * type values 1, 2 and 3 are distinct.
     */
    const val LOGIN_TYPE: String = "LOGIN_TYPE"
    const val ACCESS_TOKEN: String = "ACCESS_TOKEN"
    const val USER_ID_TT: String = "USER_ID_TT"
    const val USER_ID: String = "USER_ID"
    const val LOGIN_TYPE_NORMAL = 1
    const val LOGIN_TYPE_FACEBOOK = 2
    const val LOGIN_TYPE_GOOGLE = 3
    const val PARENT_ID: String = "parent_id"

    const val TYPE_NEWS_FEATURE: String = "feature"
    const val TYPE_VIEW: String = "views"
    const val TYPE_MOST_VIEW: String = "mostview"

    /**
     * DISCOVERY_TYPE_TREND is "new", not "trend". DISCOVERY_TYPE_MOST_VIEW and TYPE_MOST_VIEW both
     * hold "mostview".
     */
    const val DISCOVERY_TYPE_TREND: String = "new"
    const val DISCOVERY_TYPE_INTERESTED: String = "interested"
    const val DISCOVERY_TYPE_MOST_VIEW: String = "mostview"

    const val TAB_POSITION: String = "TAB_POSITION"
    const val CARD_TYPE: String = "card_type"

    const val TAB_TAG: String = "TAB_TAG"
    const val TAB_TYPE: String = "tab_type"
    const val TYPE_ALL: String = "all"
    /**
     * This is an Int, unlike the Long timing constants above, so a caller that needs a Long must
     * convert it.
     */
    const val TIME_DELAY_LOAD_TAB = 200

    /**
     * A date pattern of four-digit year, two-digit month and two-digit day joined by hyphens.
     * Uppercase MM means month, whereas lowercase mm would read minutes.
     */
    const val DATE_FORMAT_SCHEDULE = "yyyy-MM-dd"

    const val IS_RUN_PLAY: String = "IS_RUN_PLAY"
    const val AUTO_ROTATE: String = "AUTO_ROTATE"
    const val USE_CONTROLLER: String = "USE_CONTROLLER"
    const val FRAME_PLAYER_HEIGHT: String = "FRAME_PLAYER_HEIGHT"
    const val TIME_START_POSITION: String = "TIME_START_POSITION"
    const val IS_SHOW_DESCRIPTION: String = "IS_SHOW_DESCRIPTION"
    const val IS_HIDE_PLAYER_TIMEBAR: String = "IS_HIDE_PLAYER_TIMEBAR"
    const val IS_INTANCE_NEWS_FRAGMENT: String = "IS_INTANCE_NEWS_FRAGMENT"
    const val IS_AUDIO: String = "IS_AUDIO"
    const val YOUTUBE_URL: String = "YOUTUBE_URL"

    const val CONFIG: String = "CONFIG"
    const val LIST: String = "LIST"
    const val IMAGE: String = "IMAGE"
    const val TYPE_SLIDER: String = "slider"
    const val TYPE_LISTVIEW: String = "listview"
    const val TYPE_GRIDVIEW: String = "gridview"
    const val TYPE_LISTVIEW_NUMBER: String = "listview_number"
    const val TYPE_HORIZONTAL_TWO_ROW_TITLE: String = "horizontal_two_title"

    const val TYPE_LIST_STYLE_2: String = "listview2"
    const val TYPE_LIST_STYLE_3: String = "listview3"
    const val NOTIFY: String = "notify"
    const val TYPE_LIVE_STREAM: String = "livestream"
    /**
     * These API paths are relative, with no scheme, host or leading slash, so they form a full
     * address only once joined with a base URL. The config and interactive entries below are
     * absolute instead.
     */
    const val API_NEWS_LIST_BY_TYPE: String = "v1/article/list"
    const val API_SCHEDULE: String = "v1/article/schedule"
    const val API_NEWS_SAVE_LIST = "v1/article/listsave"
    const val API_MENU: String = "v1/home/menu"
    const val API_CATEGORY: String = "v1/category"
    const val API_HOME: String = "v1/home/main"
    const val API_HOME_TRENDING: String = "v1/home/trending"
    const val API_AUCTION_LIVE: String = "v1/home/live"
    const val API_NEWS_DETAIL = "v1/article/view"
    const val API_NEWS_LIST = "v1/article/index"
    const val API_NEWS_LIST_HOME = "v1/article/home"
    const val API_SEARCH = "v1/article/search"
    const val API_SEARCH_FEATURE = "v1/article/keysearchfeatured"
    const val API_NEWS_DISCOVERY = "v1/article/trending"
    const val API_COMMENT_LIST = "v1/comment"
    const val API_COMMENT_SUB_LIST = "v1/comment/getsub"
    const val API_COMMENT_ADD = "v1/comment/add"
    const val API_LIKE = "v1/article/like"
    const val API_SHARE = "v1/article/share"
    const val API_FCM = "v1/home/registerDevice"
    /**
     * An absolute https address, so it does not depend on any base URL used for the relative
     * paths.
     */
    const val API_CONFIG = "https://config.example/api/config"

    /**
     * Templated into the four interactive URLs below. Because all of them are const, the final
     * URLs are fixed when this file compiles, and changing the channel updates all four at once.
     */
    const val INTERACTIVE_CHANNEL: String = "hoa_binh"
    const val API_INTERACTIVE_LIST = "https://interactive.example/api/v4/voucher/embed-list?channel=$INTERACTIVE_CHANNEL"
    /**
     * Holds one %s placeholder before the query string, so a single id must be substituted, for
     * example with String.format, before the URL is usable.
     */
    const val API_INTERACTIVE_VIDEO_DETAIL = "https://interactive.example/api/v4/video/show/%s?channel=$INTERACTIVE_CHANNEL"
    const val API_INTERACTIVE = "https://interactive.example/api/v4/home/embed?channel=$INTERACTIVE_CHANNEL"
    const val API_INTERACTIVE_CATEGORY = "https://interactive.example/api/v4/home/embed-category?channel=$INTERACTIVE_CHANNEL"

    /**
     * User and account paths, relative like the article paths above.
     */
    const val API_USER_LOGIN = "v1/user/login"
    const val API_USER_LOGIN_SOCIAL = "v1/user/social"
    const val API_USER_REGISTER = "v1/user/register"
    const val API_USER_SEND_OTP = "v1/oauth/sendotp"
    const val API_USER_VERIFY_OTP = "v1/oauth/verifyotp"
    const val API_USER_UPLOAD_AVATAR = "v1/user/changeavatar"
    const val API_USER_CHANGE_PASSWORD = "v1/user/changepwd"
    const val API_MY_COMMENT = "v1/user/comment"
    const val API_NOTIFICATION = "v1/user/notify"
    const val API_USER_FORGOT_PASSWORD = "v1/user/forgot"
    const val API_USER_AUTO_LOGIN = "v1/user/auto"
    const val API_USER_UPDATE_INFO = "v1/user/editinfo"
    const val API_USER_UPDATE_PHONE = "v1/user/update"
    const val API_NOTIFICATION_STATISTIC = "v1/notify/updateaction"
    const val API_ADS = "v1/advertise/index"
    const val API_ADS_VIEW = "v1/advertise/view"

    /**
     * The two saved types are uppercase keys, while the other types below are lowercase values.
     */
    const val TYPE_SAVED_LIKE: String = "TYPE_SAVED_LIKE"
    const val TYPE_SAVED_BOOKMARK: String = "TYPE_SAVED_BOOKMARK"
    const val TYPE_BIKE: String = "bike_price"
    const val TYPE_CAR: String = "car_price"
    const val TYPE_GOLD: String = "gold_price"
    const val TYPE_CURRENCY: String = "exchangerate"
    const val TYPE_WEATHER: String = "weather"
    const val TYPE_HOME: String = "home"
    const val TYPE_CALENDAR: String = "calendar"
    const val TYPE_QR_CODE: String = "qrcode"
    /**
     * TYPE_BOXVIEW and TYPE_VIEW_BOXVIEW are both "boxview", so a check against either matches the
     * same text.
     */
    const val TYPE_BOXVIEW: String = "boxview"
    const val TYPE_VIEW_BOXVIEW: String = "boxview"
    const val TYPE_SLIDE: String = "slide"
    const val TYPE_BANNER = "banner"

    const val TYPE_VIEW_SINGLE: String = "single"
    const val TYPE_VIEW_THREE: String = "three"
    const val TYPE_TEXT: String = "text"
    /**
     * TYPE_OPEN_LINK is camel case "openLink" while TYPE_OPEN_APP is all lowercase "openapp".
     * String comparisons are case-sensitive, so the exact text matters.
     */
    const val TYPE_OPEN_LINK: String = "openLink"
    const val TYPE_CLICK: String = "click"
    const val TYPE_OPEN_APP: String = "openapp"
    const val TYPE_RESEND_OTP: String = "resend_otp"

    const val TYPE_UPDATE_APP: String = "updateapp"
    const val TYPE_FORGOT_PASSWORD: String = "forgot_password"
    const val TYPE_LIVE: String = "live"
    const val TYPE_RADIO: String = "radio"
    const val TYPE_TIVI: String = "tivi"
    const val TYPE_ADS: String = "ads"

    // register
    const val TYPE_REGISTER_FORM: String = "form"
    const val TYPE_REGISTER_FACEBOOK: String = "facebook"
    const val TYPE_REGISTER_GOOGLE: String = "google"

    //TYPE_ADS
    const val ADS_TYPE_IMAGE: String = "image"
    const val ADS_TYPE_VIDEO: String = "video"

    //CONTENT_TYPE
    const val CONTENT_TYPE_NEWS: String = "news"
    const val CONTENT_TYPE_LONG_FORM: String = "longform"
    const val CONTENT_TYPE_INFO_GRAPHIC: String = "infographic"
    /**
     * CONTENT_TYPE_NEWS_PAPER holds "epaper", not text built from its name.
     */
    const val CONTENT_TYPE_NEWS_PAPER: String = "epaper"

    const val CONTENT_TYPE_VIDEO: String = "video"
    const val CONTENT_TYPE_SHORT_VIDEO: String = "shortvideo"
    const val CONTENT_TYPE_PHOTO: String = "photo"
    const val CONTENT_TYPE_PODCAST: String = "podcast"
    const val CONTENT_TYPE_AUDIO: String = "audio"

    const val CONTENT_TYPE_UTILITY: String = "utility"

    /**
     * The remaining player and screen keys hold uppercase text equal to their names.
     */
    const val IS_LIGHT_THEME: String = "IS_LIGHT_THEME"
    const val IS_SHOW_PLAY_THUMBNAIL: String = "IS_SHOW_PLAY_THUMBNAIL"
    const val TOP_MARGIN: String = "TOP_MARGIN"
    const val RESIZE_MODE: String = "RESIZE_MODE"
    const val PLAY_WHEN_READY: String = "PLAY_WHEN_READY"
    const val REPEAT_MODE: String = "REPEAT_MODE"
    const val IS_SHOW_TOP_SPACE: String = "IS_SHOW_TOP_SPACE"
    const val IS_SHOW_LAYOUT_CHANNEL_LIST: String = "IS_SHOW_LAYOUT_CHANNEL_LIST"
    const val IS_TAB_RADIO: String = "IS_TAB_RADIO"
    const val IS_TAB_VIDEO_AUDIO: String = "IS_TAB_VIDEO_AUDIO"
    const val IS_CHECK_SHOW_ADS: String = "IS_CHECK_SHOW_ADS"
    const val IS_LOAD_SCHEDULE_TIMER: String = "IS_LOAD_SCHEDULE_TIMER"

    /**
     * FULL_NAME and IMG_LAUNCH follow the same rule of uppercase text equal to the name.
     */
    const val FULL_NAME: String = "FULL_NAME"
    const val IMG_LAUNCH: String = "IMG_LAUNCH"
    /**
     * APP_NAME is the exception: its value differs from its name, so code that needs the string
     * must read the constant rather than rebuild it.
     */
    const val APP_NAME: String = "LA34"

}
