package vn.go.fenvibex.adapter

/**
 * Lets code in this package use the vn.galnodex.go adapter under this name.
 */
typealias ViewStatePagerAdapter = vn.galnodex.go.adapter.ViewStatePagerAdapter
