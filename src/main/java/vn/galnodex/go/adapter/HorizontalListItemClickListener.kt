/*
 * Passes plain item taps from a horizontal list on to the news adapter's click listener.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.model.ItemNews

class HorizontalListItemClickListener(private val adapter: NewsAdapter) : NewsAdapter.OnItemClickListener {
    override fun onClick(itemObj: ItemNews, position: Int) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener!!.onClick(itemObj,position)
        }
    }

    /**
     * The two "more" callbacks only run the interface defaults and are not forwarded to the
     * adapter.
     */
    override fun onMoreClick(news: ItemNews) {
        super.onMoreClick(news)
    }

    override fun onMoreAllClick(news: ItemNews) {
        super.onMoreAllClick(news)
    }
}
