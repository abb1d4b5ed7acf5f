/*
 * Lets ad-extension code use the app's RequestParams under its own package name.
 */
package vn.galnodex.adsextension.service

typealias RequestParams = vn.galnodex.go.service.RequestParams
