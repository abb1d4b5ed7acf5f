/*
 * Sends a tap on any schedule item to the live tab of the hosting MainActivity; the tapped item
 * and position are not used.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.model.ItemSchedule

class BoxScheduleItemClickListener(private val adapter: NewsAdapter) : HomeScheduleAdapter.OnItemClickListener {
    override fun onClick(itemObj: ItemSchedule, position: Int) {
        try {
            // Any other host activity, or no fragment, makes the tap do nothing.
            if (adapter.fragment != null && adapter.fragment!!.activity is MainActivity) {
                (adapter.fragment!!.activity!! as MainActivity).switchTabLive()
            }
        }
        catch (ex:java.lang.Exception){
            ex.printStackTrace()
        }
    }
}
