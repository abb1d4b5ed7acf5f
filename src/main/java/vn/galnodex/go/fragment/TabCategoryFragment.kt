/*
 * Shows a row of category tabs, each backed by a NewsFragment page in a ViewPager2. Loading starts
 * in init, which runs when the view is created or when the fragment first becomes menu-visible.
 * getData asks the category service for the list under type and parentId, and handleData passes a
 * non-empty result to initPager, which builds the pages, the tab titles and the chip menu.
 * itemList and fragmentList are filled in the same order, so a tab, chip or pager position all
 * refer to the same category. Errors and empty results show textNotify, which reloads when tapped.
 */
package vn.galnodex.go.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ViewStatePagerAdapterFrg
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentTabCategoryBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.theme.ThemeList

class TabCategoryFragment : BaseFragment() {
    private var _binding: FragmentTabCategoryBinding? = null
    private val binding get() = _binding!!

    private var type: String? = null
    val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Set at the start of init, so setMenuVisibility does not start a second load once one has
     * begun.
     */
    private var isDataInitialized = false
    private var parentId: String? = null
    private var childId: String? = null
    /**
     * Starts true, so a checkSelectedTab call made before the first response is stored in
     * selectedTabByCateId and applied by initPager instead of being dropped.
     */
    private var isLoading = true
    /**
     * -1 means no page to preselect; initPager sets it when a category id matches.
     */
    private var selectedTab = -1
    private var selectedTabByCateId: String? = null
    private var itemList = ArrayList<ItemCategory>()
    /**
     * Filled by onPreRequest, so getData and onDetach can cancel the request that is still
     * running.
     */
    private var myHttpRequest : MyHttpRequest? = null

