/*
 * Keeps one fragment's player running in a ViewPager2. The listener holds the selected fragment
 * between page changes. On each change it releases the old page's player, then resumes the new
 * page's player.
 */
package vn.galnodex.go.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import vn.galnodex.go.fragment.MixTypeFragment

class MixTypePageChangeListener(private var selectedFrg: Fragment?,private val fragmentList: ArrayList<Fragment>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Releasing comes first so the previous page's player stops before the next one starts.
        if (selectedFrg != null) {
            if (selectedFrg is MixTypeFragment) {
                (selectedFrg!! as MixTypeFragment).releasePlayer()
            }
        }
        if (fragmentList.isNotEmpty()) {
            // The selected position must be a valid index in fragmentList.
            selectedFrg = fragmentList[position]
            if (selectedFrg is MixTypeFragment) {
                (selectedFrg!! as MixTypeFragment).resumePlayer()
            }
        }
    }

}
