/*
 * Debounces taps on comment items: the first tap reaches the fragment after 100 ms, and later taps
 * are ignored until 800 ms have passed.
 */
package vn.galnodex.go.fragment

import android.os.Handler
import android.os.Looper
import vn.galnodex.go.adapter.MyCommentAdapter
import vn.galnodex.go.model.ItemComment

class DebouncedItemClickListener(private val fragment: MyCommentListFragment) : MyCommentAdapter.OnItemClickListener {
    /**
     * Reset only by the second delayed post, never by a tap itself.
     */
    private var clicked = false

    override fun onClick(itemObj: ItemComment) {
        if (clicked) return
        clicked = true

        Handler(Looper.getMainLooper()).postDelayed({
            fragment.handleOnItemClick(itemObj)
        }, 100)

        Handler(Looper.getMainLooper()).postDelayed({
            clicked = false
        }, 800)
    }
}