    companion object {
        /**
         * The child id is stored under the key "id", and onCreate reads all three keys back by the
         * same names.
         */
        fun newInstance(type: String?, parentId: String? = null, childId: String? = null): TabCategoryFragment {
            val f = TabCategoryFragment()
            val b = Bundle()
            b.putString("type", type)
            b.putString("parent_id", parentId)
            b.putString("id", childId)
            f.arguments = b
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            type = args.getString("type")
            parentId = args.getString("parent_id")
            childId = args.getString("id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentTabCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removes whatever the superclass wrote, so nothing from this fragment is kept for
        // restoring.
        outState.clear()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (!isDataInitialized) {
                init()
            }
        }
    }

    // init data
    private fun init() {
        isDataInitialized = true
        // Cleared because initPager appends to itemList with addAll; without this a reload would
        // double the list.
        itemList.clear()
        binding.progressBar.visibility = View.VISIBLE
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        changeTheme()
    }

    private fun initData() {
        AppUtil.setProgressBarColor(binding.progressBar)
        getData()
    }

    private fun getData() {
        if (!isDetached && isAdded) {
            if (!AppUtil.isNetworkConnect(requireContext())) {
                showErrorNetwork(activity?.getString(R.string.msg_network_error))
                return
            }
            isLoading = true
            // Cancels any request still held from an earlier call before a new one is started.
            myHttpRequest?.cancel()
            // get data by API
            val params = RequestParams()
            params.put("type", type)
            // The parent id is sent under the key "id", and only when it is non-empty; otherwise
            // only the type is sent.
            if (!parentId.isNullOrEmpty()) {
                params.put("id", parentId)
            }
            val url = DBManager.validAPI("v1/category")
            ServiceManager.getCategoryList(requireContext(), url, params, object : ServiceManager.OnCategoryRequestListener {
                override fun onPreRequest(request: MyHttpRequest?) {
                    myHttpRequest = request
                }

                override fun onResponse(success: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                                        itemList: ArrayList<ItemCategory>?) {
                    handleData(success, message, itemList)
                    // Cleared after handleData, on errors as well as on success, so from then on
                    // checkSelectedTab changes the page directly instead of storing the id.
                    isLoading = false
                }
            })
        }
    }

    private fun handleData(success: Boolean, message: String?, itemList: ArrayList<ItemCategory>?) {
        // The response can arrive after the fragment was removed, and requireContext would then
        // throw.
        if (isDetached || !isAdded) {
            return
        }
        if (!success) { // error
            showErrorNetwork(message)
            return
        }
        // handle data get OK
        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireContext().getString(R.string.msg_empty_data))
            return
        }
        try {
            initPager(itemList)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initPager(itemList: List<ItemCategory>) {
        val binding = binding
        this.itemList.addAll(itemList)
        fragmentList.clear()
        val titleList = ArrayList<String>()
        var index = 0
        for (item in itemList) {
            val tabPosition = index
            val screenType = if (item.id == "20024" || item.id == "20224") Constant.SCREEN_TYPE_NEWS_LIST_HOME else Constant.SCREEN_TYPE_NEWS_LIST
            fragmentList.add(NewsFragment.newInstance(screenType, item.id, item.style,
                item.type, item.boxVoucher, item.cardType))
            titleList.add(item.title.toString())
            // Every item is checked and nothing stops the loop, so the last match wins. For
            // example, if the stored category id matches item 2 and childId matches item 5,
            // selectedTab ends as 5.
            if (!selectedTabByCateId.isNullOrEmpty() && selectedTabByCateId == item.id) {
                selectedTab = tabPosition
            } else if (!childId.isNullOrEmpty() && childId == item.id) {
                selectedTab = tabPosition
            }
            index++
        }
        val pagerAdapter = ViewStatePagerAdapterFrg(this, fragmentList)
        activity?.runOnUiThread {
            // With a single category the tab strip and menu button are hidden, and only its page
            // is shown.
            binding.tabLayout.visibility = if (itemList.size > 1) View.VISIBLE else View.GONE
            binding.buttonActionbarMenu.visibility = if (itemList.size > 1) View.VISIBLE else View.GONE
            binding.viewPager.adapter = pagerAdapter
            with(AppUtil) { binding.viewPager.reduceDragSensitivity() }
            // Tab titles come from titleList by position, which lines up with fragmentList because
            // both were filled in the same loop.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
                tab.text = titleList[position]
            }.attach()

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let { handleTabReselected(it.position) }
                }
            })

            if (selectedTab >= 0) {
                // Runs after the adapter is set so the page exists, and without animation so the
                // first page is not scrolled through.
                binding.viewPager.setCurrentItem(selectedTab, false)
            }
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val frg = fragmentList[position]
                    if (frg is NewsFragment) {
                        // Swiping is turned off while a boxVoucher page is shown, so the user
                        // leaves it through the tabs or the chip menu.
                        binding.viewPager.isUserInputEnabled = !frg.boxVoucher
                    }
                }
            })
            initTabMenu()
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showErrorNetwork(msg: String?) {
        // A null message changes nothing on screen, and the progress bar keeps its current state.
        if (msg == null) {
            return
        }
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = msg
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun checkSelectedTab(cateId: String?) {
        // Before the list has loaded the id is only remembered; initPager turns it into
        // selectedTab.
        if (isLoading) {
            selectedTabByCateId = cateId
            return
        }
        if (cateId.isNullOrEmpty() || itemList.isEmpty() || fragmentList.size == 0) {
            return
        }
        var index = -1
        for ((position, item) in itemList.withIndex()) {
            // Every item is counted, untitled ones included, since the pager has a page for each;
            // with no match index stays -1 and no tab is selected.
            if (item.id == cateId) {
                index = position
                break
            }
        }
        // The index must also exist in fragmentList, since the pager only has the pages built from
        // it.
        if (index >= 0 && fragmentList.size > index) {
            binding.viewPager?.setCurrentItem(index, false)
        }
    }

    private fun showMenu() {
        val resId: Int
        val visible: Int
        // Toggles the menu: when it is hidden, the button turns into a close icon and the menu
        // opens; otherwise the menu closes and the menu icon returns.
        if (binding.layoutMenu.visibility == View.GONE) {
            resId = R.drawable.ic_close
            visible = View.VISIBLE
        } else {
            resId = R.drawable.ic_actionbar_menu
            visible = View.GONE
        }
        binding.buttonActionbarMenu.setImageResource(resId)
        binding.layoutMenu.visibility = visible
    }

    /**
     * Adds one chip per category in itemList order, so pos is also that category's pager index.
     */
    private fun initTabMenu() {
        var index = 0
        for (item in itemList) {
            val pos = index
            val view = layoutInflater.inflate(R.layout.item_chip_menu, binding.chipGroupMenu, false)
            val chip = view as Chip
            chip.text = item.title
            chip.setOnClickListener {
                // Closing the menu here also resets the button icon, matching what showMenu does
                // when it closes.
                binding.layoutMenu.visibility = View.GONE
                binding.buttonActionbarMenu.setImageResource(R.drawable.ic_actionbar_menu)
                binding.viewPager?.setCurrentItem(pos, false)
            }
            binding.chipGroupMenu.addView(chip)
            index++
        }
    }

    /**
     * Builds the same chip list inside a PopupWindow shown below layoutTab; dismissing it in any
     * way restores the menu icon.
     */
    private fun showMenu2() {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_tab_category_menu, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        // Focusable and outside-touchable together let a tap outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        var index = 0
        for (item in itemList) {
            val pos = index
            val view1 = inflater.inflate(R.layout.item_chip_menu, view.findViewById(R.id.chipGroup), false)
            val chip = view1 as Chip
            chip.text = item.title
            chip.setOnClickListener {
                popupWindow.dismiss()
                binding.viewPager?.setCurrentItem(pos, false)
            }
            view.findViewById<ViewGroup>(R.id.chipGroup).addView(chip)
            index++
        }

        popupWindow.setOnDismissListener {
            binding.buttonActionbarMenu.setImageResource(R.drawable.ic_actionbar_menu)
        }
        binding.buttonActionbarMenu.setImageResource(R.drawable.ic_close)
        popupWindow.showAsDropDown(binding.layoutTab)
    }

    // event
    private fun initControl() {
        val binding = binding
        // error network
        binding.textNotify.setOnClickListener {
            // Hides the error and shows the progress bar again before reloading; getData shows the
            // error again if the network is still down.
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()
        }
        binding.buttonActionbarMenu.setOnClickListener {
            // The button cannot be clicked for 300 ms after a tap, so a quick double tap cannot
            // open and then close the menu at once.
            it.isClickable = false
            showMenu()
            Handler(Looper.getMainLooper()).postDelayed({ it.isClickable = true }, 300)
        }
    }

    // handle tab reselected
    private fun handleTabReselected(position: Int) {
        // Reselecting the current tab scrolls that page back to the top; it only applies to
        // NewsFragment pages.
        val frg = fragmentList[position]
        if (frg is NewsFragment) {
            frg.scrollToTop()
        }
    }

    override fun broadcastData(type: String?) {
    }

    override fun onDetach() {
        // Cancels the pending category request so it is not left running after the fragment is
        // detached.
        myHttpRequest?.cancel()
        super.onDetach()
    }

    // change theme
    override fun changeTheme() {
        // tab layout
        if (binding.tabLayout != null) {
            // The first state means "not selected" (the negated attribute) and the second means
            // "selected". Each color in btnList belongs to the state at the same index, both taken
            // from the current theme position.
            val btnState = arrayOfNulls<IntArray>(2)
            btnState[0] = intArrayOf(-android.R.attr.state_selected)
            btnState[1] = intArrayOf(android.R.attr.state_selected)
            val btnList = IntArray(2)
            btnList[0] = Color.parseColor(ThemeList.textTabNews[ThemeList.CURRENT_POSITION])
            btnList[1] = Color.parseColor(ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION])
            val btnSelector = ColorStateList(btnState, btnList)
            binding.tabLayout?.tabTextColors = btnSelector
            binding.tabLayout?.setSelectedTabIndicatorColor(Color.parseColor(ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION]))
        }
    }
}
