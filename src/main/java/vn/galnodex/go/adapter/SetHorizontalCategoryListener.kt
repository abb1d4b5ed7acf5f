/*
 * Wraps an optional click listener and forwards taps and both "more" actions to it.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.model.ItemNews

/**
 * A null wrapped listener leaves only the interface defaults running for each callback.
 */
class SetHorizontalCategoryListener(private val onItemClickListener: NewsAdapter.OnItemClickListener?) : NewsAdapter.OnItemClickListener {
    override fun onClick(itemObj: ItemNews, position: Int) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(itemObj,position)
        }
    }

    override fun onMoreClick(itemObj: ItemNews) {
        // The interface default runs before forwarding.
        super.onMoreClick(itemObj)
        if (onItemClickListener != null) {
            onItemClickListener.onMoreClick(itemObj)
        }

    }

    override fun onMoreAllClick(itemObj: ItemNews) {
        super.onMoreAllClick(itemObj)
        if (onItemClickListener != null) {
            onItemClickListener.onMoreAllClick(itemObj)
        }
    }
}
