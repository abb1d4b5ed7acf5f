/*
 * Decides what a tap on a schedule entry does. A live entry with a URL plays at once. A synced
 * entry with an API URL asks the fragment to fetch its replay link. Any other entry shows a
 * no-data toast.
 */
package vn.galnodex.go.fragment

import android.view.View
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ScheduleAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.FragmentTabLiveBinding
import vn.galnodex.go.model.ItemSchedule

class ScheduleItemClickListener(
    private val binding: FragmentTabLiveBinding,
    private val fragment: TabLiveFragment
) : ScheduleAdapter.OnItemClickListener {

    override fun onClick(itemObj: ItemSchedule, position: Int) {
        // Live wins: an entry that is live with a URL plays even if it is also synced.
        if (itemObj.live == true && !itemObj.liveUrl.isNullOrEmpty()) {
            // If the search layout is showing, it is closed first, before playback or the link
            // request starts.
            if (binding.layoutSearchSchedule.visibility == View.VISIBLE) {
                fragment.showLayoutSearchSchedule(false)
            }
            fragment.playReplay(itemObj, position, true)
        } else if (itemObj.sync == 1 && !itemObj.apiUrl.isNullOrEmpty()) {
            if (binding.layoutSearchSchedule.visibility == View.VISIBLE) {
                fragment.showLayoutSearchSchedule(false)
            }
            // This branch is reached only when the live test fails, so the link must be fetched
            // before anything can play.
            fragment.requestGetLinkReplay(itemObj, position)
        } else {
            AppUtil.showToast(fragment.requireContext(), R.string.msg_replay_no_data)
        }
    }
}
