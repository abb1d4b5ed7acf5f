/*
 * Enumerates four HTTP request methods for callers to choose from.
 */
package vn.galnodex.go.service

enum class Method {
    GET, POST, PUT, DELETE
}
