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
}
