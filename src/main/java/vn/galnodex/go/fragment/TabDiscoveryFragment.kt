/*
 * Builds a tabbed pager with one DiscoveryFragment per entry in typeList and labels each tab from
 * the same list. onCreateView inflates the view, onViewCreated wires the pages and tabs, and
 * changeTheme then colours the tabs from ThemeList at its current position. The binding exists
 * only from onCreateView to onDestroyView.
 */
package vn.galnodex.go.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import vn.galnodex.go.adapter.ViewStatePagerAdapterFrg
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.databinding.FragmentTabDiscoveryBinding
import vn.galnodex.go.theme.ThemeList

/**
 * Discovery tab: one short-video feed (DiscoveryFragment) per trending type, as tabs.
 */
class TabDiscoveryFragment : BaseFragment() {

    private var _binding: FragmentTabDiscoveryBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding get() = _binding!!

    // Each type is sent to v1/article/trending; "interested" also sends the saved video ids.
    private val typeList = arrayListOf(
        Constant.DISCOVERY_TYPE_TREND to "Mới nhất",
        Constant.DISCOVERY_TYPE_MOST_VIEW to "Xem nhiều",
        Constant.DISCOVERY_TYPE_INTERESTED to "Quan tâm"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentTabDiscoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentList = ArrayList<Fragment>()
        // fragmentList and typeList share order and length, and the mediator labels page n with
        // typeList[n]. So position 1 shows the tab "Xem nhiều" over the DISCOVERY_TYPE_MOST_VIEW
        // page.
        typeList.forEach { fragmentList.add(DiscoveryFragment.newInstance(it.first)) }
        // The adapter is set before attach() because TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter yet.
        binding.viewPager.adapter = ViewStatePagerAdapterFrg(this, fragmentList)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = typeList[position].second
        }.attach()
        changeTheme()
    }

    override fun changeTheme() {
        // Reads binding, so it may run only while the view exists; Color.parseColor throws
        // IllegalArgumentException if a ThemeList entry is not a colour string.
        AppUtil.setDefaultImageBackground(requireContext(), binding.imageBg)
        binding.tabLayout.setTabTextColors(
            Color.parseColor(ThemeList.textTabNews[ThemeList.CURRENT_POSITION]),
            Color.parseColor(ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION])
        )
        binding.tabLayout.setSelectedTabIndicatorColor(
            Color.parseColor(ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION])
        )
    }

    override fun broadcastData(type: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance() = TabDiscoveryFragment()
    }
}
