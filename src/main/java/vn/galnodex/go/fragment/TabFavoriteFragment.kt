/*
 * Builds seven tabs over a ViewPager2. Each page is a NewsFragment created with
 * SCREEN_TYPE_FAVORITE and one content type from typeList, and each tab takes its title from the
 * same entry. onCreateView inflates the layout, onViewCreated creates the pages and the mediator,
 * and changeTheme colours the tab text and indicator. The binding is cleared in onDestroyView.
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
import vn.galnodex.go.databinding.FragmentTabFavoriteBinding
import vn.galnodex.go.theme.ThemeList

/**
 * Favourites tab: one list of saved items (NewsFragment screen 11) per content type, as tabs.
 */
class TabFavoriteFragment : BaseFragment() {

    private var _binding: FragmentTabFavoriteBinding? = null
    /**
     * Non-null view of _binding; any read outside the view's lifetime throws NullPointerException
     * from the !! check.
     */
    private val binding get() = _binding!!

    // The Save buttons store items in LitePal under their content type; each page asks
    // v1/article/listsave for the ids saved under one type.
    private val typeList = arrayListOf(
        Constant.CONTENT_TYPE_NEWS to "Tin tức",
        Constant.CONTENT_TYPE_LONG_FORM to "Longform",
        Constant.CONTENT_TYPE_INFO_GRAPHIC to "Infographic",
        Constant.CONTENT_TYPE_VIDEO to "Video",
        Constant.CONTENT_TYPE_SHORT_VIDEO to "Video ngắn",
        Constant.CONTENT_TYPE_PODCAST to "Podcast",
        Constant.CONTENT_TYPE_AUDIO to "Audio"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation, so whatever it sets on the context is in place when the layout is
        // built.
        AppUtil.setLocale(requireContext())
        _binding = FragmentTabFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentList = ArrayList<Fragment>()
        // Pages are created in typeList order, so the tab at position 6 reads "Audio" over the
        // NewsFragment given CONTENT_TYPE_AUDIO. Adding a pair to typeList adds both its page and
        // its tab.
        typeList.forEach { fragmentList.add(NewsFragment.newInstance(Constant.SCREEN_TYPE_FAVORITE, type = it.first)) }
        binding.viewPager.adapter = ViewStatePagerAdapterFrg(this, fragmentList)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = typeList[position].second
        }.attach()
        changeTheme()
    }

    override fun changeTheme() {
        AppUtil.setDefaultImageBackground(requireContext(), binding.imageBg)
        binding.tabLayout.setTabTextColors(
            Color.parseColor(ThemeList.textTabNews[ThemeList.CURRENT_POSITION]),
            Color.parseColor(ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION])
        )
        // The indicator uses the selected-tab text colour from the same ThemeList position, so the
        // indicator and the selected label match.
        binding.tabLayout.setSelectedTabIndicatorColor(
            Color.parseColor(ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION])
        )
    }

    override fun broadcastData(type: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view tree be collected while the fragment
        // instance itself stays alive, which it can after onDestroyView.
        _binding = null
    }

    companion object {
        fun newInstance() = TabFavoriteFragment()
    }
}
