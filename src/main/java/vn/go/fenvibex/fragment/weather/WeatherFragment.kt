/*
 * Shows a full-screen bottom sheet with weather for saved locations, one page per location in a
 * ViewPager2, plus a page indicator and a title bar. On view creation it loads the location list
 * from DBManager, adding one default entry if the list is empty, builds a WeatherChildFragment for
 * each entry and wires the pager, indicator and title. locationList and fragmentList stay
 * index-aligned: page i shows location i, and add, remove and reset change both lists before the
 * adapter is notified. Child pages report resolved names back through a listener that updates
 * entries and the title, and the list is saved on detach. Each lifecycle callback forwards to the
 * optional OnLifeCycleListener before calling super.
 */
package vn.go.fenvibex.fragment.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.app.Loggers
import vn.go.fenvibex.databinding.FragmentWeatherBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnItemWeatherLocationListener
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.util.DBManager

class WeatherFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentWeatherBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!

    private var onLifeCycleListener: OnLifeCycleListener? = null

    fun getOnLifeCycleListener(): OnLifeCycleListener? {
        return onLifeCycleListener
    }

    fun setOnLifeCycleListener(onLifeCycleListener: OnLifeCycleListener?) {
        this.onLifeCycleListener = onLifeCycleListener
    }

    private var containerId: Int = 0
    private var statusBarMargin: Boolean = false
    private var type: String? = null

    /**
     * Stays null until checkLocationDefault runs from onViewCreated; many methods use !! on it, so
     * they must not run before that.
     */
    var locationList: ArrayList<ItemWeatherLocation>? = null
    /**
     * Kept in the same order as locationList and handed to the pager adapter, so page i's fragment
     * must sit at index i here.
     */
    val fragmentList: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        this.onLifeCycleListener?.onCreate()

        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the flag written by newInstance; with no arguments it stays false.
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWeatherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.onLifeCycleListener?.onViewCreated()

        super.onViewCreated(view, savedInstanceState)
        // Once the dialog shows, the sheet is forced fully expanded, with no collapsed state and
        // no dragging, so it closes only through dismiss. If the sheet view is not found, the
        // default behaviour stays.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behaviour = BottomSheetBehavior.from(parentLayout)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
            behaviour.isDraggable = false
        }

        // initData must run first: initPager creates viewPagerAdapter, which the listeners set up
        // in initControl notify.
        initData()
        initControl()
    }

    private var viewPagerAdapter: ViewStatePagerAdapter? = null

    private fun initData() {
        AppUtil.setFullStatusTransparent(requireActivity(), if (statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)
        checkLocationDefault()
        initPager()
    }

    /**
     * Leaves locationList non-empty. If storage returns null or an empty list, one default
     * location is stored and becomes the only entry. On a first run that gives one page with the
     * indicator hidden.
     */
    private fun checkLocationDefault() {
        locationList = DBManager.getLocationList(requireContext())
        if (locationList?.isNotEmpty() == true) {
            return
        }
        locationList = ArrayList()
        val location = ItemWeatherLocation("hanoi", "Hà Nội")
        DBManager.addLocation(requireContext(), location)
        locationList?.add(location)
    }

    /**
     * Renames the first entry whose key matches and ignores unknown keys. The list is saved right
     * away only when the old name was null or empty; other renames stay in memory until onDetach
     * saves the list.
     */
    private fun updateLocationInfo(key: String, name: String) {
        for (i in locationList!!) {
            if (i.key != key) {
                continue
            }
            if (i.name.isNullOrEmpty()) {
                i.name = name
                DBManager.saveLocationList(requireContext(), locationList)
            } else {
                i.name = name
            }

            // The title uses the current page, not the renamed entry, so a rename for an
            // off-screen page only re-applies the visible page's name. runOnUiThread lets the text
            // change reach the view from whatever thread called.
            val pos = binding.viewPager.currentItem
            requireActivity().runOnUiThread {
                setTitle(locationList!![pos].name)
            }
            break
        }
    }

    /**
     * Builds a page for one location, with the same rename callback that initPager sets up inline;
     * onAdd and onReset use this.
     */
    private fun newChildFragment(item: ItemWeatherLocation): WeatherChildFragment {
        val fragment = WeatherChildFragment.newInstance(item)
        fragment.onUpdateInfoListener = (object : WeatherChildFragment.OnUpdateInfoListener {
            override fun updateInfo(key: String, name: String) {
                // Updates that arrive after the view is gone or the fragment is removed are
                // ignored, since the handler needs the binding and context.
                if (_binding == null || !isAdded) return
                // Inside the callback, the check above stops a late rename from calling
                // updateLocationInfo, which needs binding and requireContext.
                updateLocationInfo(key, name)
            }
        })
        return fragment
    }

    private fun initPager() {
        locationList?.let {
            // An empty list returns here before any adapter exists, so viewPagerAdapter stays null
            // and the later ?. calls notify nothing.
            if (locationList?.isNotEmpty() == false) {
                return
            }
            // Clearing first means a repeated call rebuilds the pages instead of appending
            // duplicates.
            fragmentList?.clear()
            fragmentList?.apply {
                for (i in locationList!!) {
                    val fragment = WeatherChildFragment.newInstance(i)
                    fragment.onUpdateInfoListener = (object : WeatherChildFragment.OnUpdateInfoListener {
                        override fun updateInfo(key: String, name: String) {
                            // Updates that arrive after the view is gone or the fragment is removed
                            // are ignored, since the handler needs the binding and context.
                            if (_binding == null || !isAdded) return
                            updateLocationInfo(key, name)
                        }
                    })
                    add(fragment)
                }
            }

            // Index 0 is valid because the empty case returned above.
            setTitle(locationList!![0].name)
            viewPagerAdapter =
                ViewStatePagerAdapter(this, fragmentList)
            // Keeps one page on each side of the visible page created.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.adapter = viewPagerAdapter

            // onPageSelected keeps the title and indicator on the selected page, and
            // onPageScrolled passes the scroll fraction so the indicator moves with the swipe.
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    Loggers.e("onPageSelected", "pos = $position")
                    setTitle(locationList!![position].name)
                    binding.indicator.onPageSelected(position) // update position here
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.indicator.onPageScrolled(
                        position,
                        positionOffset
                    ) // update position here
                }
            })
            // The selected mark is a white bar sized by dimen_13 by dimen_3; the unselected marks
            // below use the same size at 40% opacity.
            binding.indicator.setHighlighterViewDelegate { // custom selected shape
                View(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        convertDpToPx(R.dimen.dimen_13),
                        convertDpToPx(R.dimen.dimen_3)
                    )
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }

            binding.indicator.setUnselectedViewDelegate { // custom unselected shape
                View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        convertDpToPx(R.dimen.dimen_13),
                        convertDpToPx(R.dimen.dimen_3)
                    )
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    alpha = 0.4f
                }
            }

            binding.indicator.updateIndicatorCounts(fragmentList.size) // set number of items
            // Hidden with fewer than two pages: one location shows no indicator, two or more show
            // it.
            binding.indicator.visibility = if (fragmentList.size < 2) View.GONE else View.VISIBLE
        }
    }

    /**
     * Takes a dimension resource id, not a dp number, and returns its size already turned into
     * whole pixels by the resource system.
     */
    private fun convertDpToPx(dpValueResources: Int): Int {
        return resources.getDimensionPixelSize(dpValueResources)
    }

    fun setTitle(title: String?) {
        binding.textTitle.text = title ?: ""
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }
        // Opens the location manager sheet, whose callbacks below change both lists and then
        // refresh the pager, indicator and title.
        binding.buttonSetting.setOnClickListener {
            val fragment = WeatherLocationFollowFragment.newInstance()
            fragment.onItemWeatherLocationListener = (object : OnItemWeatherLocationListener {
                override fun onAdd(itemObj: ItemWeatherLocation) {
                    // Appends to the end, so the new page's index equals the old size. A key that
                    // is already listed gets a second page.
                    locationList?.add(itemObj)
                    fragmentList?.add(newChildFragment(itemObj))
                    binding.indicator.updateIndicatorCounts(fragmentList.size) // set number of items
                    viewPagerAdapter?.notifyDataSetChanged()
                    binding.indicator.visibility =
                        if (fragmentList.size < 2) View.GONE else View.VISIBLE
                }

                override fun onRemove(itemObj: ItemWeatherLocation) {
                    if (locationList.isNullOrEmpty()) {
                        return
                    }
                    // Removes only the first entry whose key matches, dropping the same index from
                    // fragmentList so the lists stay aligned. An unmatched key changes nothing.
                    for (i in 0 until locationList!!.size) {
                        val item = locationList!![i]
                        Loggers.e("onRemove for_$i", "item = ${item.name}")
                        if (item.key == itemObj.key) {
                            locationList!!.remove(item)
                            fragmentList.removeAt(i)
                            binding.indicator.updateIndicatorCounts(fragmentList.size) // set number of items
                            viewPagerAdapter?.notifyDataSetChanged()
                            val pos = binding.viewPager.currentItem
                            // After the removal, the pager's current position can be past the new
                            // end of the list, so the title is set only for a valid index.
                            if (pos in locationList!!.indices) {
                                setTitle(locationList!![pos].name)
                            }
                            binding.indicator.visibility =
                                if (fragmentList.size < 2) View.GONE else View.VISIBLE
                            return
                        }
                    }
                }

                // Jumps without animation to the first page whose key matches; unknown keys are
                // ignored.
                override fun onSelected(itemObj: ItemWeatherLocation) {
                    if (locationList.isNullOrEmpty()) {
                        return
                    }
                    for (i in 0 until locationList!!.size) {
                        if (itemObj.key == locationList!![i].key) {
                            Loggers.e("WeatherFrg", "onSelected")
                            binding.viewPager.setCurrentItem(i, false)
                            binding.indicator.updateIndicatorCounts(fragmentList.size) // set number of items
                            return
                        }
                    }
                }

                // Reloads from storage, so in-memory changes not yet saved are dropped. Every page
                // is rebuilt and the pager goes back to page 0. If storage is empty, the title is
                // cleared and the pager is left with no pages.
                override fun onReset() {
                    locationList?.clear()
                    locationList = DBManager.getLocationList(requireContext())
                    fragmentList.clear()
                    if (!locationList.isNullOrEmpty()) {
                        for (i in locationList!!) {
                            val fragment = newChildFragment(i)
                            fragmentList.add(fragment)
                        }
                        binding.viewPager.setCurrentItem(0, false)
                        setTitle(locationList!![0].name)
                        binding.indicator.updateIndicatorCounts(fragmentList.size) // set number of items
                        viewPagerAdapter?.notifyDataSetChanged()
                        binding.indicator.visibility =
                            if (fragmentList.size < 2) View.GONE else View.VISIBLE
                    } else {
                        setTitle("")
                        binding.indicator.updateIndicatorCounts(fragmentList.size) // set number of items
                        viewPagerAdapter?.notifyDataSetChanged()
                    }
                }
            })
            showBottomSheetDialog(fragment)
        }
    }

    /**
     * Saves the current in-memory list, including adds, removals and renames not stored yet. It
     * runs before super.onDetach, while requireContext still works.
     */
    override fun onDetach() {
        DBManager.saveLocationList(requireContext(), locationList)
        this.onLifeCycleListener?.onDetach()
        super.onDetach()
    }

    override fun onStart() {
        this.onLifeCycleListener?.onStart()

        super.onStart()
    }

    override fun onResume() {
        this.onLifeCycleListener?.onResume()

        super.onResume()
    }

    override fun onStop() {
        this.onLifeCycleListener?.onStop()

        super.onStop()
    }

    override fun onPause() {
        this.onLifeCycleListener?.onPause()

        super.onPause()
    }

    override fun onDestroy() {
        this.onLifeCycleListener?.onDestroy()

        super.onDestroy()
    }

    override fun onDestroyView() {
        this.onLifeCycleListener?.onDestroyView()

        // Releasing the binding here is why the child rename callbacks check _binding before
        // touching views.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * A null argument is stored as false.
         */
        fun newInstance(statusBarMargin: Boolean? = false) =
            WeatherFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
                }
            }
    }
}
