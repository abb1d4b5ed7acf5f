/*
 * Starts a short video's progress handling once its player fragment has created the player.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemNews

class ShortVideoVisibleListener(private val holder: NewsAdapter.ShortVideoHolder,private val list: ArrayList<ItemNews>) : PlayerFragment.OnVisibleListener {
    override fun onInitedPlayer() {
        holder.handleRunProgress(list)
    }

    /**
     * Becoming visible needs no action.
     */
    override fun onVisible() {}
}
