/*
 * LitePal row pairing a saved news id with its type.
 */
package vn.galnodex.go.model

import org.litepal.crud.LitePalSupport

class ItemNewsSavedTable: LitePalSupport() {
    var newsId = ""
    var type = ""
}
