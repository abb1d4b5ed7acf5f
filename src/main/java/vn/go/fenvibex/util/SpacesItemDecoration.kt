/*
 * Exposes the app's SpacesItemDecoration under this package's name.
 */
package vn.go.fenvibex.util

typealias SpacesItemDecoration = vn.galnodex.go.util.SpacesItemDecoration
