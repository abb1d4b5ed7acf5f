package vn.galnodex.go.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by an activity, or by a sheet among its own children so that they go
 * with it: one page a fragment of the list.
 */
class ViewStatePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val fragmentList: ArrayList<Fragment>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(activity: FragmentActivity, fragmentList: ArrayList<Fragment>) :
        this(activity.supportFragmentManager, activity.lifecycle, fragmentList)

    constructor(fragment: Fragment, fragmentList: ArrayList<Fragment>) :
        this(fragment.childFragmentManager, fragment.lifecycle, fragmentList)

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    // Ids follow the fragments, so a page removed from the list (weather locations) loses its fragment
    // rather than the last page.
    override fun getItemId(position: Int): Long = fragmentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragmentList.any { it.hashCode().toLong() == itemId }
}
