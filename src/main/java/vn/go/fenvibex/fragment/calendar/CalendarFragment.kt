/*
 * Shows a calendar as a bottom-sheet dialog that opens fully expanded and cannot be dragged. It
 * holds a two-page pager (date and month views) linked to a tab strip, plus buttons that dismiss
 * the sheet or open a date-conversion sheet. newInstance packs an optional button type and a
 * status-bar flag into the arguments, and onCreate reads them back. initData then uses the type to
 * open the conversion sheet at once or to preselect the month tab before initPager builds the
 * pages. Every lifecycle override except onCreateView notifies the optional onLifeCycleListener
 * before the framework work.
 */
package vn.go.fenvibex.fragment.calendar

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCalendarBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener

class CalendarFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentCalendarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    private var viewPagerAdapter: ViewStatePagerAdapter? = null
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Assigned by the caller as a plain property rather than through arguments, so a fragment the
     * system recreates starts with it null.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null

    private var buttonType: Int? = null
    /**
     * Pager index to show first: 0 is the date page and 1 is the month page.
     */
    private var selectedTab = 0
    private var statusBarMargin: Boolean = false

    private var type: String? = null
    private var containerId: Int = 0

    companion object {
        /**
         * Leaving buttonType null omits the "TYPE" key entirely, and a null statusBarMargin is
         * stored as false.
         */
        fun newInstance(buttonType: Int? = null, statusBarMargin: Boolean? = false): CalendarFragment {
            val fragment = CalendarFragment()
            val bundle = Bundle()
            buttonType?.let { bundle.putInt("TYPE", it) }
            bundle.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The -1 default means buttonType is never null once arguments exist. For example,
            // newInstance() yields -1, which reaches the empty else branch in initData.
            buttonType = it.getInt("TYPE", -1)
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)

        // Open the sheet fully expanded and keep it from being dragged down
        dialog?.let {
            // Runs when the dialog is shown, because the sheet container only exists then. If the
            // container is missing, the sheet keeps its default expand and drag behaviour.
            dialog?.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener

                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }
        }

        initData()
        initControl()
    }

    private fun initData() {
        // The action bar is passed only when the status-bar margin was requested, and null
        // otherwise.
        AppUtil.setFullStatusTransparent(requireActivity(), if(statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)

        buttonType?.let {
            when(it) {
                // Type 1 stacks the conversion sheet over this one straight away. Type 2 only sets
                // selectedTab, which must happen before initPager so that setCurrentItem and
                // setDefaultTabStyle both use index 1.
                1 -> {
                    showBottomSheetDialog(CalendarConvertDateFragment())
                }

                2 -> {
                    selectedTab = 1
                }

                else -> {

                }
            }
        }

        initBackground()
        initPager()
    }

    private fun initPager() {
        // Emptied first so that a recreated view does not append a second copy of the two pages.
        fragmentList.clear()

        val tabs = ArrayList<String>()
        fragmentList.add(CalendarChildFragment.newInstance("date"))
        fragmentList.add(CalendarChildFragment.newInstance("month"))
        tabs.add(getString(R.string.tab_date))
        tabs.add(getString(R.string.tab_month))

        // fragmentList and the tab titles are filled in matching order, so title position i labels
        // page i.
        viewPagerAdapter = ViewStatePagerAdapter(this, fragmentList)
        // With only two pages, a limit of 1 keeps both pages alive at once.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.setCurrentItem(selectedTab, false)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        AppUtil.setRound(requireContext(), binding.tabLayout, R.dimen.dimen_20)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Depends on the tab strip being the TabLayout's first child, and on each tab view
                // being a LinearLayout whose second child is its title. Either cast throws if that
                // layout differs.
                val tabView = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)
                val tabText: Any? = (tabView as LinearLayout).getChildAt(1)
                if (tabText != null) {
                    if (tabText is TextView) {
                        tabText.setTypeface(null, Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)
                val tabText: Any? = (tabView as LinearLayout).getChildAt(1)
                if (tabText != null) {
                    if (tabText is TextView) {
                        tabText.setTypeface(null, Typeface.NORMAL)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The selection listener is added after the mediator has selected the current page, so it
        // never fires for the starting tab. This pass bolds that tab by hand.
        setDefaultTabStyle()
    }

    private fun setDefaultTabStyle() {
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabView = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val tabText: Any? = (tabView as LinearLayout).getChildAt(1)
            // Stops at the first tab view with no second child, leaving any later tabs unstyled.
            if (tabText == null) {
                break
            }
            if (tabText is TextView) {
                tabText.setTypeface(null, if (i == selectedTab) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        binding.buttonConvertDate.setOnClickListener {
            // Each click builds a new conversion fragment instead of reusing one.
            showBottomSheetDialog(CalendarConvertDateFragment())
        }
    }

    override fun onStart() {
        onLifeCycleListener?.onStart()
        super.onStart()
    }

    override fun onResume() {
        onLifeCycleListener?.onResume()
        super.onResume()
    }

    override fun onStop() {
        onLifeCycleListener?.onStop()
        super.onStop()
    }

    override fun onPause() {
        onLifeCycleListener?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        onLifeCycleListener?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        onLifeCycleListener?.onDestroyView()
        // Cleared before super so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        onLifeCycleListener?.onDetach()
        super.onDetach()
    }


    private fun initBackground() {
    }

    fun loadImageBackground(drawableId: Int) {
    }
}
