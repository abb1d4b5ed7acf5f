/*
 * Passes slider item taps on to the news adapter's own click listener.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.model.ItemNews

class SliderItemClickListener(private val adapter: NewsAdapter) : SliderAdapter.OnItemClickListener {
    override fun onClick(itemObj: ItemNews, position: Int) {
        // With no listener set on the adapter, the tap is dropped.
        if(adapter.onItemClickListener != null){
            adapter.onItemClickListener!!.onClick(itemObj,position)
        }
    }
}
