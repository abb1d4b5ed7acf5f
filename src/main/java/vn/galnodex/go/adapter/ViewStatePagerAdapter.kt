package vn.galnodex.go.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by an activity: one page a fragment of the list.
 */
class ViewStatePagerAdapter(activity: FragmentActivity, val fragmentList: ArrayList<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    // Ids follow the fragments, so a page removed from the list (weather locations) loses its fragment
    // rather than the last page.
    override fun getItemId(position: Int): Long = fragmentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragmentList.any { it.hashCode().toLong() == itemId }
}
