/*
 * Runs the schedule search on every edit of the search box, and shows the clear button only while
 * the box holds text.
 */
package vn.galnodex.go.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import vn.galnodex.go.databinding.FragmentTabLiveBinding

class ScheduleSearchTextWatcher(
    private val binding: FragmentTabLiveBinding,
    private val fragment: TabLiveFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.buttonClearSearchSchedule.visibility =
            if (binding.editSearchSchedule.text.toString().isEmpty()) View.GONE else View.VISIBLE
        // The search also runs when the text becomes empty, so clearing the box updates the
        // results too.
        fragment.handleSearchSchedule()
    }

    override fun afterTextChanged(s: Editable?) {}
}
