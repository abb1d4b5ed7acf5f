/*
 * Names the six kinds of toast message, from SUCCESS through CONFUSING.
 */
package vn.galnodex.go.util

enum class ToastType {
    SUCCESS,
    WARNING,
    ERROR,
    INFO,
    DEFAULT,
    CONFUSING
}
