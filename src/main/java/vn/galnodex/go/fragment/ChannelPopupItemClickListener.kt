/*
 * Handles a channel tap in the popup list by closing the popup, then handing the chosen item and
 * its position to the fragment.
 */
package vn.galnodex.go.fragment

import android.widget.PopupWindow
import vn.galnodex.go.adapter.ChannelAdapterBottom
import vn.galnodex.go.model.ItemCategory

class ChannelPopupItemClickListener(
    private val popupWindow: PopupWindow,
    private val fragment: TabLiveFragment
) : ChannelAdapterBottom.OnItemClickListener {

    override fun onClick(itemObj: ItemCategory, position: Int) {
        popupWindow.dismiss()
        fragment.onItemChannelClick(itemObj, position)
    }
}
