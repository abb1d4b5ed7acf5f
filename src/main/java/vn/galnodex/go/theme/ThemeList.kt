/*
 * Holds every themed colour and image as parallel four-entry tables inside a Kotlin singleton
 * object, so that one index picks one value from each table. Colour tables are hex strings in
 * #RRGGBB or #AARRGGBB form. Image tables hold Android resource ids from R.drawable, R.mipmap or
 * R.color. A caller reads a value as table[ThemeList.CURRENT_POSITION], and LIGHT_POSITION and
 * DARK_POSITION give the indexes for day and night mode; index 3 is where several tables switch to
 * _dark resources. Every field is a public var, so the object is process-wide shared state that
 * any code may reassign or edit in place.
 */
package vn.galnodex.go.theme

import vn.galnodex.go.R

/**
 *
 * Lớp tập hợp các màu của ứng dụng theo từng theme
 */
object ThemeList {

    //vi tri theme hien tai mac dinh
    var CURRENT_POSITION = 0

    //vi tri theme mac dinh che do ban ngay
    var LIGHT_POSITION = 0

    //vi tri theme mac dinh che do ban dem
    var DARK_POSITION = 3

    /**
     * Starts at -1, which lies outside the valid range 0..3 of every table below, so it cannot be
     * used directly as an index; indexing any table with -1 throws ArrayIndexOutOfBoundsException.
     */
    var CURRENT_HEADER_POSITION = -1

    /**
     * Each table holds exactly four entries, one per theme index 0..3, and a lookup with
     * CURRENT_POSITION relies on that; a table made shorter, or a fifth theme added to only some
     * tables, makes some lookups go out of bounds.
     */
    var bgRadioPickTheme: Array<String> = arrayOf(
            "#ED2C25",
            "#A23C54",
            "#2E6081",
            "#CC0001"
    )

    /**
     * These are #AARRGGBB strings whose leading 80 is the alpha byte: 0x80 = 128 of 255, so each
     * colour is drawn at about 50% opacity.
     */
    var bgRadioPickThemeOpacity: Array<String> = arrayOf(
        "#80E31B1B",
        "#80A23C54",
        "#802E6081",
        "#80CC0001"
    )

    /**
     * Each theme index has its own main background drawable, so changing CURRENT_POSITION from 0
     * to 1 swaps bg_main_1 for bg_main_2.
     */
    var imageBgMain: IntArray = intArrayOf(
            R.drawable.bg_main_1,
            R.drawable.bg_main_2,
            R.drawable.bg_main_3,
            R.drawable.bg_main_4
    )

    /**
     * All four entries are the same drawable, so the splash image looks the same under every theme
     * until one entry is replaced.
     */
    var imageBgSplash: IntArray = intArrayOf(
            R.drawable.img_splash,
            R.drawable.img_splash,
            R.drawable.img_splash,
            R.drawable.img_splash
    )

    var imageBgHeader: IntArray = intArrayOf(
        R.drawable.bg_main,
        R.drawable.bg_main,
        R.drawable.bg_main,
        R.drawable.bg_main
    )

    /**
     * Each theme index has its own header image, in the same order as imageBgMain.
     */
    var imageHeader: IntArray = intArrayOf(
            R.drawable.img_header_1,
            R.drawable.img_header_2,
            R.drawable.img_header_3,
            R.drawable.img_header_4
    )

    /**
     * Every theme uses the same background colour here; only the entry at the chosen index is
     * read, so editing one entry changes one theme.
     */
    var bgColor: Array<String> = arrayOf(
            "#10111B",
            "#10111B",
            "#10111B",
            "#10111B"
    )

    var bgFragmentColor: Array<String> = arrayOf(
        "#ebebeb",
        "#ebebeb",
        "#ebebeb",
        "#ebebeb"
    )

    var bgItemGrid: Array<String> = arrayOf(
            "#ffffff",
            "#ffffff",
            "#ffffff",
            "#ffffff"
    )

    var bgItemList: Array<String> = arrayOf(
            "#ffffff",
            "#ffffff",
            "#ffffff",
            "#ffffff"
    )

