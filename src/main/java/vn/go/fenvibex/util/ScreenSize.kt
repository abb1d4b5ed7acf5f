/*
 * Exposes the app's ScreenSize utility under this package's name.
 */
package vn.go.fenvibex.util

typealias ScreenSize = vn.galnodex.go.util.ScreenSize
