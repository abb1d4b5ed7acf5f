/*
 * Hosts a ViewPager2 holding a single TVFragment page, built the first time this tab becomes
 * menu-visible. Selecting a page pauses and releases the previously selected TVFragment's player,
 * records the new fragment, and passes the tag "TabTV_" plus the position to MainActivity.
 * initFragment is the way to open a channel: it re-posts itself every 500 ms until the pager is
 * built. Then, for "tivi" or "radio" items, it shows page 0 and refreshes the TVFragment with the
 * channel id.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.ArrayList
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.ViewStatePagerAdapterFrg
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentTabTvNewBinding
import vn.galnodex.go.model.ItemChannel

class TabTVFragment : Fragment() {
    private var isDataInitialized = false
    private var type: String? = null
    private var _binding: FragmentTabTvNewBinding? = null
    private var fragmentList = ArrayList<Fragment>()
    private var tabPosition = 2
    private var selectedFragment: Fragment? = null
    private var baseTabTag = "TabTV_"
    private var currentTabTag: String = ""

    /**
     * The tag is passed on only when the host activity is a MainActivity; in any other activity it
     * is just kept here.
     */
    private fun updateCurrentTabTag() {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            mainActivity.currentTabTag = currentTabTag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")
            tabPosition = it.getInt("TAB_POSITION")
        }
    }

    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentTabTvNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removes every entry the superclass wrote, so nothing saved here reaches a recreated
        // fragment.
        outState.clear()
    }

    /**
     * The pager is built once, the first time this tab becomes visible. isDataInitialized stops it from
     * being rebuilt.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && !isDataInitialized) {
            init()
        }
    }

    private fun init() {
        isDataInitialized = true
        initData()
    }

    private fun initData() {
        initPager()
    }

    private fun initPager() {
        // Cleared first, so the list holds exactly the pages given to this adapter.
        fragmentList.clear()
        fragmentList.add(TVFragment())
        val pagerAdapter = ViewStatePagerAdapterFrg(this, fragmentList)
        // Swiping is disabled, so pages change only through setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        handleOnPageSelected(0)
    }

    private fun handleOnPageSelected(position: Int) {
        // The outgoing player is paused and released before selectedFragment is replaced, since
        // afterwards it can no longer be reached.
        pauseFragment()

        selectedFragment = fragmentList[position]
        currentTabTag = baseTabTag + position
        updateCurrentTabTag()
    }

    fun pauseFragment() {
        val currentFrg = selectedFragment
        if (currentFrg != null && currentFrg is TVFragment) {
            currentFrg.pausePlayer()
            currentFrg.playerFragment?.releasePlayer()
        }
    }

    fun resumeFragment() {
        val currentFrg = selectedFragment
        // Does nothing until a TVFragment has been selected.
        if (currentFrg is TVFragment) (currentFrg as TVFragment).resumePlay()
    }

    fun initFragment(itemObj: ItemChannel?) {
        if (itemObj == null) return
        Loggers.e("TabTVFrag", "initFragment")
        // The pause runs on every attempt, including the delayed retries below.
        pauseFragment()
        // Until init has run, fragmentList is empty, so the call is posted again after 500 ms. It
        // keeps retrying until the tab has first been shown.
        if (binding.viewPager == null || fragmentList.isEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                initFragment(itemObj)
            }, 500)
            return
        }
        Loggers.e("TabTVFrag", "initFragment not null")
        // Item types other than "tivi" and "radio" leave the pager unchanged, though the current
        // player has already been paused above.
        if (itemObj.type == "tivi" || itemObj.type == "radio") {
            binding.viewPager.setCurrentItem(0, false)
            handleOnPageSelected(0)
            val selectedFragment = this.selectedFragment
            if (selectedFragment is TVFragment)
                (selectedFragment as TVFragment).refresh(itemObj.id)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String?, tabPosition: Int) =
            TabTVFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putInt("TAB_POSITION", tabPosition)
                }
            }
    }

}