    var bgItemListBox: Array<String> = arrayOf(
            "#ffffff",
            "#ffffff",
            "#ffffff",
            "#ffffff"
    )
    /**
     * An alpha byte of 00 makes these colours fully transparent, whatever their RGB part.
     */
    var bgItemTransparent: Array<String> = arrayOf(
            "#00000000",
            "#00000000",
            "#00000000",
            "#00000000"
    )

    var bgItemHorizontal: Array<String> = arrayOf(
        "#ffffff",
        "#ffffff",
        "#ffffff",
        "#ffffff"
    )

    var bgItemHorizontalBox: Array<String> = arrayOf(
        "#ffffff",
        "#ffffff",
        "#ffffff",
        "#ffffff"
    )

    /**
     * Unlike the white item tables above, every entry here is opaque black.
     */
    var bgItemHorizontalVertical: Array<String> = arrayOf(
        "#000000",
        "#000000",
        "#000000",
        "#000000"
    )

    /**
     * Index 3 is a colour resource while the other entries are drawables, so the ids in this table
     * are not all of one resource type, and whatever reads it must accept both.
     */
    var bgItemLineListBox: IntArray = intArrayOf(
            R.drawable.down_shadows,
            R.drawable.down_shadows,
            R.drawable.down_shadows,
            R.color.transparent
    )

    var bgActionbar: Array<String> = arrayOf(
            "#cd0001",
            "#cd0001",
            "#cd0001",
            "#cd0001"
    )

    var bgNotificationActionbar: Array<String> = arrayOf(
            "#ededed",
            "#ededed",
            "#ededed",
            "#ededed"
    )

    var textActionbarTitle: Array<String> = arrayOf(
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    )

    /**
     * All four entries already point at the _dark icon variants, so this icon does not change
     * between themes.
     */
    var iconActionbarCast: IntArray = intArrayOf(
            R.mipmap.ic_actionbar_cast_dark,
            R.mipmap.ic_actionbar_cast_dark,
            R.mipmap.ic_actionbar_cast_dark,
            R.mipmap.ic_actionbar_cast_dark
    )

    var iconActionbarNotify: IntArray = intArrayOf(
            R.mipmap.ic_actionbar_notify_dark,
        R.mipmap.ic_actionbar_notify_dark,
        R.mipmap.ic_actionbar_notify_dark,
        R.mipmap.ic_actionbar_notify_dark
    )

    var iconActionbarSearch: IntArray = intArrayOf(
            R.mipmap.ic_actionbar_search_dark,
            R.mipmap.ic_actionbar_search_dark,
            R.mipmap.ic_actionbar_search_dark,
            R.mipmap.ic_actionbar_search_dark
    )

    var iconActionbarUser: IntArray = intArrayOf(
            R.mipmap.ic_actionbar_user_dark,
            R.mipmap.ic_actionbar_user_dark,
            R.mipmap.ic_actionbar_user_dark,
            R.mipmap.ic_actionbar_user_dark
    )

    var textTabHomeHeaderCategory: Array<String> = arrayOf(
        "#000000",
        "#000000",
        "#000000",
        "#000000"
    )

    var textSlideTitle: Array<String> = arrayOf(
        "#ffffff",
        "#ffffff",
        "#ffffff",
        "#ffffff"
    )

    var bgSlide: Array<String> = arrayOf(
        "#00000000",
        "#00000000",
        "#00000000",
        "#00000000"
    )

    var bgTabMain: Array<String> = arrayOf(
            "#00000000",
            "#00000000",
            "#00000000",
            "#00000000"
    )

    /**
     * Only index 0 uses its own grey; indexes 1 to 3 share one value.
     */
    var textTabMain: Array<String> = arrayOf(
            "#9997A7",
            "#A2A3A8",
            "#A2A3A8",
            "#A2A3A8"
    )

    /**
     * The selected-tab colour follows the same split as textTabMain: index 0 has its own colour
     * and indexes 1 to 3 share #240B0B.
     */
    var textTabMainSelected: Array<String> = arrayOf(
            "#ED2C25",
            "#240B0B",
            "#240B0B",
            "#240B0B"
    )

    var bgTabNews: Array<String> = arrayOf(
        "#00000000",
        "#00000000",
        "#00000000",
        "#00000000"
    )

    var textTabNews: Array<String> = arrayOf(
            "#CDCFD3",
        "#CDCFD3",
        "#CDCFD3",
        "#CDCFD3"
    )

