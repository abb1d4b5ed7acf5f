package vn.go.fenvibex.model

/**
 * The menu's entries, as MenuResponseListener names them.
 */
typealias ItemSubMenuLanguage = ItemCategory
