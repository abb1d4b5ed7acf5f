/*
 * Bottom-sheet dialog that loads gold prices and shows each price group in its own tab.
 * onViewCreated makes the sheet open fully and styles the screen, then posts getData after a short
 * delay. getData checks the network and calls ServiceManager.getGold, whose callback hands the
 * result to handleData. handleData copies the list, fills the header from the first row of the
 * first group, and builds one GoldChildFragment page per group with matching tab titles. isLoading
 * blocks a second request while one is pending, and the stored request is cancelled in onDetach.
 * Each lifecycle event is forwarded to onLifeCycleListener.
 */
package vn.go.fenvibex.fragment.gold

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentGoldBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemGold
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.ServiceManager
import vn.go.fenvibex.util.TextUtil

class GoldFragment : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * A null statusBarMargin is stored as false; title may be null and is passed on to
         * setHtmlTextView as is.
         */
        fun newInstance(title: String? = null, statusBarMargin: Boolean? = false): GoldFragment {
            return GoldFragment().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
                }
            }
        }
    }

    private var _binding: FragmentGoldBinding? = null

    /**
     * Param object
     */
    private var title: String? = null
    /**
     * When true, initData passes layoutActionbar to setFullStatusTransparent; when false it passes
     * null.
     */
    private var statusBarMargin = false

    /**
     * Extra param
     */
    private var containerId = 0
    /**
     * Holds the groups from the last successful response; the pages and tab titles are rebuilt
     * from it by index.
     */
    private var itemList = ArrayList<ItemGold>()
    private val fragmentList = ArrayList<Fragment>()
    private var viewPagerAdapter: ViewStatePagerAdapter? = null
    /**
     * Set true in onPreRequest and reset in handleData; getData returns early while it is true.
     */
    private var isLoading = false
    /**
     * Kept only so onDetach can cancel a request that is still pending.
     */
    private var myHttpRequest: MyHttpRequest? = null
    private val binding get() = _binding!!

    /**
     * Listener
     */
    var onLifeCycleListener: OnLifeCycleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("TITLE")
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGoldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)
        // Runs when the dialog is shown. If the sheet container is missing, nothing changes.
        // Otherwise the sheet opens expanded, skips the collapsed state and cannot be dragged.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(parentLayout).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = false
            }
        }
        initData()
        initControl()
    }

    private fun initData() {
        AppUtil.setFullStatusTransparent(requireActivity(), if (statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)
        TextUtil.setHtmlTextView(title, binding.textTitle)
        AppUtil.setRound(requireContext(), binding.layoutHeaderContent)
        // getData runs 200 ms later. By then the view may be gone, which is why getData checks
        // isAdded and _binding again.
        Handler(Looper.getMainLooper()).postDelayed({
            getData()
        }, 200)
    }

    private fun getData() {
        // Skips the request if one is pending, if the fragment is no longer added, or if the view
        // has been destroyed.
        if (isLoading || !isAdded || _binding == null) return
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }

        // onPreRequest stores the request handle and marks loading; onResponse passes the result
        // straight to handleData.
        ServiceManager.getGold(requireContext(), null, object : ServiceManager.OnGoldRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                this@GoldFragment.myHttpRequest = myHttpRequest
                isLoading = true
            }

            override fun onResponse(
                isSuccess: Boolean,
                message: String?,
                statusCode: Int?,
                itemList: ArrayList<ItemGold>?
            ) {
                handleData(isSuccess, message, itemList)
            }
        })
    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemGold>?
    ) {
        // Clears isLoading first so that a later getData call is not blocked. On failure, the
        // server message is shown; a null message shows nothing.
        if (isDetached) return
        isLoading = false
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireActivity().getString(R.string.msg_empty_data))
            return
        }

        // Replaces the old contents instead of appending, so a repeated load does not duplicate
        // tabs.
        this.itemList.clear()
        this.itemList.addAll(itemList)

        try {
            // The header and the pager each post their UI work to the main thread; the progress
            // bar is hidden after both are queued.
            initHeaderData()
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

    private fun initPager() {
        // Fragments and titles are built in the same loop, so index i matches in both. With 3
        // groups there are 3 pages, and the tab at position 2 shows itemList[2].name, or an empty
        // label if that name is null.
        fragmentList.clear()
        val titleList = ArrayList<String>()
        for (item in itemList) {
            val fragment = GoldChildFragment.newInstance(item)
            fragmentList.add(fragment)
            titleList.add(item.name ?: "")
        }

        requireActivity().runOnUiThread {
            viewPagerAdapter = ViewStatePagerAdapter(this, fragmentList)
            // Keeps one page on each side of the current page alive.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.adapter = viewPagerAdapter
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = titleList[position]
            }.attach()

            // Runs after attach because the tab views do not exist until the mediator has created
            // them.
            initTabIcon()
        }
    }

    private fun initHeaderData() {
        // handleData has already rejected an empty list, so index 0 exists. If the first group has
        // no rows, the header stays as it was.
        val itemGold = itemList[0]
        val dataList = itemGold.data ?: return
        if (dataList.isEmpty()) return

        requireActivity().runOnUiThread {
            binding.layoutHeaderContent.visibility = View.VISIBLE
            binding.textName.text = dataList[0].name ?: ""
            binding.textBuy.text = dataList[0].buy ?: ""
            binding.textSell.text = dataList[0].sell ?: ""
            binding.textUpdateTime.text = itemGold.updateTime ?: ""
        }
    }

    private fun initTabIcon() {
        // Treats the TabLayout's first child as the strip of tab views and gives each tab an end
        // margin of dimen_2.
        val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val params = tabStrip.getChildAt(i).layoutParams as LinearLayout.LayoutParams
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.dimen_2)
            binding.tabLayout.requestLayout()
        }
    }

    private fun showErrorNetwork(message: String?) {
        // Shows nothing when the message is null or the activity is gone; a view that is already
        // destroyed makes binding throw, and the catch below absorbs that.
        if (message != null && activity != null) {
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
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            // The sheet cannot be dragged, so this button is the on-screen way to close it.
            dismiss()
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
        // The listener is told first, then the binding is released before the base class finishes
        // tearing down the view.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cancels any pending request so that its callback does not arrive after the fragment has
        // left its activity.
        myHttpRequest?.cancel()
        onLifeCycleListener?.onDetach()
        super.onDetach()
    }
}