    var textTabNewsSelected: Array<String> = arrayOf(
            "#FFFFFF",
            "#FFFFFF",
            "#FFFFFF",
            "#FFFFFF"
    )

    var bgTabNewsInVideoAudio: Array<String> = arrayOf(
        "#ffffff",
        "#ffffff",
        "#ffffff",
        "#ffffff"
    )

    var textTabNewsInVideoAudio: Array<String> = arrayOf(
            "#9F9E9E",
            "#9F9E9E",
            "#9F9E9E",
            "#9F9E9E"
    )

    /**
     * Indexes 0, 1 and 2 each have their own accent colour, while index 3 repeats the colour of
     * index 2.
     */
    var textTabNewsInVideoAudioSelected: Array<String> = arrayOf(
        "#FF6401",
        "#008CFF",
        "#E31B1B",
        "#E31B1B"
    )

    /**
     * Index 0 uses white item titles and indexes 1 to 3 use the dark #240B0B.
     */
    var textItemTitle: Array<String> = arrayOf(
        "#FFFFFF",
        "#240B0B",
        "#240B0B",
        "#240B0B"
    )

    /**
     * Each of the four theme indexes has a different category colour, so this table always changes
     * when the theme index changes.
     */
    var textItemCategory: Array<String> = arrayOf(
            "#247938",
        "#FF6401",
        "#008CFF",
        "#E31B1B"
    )

    var textItemHorizontalTitle: Array<String> = arrayOf(
        "#000000",
        "#000000",
        "#000000",
        "#000000"
    )

    var textItemHorizontalVerticalTitle: Array<String> = arrayOf(
        "#ffffff",
        "#ffffff",
        "#ffffff",
        "#ffffff"
    )

    var textItemDescription: Array<String> = arrayOf(
        "#9B8E8E",
        "#9B8E8E",
        "#9B8E8E",
        "#9B8E8E"
    )

    var bgFooterInfo: Array<String> = arrayOf(
        "#00000000",
        "#00000000",
        "#00000000",
        "#00000000"
    )

    var textFooterInfo: Array<String> = arrayOf(
            "#9a9a9a",
            "#9a9a9a",
            "#9a9a9a",
            "#9a9a9a"
    )

    var bgLayoutChannel: Array<String> = arrayOf(
        "#1A1A1A",
        "#1A1A1A",
        "#1A1A1A",
        "#1A1A1A"
    )

    var iconArrowSchedule: IntArray = intArrayOf(
            R.mipmap.ic_calendar,
            R.mipmap.ic_calendar,
            R.mipmap.ic_calendar,
            R.mipmap.ic_calendar
    )

    var textCalendarSchedule: Array<String> = arrayOf(
        "#247938",
        "#247938",
        "#247938",
        "#247938"
    )

    var bgDividerItemSchedule: Array<String> = arrayOf(
            "#c9c9ca",
            "#c9c9ca",
            "#c9c9ca",
            "#c9c9ca"
    )

    /**
     * Worked case: with CURRENT_POSITION = 0 (LIGHT_POSITION) the lookup returns bg_item_schedule,
     * and with CURRENT_POSITION = 3 (DARK_POSITION) it returns bg_item_schedule_dark.
     */
    var bgItemSchedule: IntArray = intArrayOf(
            R.drawable.bg_item_schedule,
            R.drawable.bg_item_schedule,
            R.drawable.bg_item_schedule,
            R.drawable.bg_item_schedule_dark
    )

    /**
     * The three schedule status tables keep the same pattern, with the plain drawable at indexes 0
     * to 2 and the _dark drawable only at index 3.
     */
    var bgTextScheduleLive: IntArray = intArrayOf(
            R.drawable.bg_text_schedule_live,
        R.drawable.bg_text_schedule_live,
        R.drawable.bg_text_schedule_live,
        R.drawable.bg_text_schedule_live_dark
    )

    var bgTextScheduleReplay: IntArray = intArrayOf(
            R.drawable.bg_text_schedule_replay,
        R.drawable.bg_text_schedule_replay,
        R.drawable.bg_text_schedule_replay,
        R.drawable.bg_text_schedule_replay_dark
    )

