/*
 * Shows a full-screen bottom sheet that downloads a list of car brands and displays each brand as
 * its own page in a ViewPager2, with a drop-down menu for jumping between brands. onCreate reads
 * the arguments, and onViewCreated locks the sheet open and schedules getData to run after 200 ms.
 * The response flows from getData into handleData and then into initPager, which builds
 * fragmentList, tabTitleList and itemList in the same index order. The pager callback, the brand
 * menu and setBrandTitle all share selectedItemPosition to stay in sync. Every lifecycle callback
 * is forwarded to onLifeCycleListener, and onDetach cancels the pending request.
 */
package vn.go.fenvibex.fragment.car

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
import vn.go.fenvibex.databinding.FragmentCarBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemCar
import vn.go.fenvibex.model.ItemCarDetail
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.ServiceManager
import vn.go.fenvibex.util.TextUtil

class CarFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentCarBinding? = null
    /**
     * This accessor is only valid between onCreateView and onDestroyView, and it throws once
     * _binding is cleared, so the delayed UI updates below catch exceptions around it.
     */
    private val binding get() = _binding!!

    private var title: String? = null

    /**
     * This list holds the last successful response, and index i here matches page i in
     * fragmentList and title i in tabTitleList.
     */
    private var itemList = arrayListOf<ItemCar>()
    /**
     * These titles become the labels of the brand drop-down menu in the same order as the pages.
     */
    var tabTitleList = arrayListOf<String>()
    private val fragmentList = arrayListOf<Fragment>()

    private var myHttpRequest: MyHttpRequest? = null

    // Điều khiển viewPager
    private var viewPagerAdapter: ViewStatePagerAdapter? = null

    // Đã click vào 1 mục trong danh sách hãng xe
    private var selectedItemPosition = 0
    /**
     * This flag is set true in onPreRequest and false in handleData, and getData checks it to
     * avoid starting a second overlapping request.
     */
    private var isLoading = false
    /**
     * The menu is built on the first tap of the brand button and reused afterwards.
     */
    private var popupBrand: PowerMenu? = null

    /**
     * Holds the optional target entry from the arguments, used only to choose which page opens
     * first.
     */
    private var itemCarDetail: ItemCarDetail? = null
    private var statusBarMargin = false

    /**
     * The listener is called before super in each callback, so it must be assigned before onCreate
     * runs to receive that first event.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null
    private var containerId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("TITLE")
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")

            // This is null when newInstance was given no itemCarDetail, and in that case the pager
            // opens on page 0.
            itemCarDetail = AppUtil.getParcelable(it, "data_child", ItemCarDetail::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)
        // Each time the dialog shows, the sheet is expanded, its collapsed state is skipped and
        // dragging is disabled, so the user cannot swipe it closed.
        dialog?.setOnShowListener { dialog1: DialogInterface? ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog?
            val bottomSheet = bottomSheetDialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.skipCollapsed = true
            sheetBehavior.isDraggable = false
        }
        initData()
        initControl()
    }

    // Khởi tạo
    private fun initData() {
        // The action bar layout is passed only when STATUS_BAR_MARGIN was true, and null is passed
        // otherwise.
        AppUtil.setFullStatusTransparent(requireActivity(), if (statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        TextUtil.setHtmlTextView(title, binding.textTitle)

        // Bo góc cho button chọn hãng xe
        AppUtil.setRound(requireContext(), binding.buttonSelectBrand, R.dimen.dimen_30)

        // Loading waits 200 ms, is skipped if the fragment is detached by then, and prints any
        // exception thrown by getData instead of crashing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDetached) {
                return@postDelayed
            }
            try {
                getData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 200)
    }

    /**
     * Returns immediately while a request is in flight or after detach, so repeated calls start at
     * most one request.
     */
    private fun getData() {
        if (isLoading || isDetached) {
            return
        }

        // When offline, the network error message is shown and no request is sent.
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }

        // isLoading becomes true only once the service reports the request through onPreRequest.
        ServiceManager.getCar(requireContext(), null, object : ServiceManager.OnCarRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                this@CarFragment.myHttpRequest = myHttpRequest
                isLoading = true
            }

            // Both success and failure are passed to handleData, which moves every view change
            // onto the UI thread.
            override fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemCar>?) {
                handleData(isSuccess, message, itemList)
            }
        })
    }

    // Xử lý dữ liệu danh sách xe
    private fun handleData(isSuccess: Boolean, message: String?, itemList: ArrayList<ItemCar>?) {
        if (isDetached) {
            return
        }
        isLoading = false

        // A failed request shows the server message, or shows nothing if that message is null.
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        // A null or empty list is treated as an error and shows the empty-data message.
        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireActivity().getString(R.string.msg_empty_data))
            return
        }

        // The new list replaces the old contents instead of being appended to them.
        this.itemList.clear()
        this.itemList.addAll(itemList)

        try {
            // Phân trang
            initPager()
            activity?.runOnUiThread { // Ẩn trạng thái loading
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } // Xử lý dữ liệu danh sách xe

    // Phân trang
    private fun initPager() {
        // Both lists are cleared so that rebuilding the pages does not duplicate them.
        fragmentList.clear()
        tabTitleList.clear()

        // Tìm vị trí cần focus của viewPager
        var pagePosition = -1

        // Duyệt danh sách
        for (item in itemList) {
            // Tạo fragment cho từng item
            var fragment: CarChildFragment? = null

            // Duyệt chỉ để tìm pagePosition
            loop@for (item1 in item.data?: emptyList()) {
                // Mỗi xe chỉ lấy 1 phần tử đầu tiên
                if (pagePosition == -1 && itemCarDetail?.brand != null && itemCarDetail?.brand == item1.brand && itemCarDetail?.name == item1.name) {
                    // Xác định current page
                    pagePosition = fragmentList.size
                    // Only the first entry whose brand is non-null and whose brand and name both
                    // equal itemCarDetail sets the start page. For example, with brands [A, B, C]
                    // and a match inside B's data, pagePosition becomes 1 and only B's page
                    // receives itemCarDetail.
                    fragment = CarChildFragment.newInstance(item, itemCarDetail)
                    break@loop
                }
            }

            // Brands with no match get a page built from the brand alone.
            fragment = fragment ?: CarChildFragment.newInstance(item)

            // Bổ sung item vào danh sách
            fragmentList.add(fragment)

            // Bổ sung tên hãng xe nếu có
            tabTitleList.add(item.name?: "")
        }

        // When nothing matched, the pager starts on the first brand.
        pagePosition = if (pagePosition < 0) { 0 } else { pagePosition }

        // Init view pager
        requireActivity().runOnUiThread {
            // Có dữ liệu thì mới hiện nút "Hãng xe"
            binding.buttonSelectBrand.visibility = View.VISIBLE

            viewPagerAdapter = ViewStatePagerAdapter(this, fragmentList)
            // Keeps one page on each side of the current page alive.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.adapter = viewPagerAdapter
            // Jumps straight to the start page without a scroll animation.
            binding.viewPager.setCurrentItem(pagePosition, false)
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Swiping or calling setCurrentItem updates selectedItemPosition and the brand
                    // label through this callback.
                    setBrandTitle(position)
                }
            })

            // Sync tên hãng xe cho misc layout
            setBrandTitle(pagePosition)
        }
    } // Phân trang

    // Sync tên hãng xe cho misc layout
    private fun setBrandTitle(pagePosition: Int) {
        // selectedItemPosition is stored first. If the index is outside itemList, the exception is
        // printed and the label keeps its old text.
        selectedItemPosition = pagePosition
        try {
            val itemCar = itemList[pagePosition]
            binding.textBrand.text = itemCar.name?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    } // Sync tên hãng xe cho misc layout

    // Hiện ra trạng thái lỗi
    private fun showErrorNetwork(message: String?) {
        // A null message changes nothing, so the progress bar stays visible.
        if (message == null) {
            return
        }

        activity?.runOnUiThread {
            try {
                binding.textNotify.also {
                    it.text = message
                    it.visibility = View.VISIBLE
                }
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } // Hiện ra trạng thái lỗi

    // Hiện ra danh sách hãng xe
    private fun showBrandList() {
        // The existing menu is re-synced to selectedItemPosition, because the user may have swiped
        // to another page since the menu was last opened.
        if (popupBrand != null) {
            popupBrand!!.setSelection(selectedItemPosition)
            popupBrand!!.showAsDropDown(binding.buttonSelectBrand)
            return
        }
        initPopupBrand()
        popupBrand!!.showAsDropDown(binding.buttonSelectBrand)
    }

    // Khởi tạo giá trị cho bottom sheet chứa danh sách xe
    private fun initPopupBrand() {
        // Menu position i maps to pager page i because both come from tabTitleList and
        // fragmentList in the same order.
        val list: MutableList<PowerMenuItem> = ArrayList()
        for (brandTitle in tabTitleList) {
            list.add(PowerMenuItem(brandTitle))
        }

        popupBrand = PowerMenu.Builder(requireContext())
            .addItemList(list)
            .setSelected(selectedItemPosition) // selected position
            .setAnimation(MenuAnimation.DROP_DOWN)
            .setMenuRadius(10f) // sets the corner radius.
            .setMenuShadow(10f) // sets the shadow.
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.yellow2))
            .setMenuColor(Color.WHITE).setAutoDismiss(true)
            .setTextSize(16)
            .setFocusable(true)
            .setDividerHeight(1)
            .setDivider(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.gray_light)))
            .setOnMenuItemClickListener { position: Int, _: PowerMenuItem? ->
                selectedItemPosition = position
                // After the menu highlight is updated, the pager jump triggers onPageSelected,
                // which refreshes the brand label.
                popupBrand!!.setSelectedPosition(selectedItemPosition)
                // chuyển trang khi chọn 1 loại xe
                try {
                    binding.viewPager.setCurrentItem(position, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.build()
        // Marks the current page as selected in the menu before it is first shown.
        popupBrand!!.selectedPosition = selectedItemPosition // initial position selected
    }

    /**
     * Khởi tạo control
     */
    private fun initControl() {
        // The back button closes the whole sheet.
        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        binding.buttonSelectBrand.setOnClickListener { showBrandList() }
    } // Khởi tạo control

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
        // The binding is released here, so any later access through binding throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cancel request
        myHttpRequest?.cancel()
        // The in-flight request is cancelled just above this line, before the listener and super
        // are told about the detach.
        onLifeCycleListener?.onDetach()
        super.onDetach()
    }

    companion object {
        /**
         * A null statusBarMargin is stored as false, and a null itemCarDetail is stored under
         * data_child, which makes the pager open on page 0.
         */
        fun newInstance(
            title: String? = null, statusBarMargin: Boolean? = false,
            itemCarDetail: ItemCarDetail? = null
        ): CarFragment {
            val fragment = CarFragment()
            val args = Bundle()
            args.putString("TITLE", title)
            args.putBoolean("STATUS_BAR_MARGIN", statusBarMargin == true)

            args.putParcelable("data_child", itemCarDetail)

            fragment.arguments = args
            return fragment
        }
    }
}
