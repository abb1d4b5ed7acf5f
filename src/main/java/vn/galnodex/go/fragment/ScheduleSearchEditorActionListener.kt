/*
 * Treats submit-style IME actions in the schedule search box as a search. It clears focus, hides
 * the keyboard, runs the fragment's schedule search and reports the action as handled.
 */
package vn.galnodex.go.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.FragmentTabLiveBinding

class ScheduleSearchEditorActionListener(
    private val binding: FragmentTabLiveBinding,
    private val fragment: TabLiveFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // UNSPECIFIED shares its value with the action sent for an Enter key. Any other action
        // returns false, so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.editSearchSchedule.clearFocus()
            AppUtil.hideKeyboard(fragment.requireContext(), binding.editSearchSchedule)
            fragment.handleSearchSchedule()
            return true
        }
        return false
    }
}