    var bgTextScheduleWatching: IntArray = intArrayOf(
            R.drawable.bg_text_schedule_watching,
        R.drawable.bg_text_schedule_watching,
        R.drawable.bg_text_schedule_watching,
        R.drawable.bg_text_schedule_watching_dark
    )

    var textScheduleFrame: Array<String> = arrayOf(
        "#535353",
        "#535353",
        "#535353",
        "#535353"
    )

    var textScheduleProgram: Array<String> = arrayOf(
        "#535353",
        "#535353",
        "#535353",
        "#535353"
    )

    var textScheduleDescription: Array<String> = arrayOf(
        "#535353",
        "#535353",
        "#535353",
        "#535353"
    )

    var bgLayoutListDate: Array<String> = arrayOf(
            "#00000000",
            "#00000000",
            "#00000000",
            "#00000000"
    )

    var textListDate: Array<String> = arrayOf(
            "#7A7A7A",
        "#7A7A7A",
        "#7A7A7A",
        "#7A7A7A"
    )

    var textListDateSelected: Array<String> = arrayOf(
            "#FFFFFF",
        "#FFFFFF",
        "#FFFFFF",
        "#FFFFFF"
    )

    /**
     * Only index 3, the default dark position, swaps to the _dark date background.
     */
    var bgScheduleDate: IntArray = intArrayOf(
            R.drawable.bg_schedule_date,
        R.drawable.bg_schedule_date,
        R.drawable.bg_schedule_date,
        R.drawable.bg_schedule_date_dark
    )

    var bgLeftMenuDivider: Array<String> = arrayOf(
            "#717171",
            "#717171",
            "#717171",
            "#717171"
    )

    /**
     * Indexes 0 and 1 share #f9f9f9 and indexes 2 and 3 share #d9d9d9, so the menu content colour
     * changes only when the theme index moves between those pairs.
     */
    var bgLeftMenuContent: Array<String> = arrayOf(
            "#f9f9f9",
            "#f9f9f9",
            "#d9d9d9",
            "#d9d9d9"
    )

    var textLeftMenuHeader: Array<String> = arrayOf(
        "#000000",
        "#000000",
        "#000000",
        "#000000"
    )

    var textLeftMenuItem: Array<String> = arrayOf(
        "#ffffff",
        "#ffffff",
        "#ffffff",
        "#ffffff"
    )

    /**
     * Index 3 selects the dark-mode icon variant; the other menu icon tables below use the same
     * icon for all four indexes.
     */
    var iconLeftMenuItemDarkMode: IntArray = intArrayOf(
            R.mipmap.ic_setting_dark_mode,
            R.mipmap.ic_setting_dark_mode,
            R.mipmap.ic_setting_dark_mode,
            R.mipmap.ic_setting_dark_mode_dark
    )

    var iconLeftMenuItemTheme: IntArray = intArrayOf(
            R.mipmap.ic_setting_theme,
            R.mipmap.ic_setting_theme,
            R.mipmap.ic_setting_theme,
            R.mipmap.ic_setting_theme
    )

    var iconLeftMenuItemBackgroundRadio: IntArray = intArrayOf(
            R.mipmap.ic_setting_background_radio,
            R.mipmap.ic_setting_background_radio,
            R.mipmap.ic_setting_background_radio,
            R.mipmap.ic_setting_background_radio
    )

    var iconLeftMenuItemPinPlayerTabHome: IntArray = intArrayOf(
            R.mipmap.ic_setting_pin_player,
            R.mipmap.ic_setting_pin_player,
            R.mipmap.ic_setting_pin_player,
            R.mipmap.ic_setting_pin_player
    )

    var iconLeftMenuItemShareApp: IntArray = intArrayOf(
            R.mipmap.ic_setting_share_app,
            R.mipmap.ic_setting_share_app,
            R.mipmap.ic_setting_share_app,
            R.mipmap.ic_setting_share_app
    )

    var iconLeftMenuItemComment: IntArray = intArrayOf(
            R.mipmap.ic_setting_comment,
            R.mipmap.ic_setting_comment,
            R.mipmap.ic_setting_comment,
            R.mipmap.ic_setting_comment
    )

    var iconLeftMenuItemSavedNews: IntArray = intArrayOf(
            R.mipmap.ic_setting_saved_news,
            R.mipmap.ic_setting_saved_news,
            R.mipmap.ic_setting_saved_news,
            R.mipmap.ic_setting_saved_news
    )

