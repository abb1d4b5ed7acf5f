/*
 * Gives the app's RequestParams a name in this package.
 */
package vn.go.fenvibex.service

typealias RequestParams = vn.galnodex.go.service.RequestParams
