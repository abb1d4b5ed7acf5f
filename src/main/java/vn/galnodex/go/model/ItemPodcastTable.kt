package vn.galnodex.go.model

import org.litepal.crud.LitePalSupport

/**
 * Table chứa dữ liệu podcast
 */
class ItemPodcastTable : LitePalSupport(){
    /**
     * Both fields are non-null and start as empty strings, so a new row never holds null.
     */
    var url : String = ""
    var data : String = ""
}