    var iconLeftMenuItemViewedNews: IntArray = intArrayOf(
            R.mipmap.ic_setting_viewed_news,
            R.mipmap.ic_setting_viewed_news,
            R.mipmap.ic_setting_viewed_news,
            R.mipmap.ic_setting_viewed_news
    )

    var iconLeftMenuItemReceiveNotification: IntArray = intArrayOf(
            R.mipmap.ic_setting_receive_notification,
            R.mipmap.ic_setting_receive_notification,
            R.mipmap.ic_setting_receive_notification,
            R.mipmap.ic_setting_receive_notification
    )

    var bgDetailNews: Array<String> = arrayOf(
            "#ffffff",
            "#ffffff",
            "#ffffff",
            "#ffffff"
    )


    var textDetailNewsOtherNewsTitle: Array<String> = arrayOf(
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    )

    var textDetailNewsTitle: Array<String> = arrayOf(
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    )

    var iconCommentAvatar: IntArray = intArrayOf(
            R.mipmap.ic_comment_avatar_dark,
            R.mipmap.ic_comment_avatar_dark,
            R.mipmap.ic_comment_avatar_dark,
            R.mipmap.ic_comment_avatar_dark
    )

    var bgLayoutCommentBottomNews: Array<String> = arrayOf(
            "#e5e5e5",
            "#e5e5e5",
            "#e5e5e5",
            "#e5e5e5"
    )

    var bgLayoutCommentBottomVideo: Array<String> = arrayOf(
            "#0d0d0d",
            "#0d0d0d",
            "#0d0d0d",
            "#0d0d0d"
    )

    /**
     * This and the following tables use the same four-entry layout written on one line, and are
     * read by theme index in the same way.
     */
    var bgDetailVideo:Array<String> = arrayOf("#0d0d0d","#0d0d0d","#0d0d0d","#0d0d0d")

    var textDetailVideoTitle:Array<String> = arrayOf("#ffffff","#ffffff","#ffffff","#ffffff")

    var bgFragmentDialogRoot:Array<String> = arrayOf("#ffffff","#ffffff","#ffffff","#ffffff")

    var textFragmentDialogTitle:Array<String> = arrayOf("#1a1a1a","#1a1a1a","#1a1a1a","#1a1a1a")

    var bgCommentEditForm:Array<String> = arrayOf("#f4f4f4","#f4f4f4","#f4f4f4","#f4f4f4")

    var textCommentButtonSend:Array<String> = arrayOf("#808080","#808080","#808080","#808080")

    var bgCommentList:Array<String> = arrayOf("#ffffff","#ffffff","#ffffff","#ffffff")

    /**
     * Index 3 shows the commenter's name in grey #808080 instead of black.
     */
    var textCommentFullName:Array<String> = arrayOf("#000000","#000000","#000000","#808080")

    var textCommentMesseage:Array<String> = arrayOf("#151515","#151515","#151515","#151515")

    var textCommentReply:Array<String> = arrayOf("#303030","#303030","#303030","#303030")

    var textCommentTime:Array<String> = arrayOf("#414141","#414141","#414141","#414141")

    var textCommentViewMore:Array<String> = arrayOf("#06003c","#06003c","#06003c","#06003c")

    /**
     * Every theme index uses the same image here.
     */
    var imageBgTabUtility:IntArray = intArrayOf(
            R.drawable.img_menu,
            R.drawable.img_menu,
            R.drawable.img_menu,
            R.drawable.img_menu
    )

    /**
     * Every entry is the _dark transparent drawable, so the slider shadow is the same under all
     * themes.
     */
    var bgSliderLayoutShadow: IntArray = intArrayOf(
            R.drawable.bg_layout_info_transparent_dark,
        R.drawable.bg_layout_info_transparent_dark,
        R.drawable.bg_layout_info_transparent_dark,
        R.drawable.bg_layout_info_transparent_dark
    )

    /**
     * Each entry holds the same value as bgFragmentColor, but the two are separate arrays, so
     * editing one leaves the other unchanged.
     */
    var bgDividerListview: Array<String> = arrayOf(
        "#ebebeb",
        "#ebebeb",
        "#ebebeb",
        "#ebebeb"
    )

}
