/*
 * Callback for a tapped category or channel, with its list position.
 */
package vn.galnodex.go.listener

import vn.galnodex.go.model.ItemCategory

interface OnChannelClickListener {
    fun onClick(itemObj: ItemCategory, position: Int)
}
