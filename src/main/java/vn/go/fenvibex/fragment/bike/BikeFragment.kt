/*
 * A full-height bottom sheet fetches a list of bike groups with ServiceManager.getBike and shows
 * each group as a BikeChildFragment page in a ViewPager2. A PowerMenu dropdown lets the user jump
 * between the groups. The flow runs from onCreate, which reads the arguments, to onViewCreated,
 * which configures the sheet and calls initData and initControl. After a 200 ms delay comes
 * getData, then handleData and finally initPager. Page swipes and menu clicks both write the
 * shared selectedItemPosition. Every lifecycle step is reported to onLifeCycleListener, and
 * onDetach cancels any pending request.
 */
package vn.go.fenvibex.fragment.bike

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentBikeBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemBike
import vn.go.fenvibex.model.ItemBikeDetail
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.ServiceManager
import vn.go.fenvibex.util.TextUtil

class BikeFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(
            title: String? = null,
            statusBarMargin: Boolean? = false,
            itemBikeDetail: ItemBikeDetail? = null
        ): BikeFragment {
            // The bundle keys written here must match the ones read in onCreate; a null
            // statusBarMargin is stored as false.
            val fragment = BikeFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
            bundle.putParcelable("data_child", itemBikeDetail)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by the caller; each lifecycle override below calls it before the superclass method.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null

    private var title: String? = null
    private var statusBarMargin: Boolean = false
    private var itemBikeDetail: ItemBikeDetail? = null

    private var myHttpRequest: MyHttpRequest? = null
    private var itemList: ArrayList<ItemBike> = ArrayList()
    /**
     * Guards getData against starting a second request. onPreRequest sets it to true, and
     * handleData or the offline branch clears it.
     */
    private var isLoading: Boolean = false
    private var containerId: Int = 0

    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private var viewPagerAdapter: ViewStatePagerAdapter? = null

    /**
     * Index shared by itemList, fragmentList and tabTitleList, which initPager fills in the same
     * order.
     */
    private var selectedItemPosition: Int = 0
    private var popupBrand: PowerMenu? = null
    /**
     * Tab titles parallel to fragmentList, with a null item name stored as "". initPopupBrand
     * builds its menu entries from this list.
     */
    var tabTitleList: ArrayList<String> = ArrayList()

    private var _binding: FragmentBikeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     * That is why the posted UI updates below are wrapped in try/catch.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            title = bundle.getString("TITLE")
            statusBarMargin = bundle.getBoolean("STATUS_BAR_MARGIN")
            itemBikeDetail = AppUtil.getParcelable(bundle, "data_child", ItemBikeDetail::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBikeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)

        // Once the dialog shows, the sheet opens expanded, skips the collapsed state and cannot be
        // dragged, so only a dismiss call closes it. If the design_bottom_sheet view is not found,
        // the sheet keeps its default behavior.
        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isDraggable = false
        }
        initData()
        initControl()
    }

    private fun initData() {
        // The action bar layout is passed only when the caller asked for a status bar margin;
        // otherwise null is passed.
        AppUtil.setFullStatusTransparent(requireActivity(), if (statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)

        // ProgressBar
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        TextUtil.setHtmlTextView(title, binding.textTitle)
        AppUtil.setRound(requireContext(), binding.buttonSelectBrand, R.dimen.dimen_30)

        // The fetch is posted 200 ms later on the main looper, so getData must recheck that the
        // fragment is still attached.
        Handler(Looper.getMainLooper()).postDelayed({
            getData()
        }, 200)
    }

    private fun getData() {
        // Skips the call while a request is in flight or when the fragment is detached or not
        // added.
        if (isLoading || isDetached || !isAdded) {
            return
        }
        val isConnect = AppUtil.isNetworkConnect(requireContext())
        // When offline, no request is sent and the msg_network_error text is shown in place of the
        // pager.
        if (isConnect == false) {
            isLoading = false
            val message = activity?.getString(R.string.msg_network_error)
            showErrorNetwork(message)
            return
        }
        ServiceManager.getBike(requireContext(), null, object : ServiceManager.OnBikeRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                // The request is kept so that onDetach can cancel it.
                this@BikeFragment.myHttpRequest = myHttpRequest
                this@BikeFragment.isLoading = true
            }

            override fun onResponse(
                isSuccess: Boolean,
                message: String?,
                statusCode: Int?,
                itemList: ArrayList<ItemBike>?
            ) {
                handleData(isSuccess, message, itemList)
            }
        })
    }
    
    /**
     * Outcomes are checked in order: a failed request shows the server message, and an empty or
     * null list shows msg_empty_data. Only a non-empty list rebuilds the pager. Each outcome
     * clears isLoading unless the fragment is already detached.
     */
    private fun handleData(isSuccess: Boolean, message: String?, itemList: ArrayList<ItemBike>?) {
        if (isDetached) {
            return
        }
        isLoading = false
        if (isSuccess == false) {
            showErrorNetwork(message)
            return
        }
        if (itemList.isNullOrEmpty()) {
            val error = requireActivity().getString(R.string.msg_empty_data)
            showErrorNetwork(error)
            return
        }
        // The list is copied rather than referenced, and cleared first so that a repeated response
        // does not append duplicates.
        this.itemList.clear()
        this.itemList.addAll(itemList)

        try {
            initPager()
            activity?.runOnUiThread {
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one page per item. Only the first item whose data holds a child with the same brand
     * and name as itemBikeDetail receives that detail, and its index becomes the start page. For
     * example, with items A, B and C and a match inside B, currentSelected becomes 1, B gets the
     * detail, A and C get plain pages, and the pager opens on page 1.
     */
    private fun initPager() {
        fragmentList.clear()
        tabTitleList.clear()

        var currentSelected = -1
        for (item in itemList) {
            // A null result here means one of three things: a match was already found, no detail
            // was given, or the detail has no brand. The elvis operator then creates a plain page.
            val fragment = if (currentSelected != -1 || this@BikeFragment.itemBikeDetail == null || this@BikeFragment.itemBikeDetail?.brand == null) {
                null
            } else {
                var temp = false
                for (child in item.data ?: arrayListOf()) {
                    if (this@BikeFragment.itemBikeDetail!!.brand == child.brand && this@BikeFragment.itemBikeDetail!!.name == child.name) {
                        temp = true
                        // fragmentList.size before the add equals the index of the current item.
                        currentSelected = fragmentList.size
                        break
                    }
                }
                if (temp == true) {
                    BikeChildFragment.newInstance(item, this@BikeFragment.itemBikeDetail)
                } else {
                    null
                }
            } ?: BikeChildFragment.newInstance(item)
            fragmentList.add(fragment)
            tabTitleList.add(item.name ?: "")
        }

        // With no match the value stays -1, which is clamped to the first page.
        currentSelected = if (currentSelected < 0) 0 else currentSelected
        requireActivity().runOnUiThread {
            binding.buttonSelectBrand.visibility = View.VISIBLE

            viewPagerAdapter = ViewStatePagerAdapter(this, fragmentList)
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.adapter = viewPagerAdapter
            binding.viewPager.setCurrentItem(currentSelected, false)
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the dropdown's selection in step with swipes, so the next
                    // showBrandList highlights the visible page.
                    selectedItemPosition = position
                    setBrandTitle(position)
                }
            })
            selectedItemPosition = currentSelected
            setBrandTitle(currentSelected)
        }
    }

    /**
     * An out-of-range position is caught and only logged, which leaves the previous title shown.
     */
    private fun setBrandTitle(pagePosition: Int) {
        try {
            val item = itemList[pagePosition]
            binding.textBrand.text = item.name ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorNetwork(message: String?) {
        // A null message or a missing activity shows nothing.
        if (message == null || activity == null) {
            return
        }
        // The UI change is posted with runOnUiThread. It hides the spinner and shows the message
        // text.
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showBrandList() {
        // The popup is built once and then reused; before each show its highlight is reset to the
        // current page.
        if (popupBrand != null) {
            popupBrand?.setSelection(selectedItemPosition)
            popupBrand?.showAsDropDown(binding.buttonSelectBrand)
            return
        }
        initPopupBrand()
        popupBrand?.showAsDropDown(binding.buttonSelectBrand)
    }

    /**
     * Menu entries come from tabTitleList at the time of the first tap, so their order matches the
     * pager pages.
     */
    private fun initPopupBrand() {
        val list: ArrayList<PowerMenuItem> = ArrayList()
        for (item in tabTitleList) {
            list.add(PowerMenuItem(item))
        }

        popupBrand = PowerMenu.Builder(requireContext())
            .addItemList(list)
            .setSelected(selectedItemPosition)
            .setAnimation(MenuAnimation.DROP_DOWN) // Animation start point (DROP_DOWN).
            .setMenuRadius(10f) // sets the corner radius.
            .setMenuShadow(10f) // sets the shadow.
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.yellow2))
            .setMenuColor(Color.WHITE) // sets the menu background color.
            .setAutoDismiss(true) // Dismiss the PowerMenu after clicking the menu item automatically.
            .setTextSize(16) // sets the text size.
            .setFocusable(true)
            .setDividerHeight(1) // sets the divider between menu items.
            .setDivider(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.gray_light))) // sets the divider drawable.
            .setOnMenuItemClickListener { position, item ->
                selectedItemPosition = position
                // selectedItemPosition also follows page swipes through the page callback.
                popupBrand!!.selectedPosition = selectedItemPosition
                try {
                    // The jump has no animation. The page callback then fires and updates
                    // selectedItemPosition and the brand title as well.
                    binding.viewPager.setCurrentItem(position, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } // sets the click listener.
            .build()

        // Highlights the current page in the freshly built menu.
        popupBrand!!.selectedPosition = selectedItemPosition
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            this.dismiss()
        }

        binding.buttonSelectBrand.setOnClickListener {
            showBrandList()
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
        // Dropping the binding here makes later binding access throw, which the posted UI blocks
        // catch.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cancels the request saved in onPreRequest, if it is still pending.
        myHttpRequest?.cancel()
        onLifeCycleListener?.onDetach()
        super.onDetach()
    }
}
