/*
 * Shows a full-screen bottom sheet that lists the user's notifications from the "v1/user/notify"
 * endpoint, loads more pages as the user scrolls, and lets them pull to refresh. getData starts a
 * request, and handleData appends the result to itemList. setData then either builds the
 * RecyclerView or tells the existing adapter to redraw. The fields isLoading, loadMoreAble and
 * limit are shared by these methods and the scroll listener, and together they decide when another
 * page may be fetched. refresh resets that state, and onResume calls refresh when the list is more
 * than ten minutes old.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.TimeZone
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentNotificationBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager

class NotificationFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentNotificationBinding? = null
    /**
     * Holds every loaded page in order; the adapter is given this same list, so appending here and
     * calling notifyDataSetChanged is enough to show new rows.
     */
    private val itemList = ArrayList<ItemNews>()
    private var myHttpRequest: MyHttpRequest? = null
    private var isLoading = false
    /**
     * Size of the first non-empty page; later pages smaller than this mark the end of the list.
     */
    private var limit = 0
    private var loadMoreAble = false
    private var adapter: NewsAdapter? = null
    private var currentPage = 1
    private var keyword = ""
    private var scrollDyTotal = 0
    private var firstTime: Long = 0

    /**
     * Valid only between onCreateView and the view's destruction; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): NotificationFragment {
            val fragment = NotificationFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle drops everything the superclass just saved, so no state from this
        // fragment is restored from it.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On show, the sheet is forced fully expanded and can't be dragged or collapsed; if the
        // sheet view isn't found, the dialog is left as is.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet: View =
                d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isDraggable = false
        }

        // On recreation, list and adapter state are dropped so the fresh view starts from an empty
        // first page.
        savedInstanceState?.let {
            itemList.clear()
            adapter?.notifyDataSetChanged()
            adapter = null
            isLoading = false
        }

        // Marks when the list was loaded; onResume compares against this.
        firstTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setLayoutRefreshColor(requireContext(), binding.layoutRefresh)
        binding.layoutActionbar.textActionbarTitle.text = "THÔNG BÁO"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.loadImageHeader(requireContext(), binding.imageHeader)
    }

    private fun initData() {
        getData()
    }

    private fun getData() {
        // Guards against overlapping requests, since both the scroll listener and refresh call
        // this.
        if (isLoading || isDetached) return

        isLoading = true
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }
        // Cancels any request still in flight before starting a new one.
        myHttpRequest?.cancel()
        binding.textNotify.visibility = View.GONE

        val params = RequestParams()

        // Page by the publish date of the last loaded item
        var publishDate = ""
        if (itemList.isNotEmpty()) {
            publishDate = itemList[itemList.size - 1].publishDate ?: ""
        }
        // Only a real date is sent, so the first page goes out with no "update_at" and the server
        // returns the newest items.
        if (publishDate.isNotEmpty() && publishDate != "0") {
            params.put("update_at", publishDate)
        }

        ServiceManager.getNewsList(
            requireContext(),
            DBManager.validAPI("v1/user/notify"),
            params,
            object :
                ServiceManager.OnNewsRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    // Keeps the request handle so getData and refresh can cancel it later.
                    this@NotificationFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    serverCode: Int?,
                    statusCode: Int?,
                    itemList: ArrayList<ItemNews>?
                ) {
                    handleData(isSuccess, message, itemList)
                }
            })
    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        list: ArrayList<ItemNews>?
    ) {
        // Drops the response if the fragment is no longer attached, since the binding and context
        // may be gone.
        if (isDetached || !isAdded) return

        isLoading = false
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        // With items already loaded, showErrorNetwork hides the message, so an empty later page
        // only stops paging quietly.
        if (list.isNullOrEmpty()) {
            loadMoreAble = false
            showErrorNetwork("Không có thông báo nào!")
            return
        }

        // Example: first page of 20 sets limit 20 and enables paging; a later page of 15 gives 20
        // <= 15 = false, so paging stops.
        if (limit == 0) {
            limit = list.size
            loadMoreAble = true
        } else {
            loadMoreAble = limit <= list.size
        }

        this@NotificationFragment.itemList.addAll(list)

        // The response may arrive off the main thread, so view updates are posted to the UI
        // thread.
        activity?.runOnUiThread {
            try {
                setData()
                binding.progressBar.visibility = View.GONE
                binding.layoutLoadMore.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setData() {

        // The adapter, layout manager and scroll listener are built only once; later pages only
        // trigger a redraw.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Two columns: header rows and any style other than "gridview" take the full width, and
        // "gridview" items sit two per row.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val obj = itemList[position]
                if (obj.isHeader != null && obj.isHeader!!) {
                    return 2
                } else if (obj.style == "gridview") {
                    return 1
                }
                return 2
            }
        })

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        adapter = NewsAdapter(requireContext(), itemList, this)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        adapter?.onItemClickListener = object :
            NewsAdapter.OnItemClickListener {

            private var clicked = false

            // Debounces taps: the first tap opens the item after 400 ms, and further taps are
            // ignored until 800 ms after it.
            override fun onClick(itemObj: ItemNews, position: Int) {
                if (clicked)
                    return
                clicked = true

                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        handleOnItemClick(itemObj)
                    },
                    400
                )

                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        clicked = false
                    },
                    800
                )
            }
        }

        scrollDyTotal = 0
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Running total of vertical scroll since the adapter was created, used for the
                // header background fade.
                scrollDyTotal += dy
                checkSetBackgroundAlpha(dy)
                if (isLoading)
                    return
                val firstCompletelyVisibleItemPosition =
                    gridLayoutManager.findFirstCompletelyVisibleItemPosition()
                // Pull-to-refresh is allowed only while the first item is fully visible, so it
                // doesn't fire mid-list.
                binding.layoutRefresh.isEnabled = firstCompletelyVisibleItemPosition == 0

                if (loadMoreAble) {
                    val totalItemCount: Int = gridLayoutManager.itemCount
                    if (totalItemCount == 0)
                        return
                    // Example: 20 items, first visible at 14, 4 children on screen gives 18 >= 20
                    // - 3 = 17, so the next page is requested.
                    val lastVisibleItem = gridLayoutManager.childCount + gridLayoutManager.findFirstVisibleItemPosition()
                    if (lastVisibleItem >= totalItemCount - (gridLayoutManager.spanCount + 1)) {
                        binding.layoutLoadMore.visibility = View.VISIBLE
                        currentPage++
                        getData()
                    }
                }
            }
        })
    }

    private fun checkSetBackgroundAlpha(dy: Int) {
        // Fades the background in over the first 400 px of scroll; at a total of 200 the alpha is
        // 0.5, and from 400 on it stays fully opaque.
        if (scrollDyTotal <= 0) {
            binding.viewBackground?.alpha = 0f
        } else if (scrollDyTotal <= 400) {
            val alpha = scrollDyTotal * 1f / 400
            binding.viewBackground?.alpha = alpha
        } else {
            binding.viewBackground?.alpha = 1f
        }
    }

    /**
     * Reached from the click debounce after its delay, so it checks the fragment is still attached
     * before opening the item.
     */
    internal fun handleOnItemClick(itemObj: ItemNews) {
        if (isDetached) return

        AppUtil.handleOnItemClick(this, itemObj)
    }

    private fun stopRequestAPI() {
        loadMoreAble = false
        isLoading = false
        binding.layoutLoadMore.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        if (itemList.isEmpty()) {
            binding.textNotify.visibility = View.VISIBLE
            binding.textNotify.setText(R.string.msg_empty_data)
        } else {
            binding.textNotify.visibility = View.GONE
        }
    }

    private fun showErrorNetwork(message: String?) {
        // A null message leaves the views untouched, so the spinner may stay visible.
        message ?: return
        activity?.runOnUiThread {
            try {
                // The message shows only when nothing is listed; with existing items it is hidden
                // so the list stays readable.
                if (itemList.isEmpty()) {
                    binding.textNotify.text = message
                    binding.textNotify.visibility = View.VISIBLE
                } else {
                    binding.textNotify.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
                binding.layoutLoadMore.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun scrollToTop() {
        binding.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Resets paging to a clean first load: the pending request is cancelled and the list cleared
     * before getData runs again, so the old response can't be appended.
     */
    private fun refresh() {
        binding.textNotify?.visibility = View.GONE
        binding.layoutLoadMore?.visibility = View.GONE
        myHttpRequest?.cancel()
        isLoading = false
        itemList.clear()
        loadMoreAble = true
        currentPage = 1
        adapter?.notifyDataSetChanged()
        // Hides the pull spinner at once and uses the central progress bar for the reload.
        binding.layoutRefresh?.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE

        firstTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        getData()
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }

        // Tapping the empty or error message retries the load.
        binding.textNotify.setOnClickListener {
            refresh()
        }

        binding.layoutRefresh.setOnRefreshListener {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reload when the list is older than 10 minutes
        if (firstTime != 0L) {
            val currentTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
            // Example: returning 650 s after the last load gives 650 >= 600, so the list is
            // reloaded.
            if ((currentTime - firstTime) / 1000 >= 600) {
                refresh()
            }
        }
    }
}
