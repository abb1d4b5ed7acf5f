/*
 * Shows the user's own comments in a full-height bottom sheet and loads them page by page from the
 * comment endpoint through ServiceManager. Each request sends the createdAt of the last loaded
 * item as the update_at cursor. Responses are appended to itemList, which the adapter reads
 * directly. A scroll listener requests the next page near the end while loadMoreAble is set and no
 * request is pending, and pull-to-refresh resets all paging state. Item taps pass through
 * DebouncedItemClickListener back to handleOnItemClick, which opens a news or video detail sheet.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.adapter.MyCommentAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentBaseListBinding
import vn.galnodex.go.model.ItemComment
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SpacesItemDecoration

class MyCommentListFragment : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: FragmentBaseListBinding? = null
    /**
     * The adapter receives this same list object, so additions and clears here are what it shows
     * after notifyDataSetChanged.
     */
    private val itemList = ArrayList<ItemComment>()
    private var adapter: MyCommentAdapter? = null
    /**
     * Size of the first page received after a reset; 0 means no page has arrived yet, and later
     * pages are compared against it.
     */
    private var limit = 0
    private var loadMoreAble: Boolean = false
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * True from sending a request until its response arrives; the scroll listener does nothing
     * while it is set, which stops repeated page requests.
     */
    private var isLoading: Boolean = false

    private val binding get() = _binding!!

    companion object {
        fun newInstance(): MyCommentListFragment {
            val fragment = MyCommentListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentBaseListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        // The sheet view only exists once the dialog is shown, so the behavior is set here: fully
        // expanded, not draggable, and skipping the collapsed state.
        dialog?.setOnShowListener { dialogInterface: DialogInterface? ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener

            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = false
            }
        }

        // Empties any retained items so the first request sends no update_at cursor.
        if(savedInstanceState != null){
            itemList.clear()
        }

        initUI()
        initData()
        initControl()
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle.text = "Bình luận của tôi"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.setLayoutRefreshColor(requireContext(), binding.layoutRefresh)
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.loadImageHeader(requireContext(), binding.imageHeader)
    }

    private fun initData() {
        getData()
    }

    /**
     * Without a network connection, this only shows the network error text; otherwise it cancels
     * the previously stored request before starting a new one.
     */
    private fun getData() {
        if (!AppUtil.isNetworkConnect(requireContext())) {
            setEmptyData(getString(R.string.msg_network_error))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            myHttpRequest?.cancel()
            isLoading = true
            // With an empty list no update_at is sent, so the first page is requested; otherwise
            // the last item's createdAt, or an empty string if it is null, is the cursor.
            val params = RequestParams().apply {
                if (itemList.isNotEmpty()) {
                    put("update_at", itemList[itemList.size - 1].createdAt.orEmpty())
                }
            }
            ServiceManager.getCommentList(requireContext(), DBManager.validAPI( "v1/user/comment"), params, object :
                ServiceManager.OnCommentListRequestListener {
                    // The handle is kept so the next getData call or onDetach can cancel it.
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                        this@MyCommentListFragment.myHttpRequest = myHttpRequest
                    }

                    override fun onResponse(
                        isSuccess: Boolean,
                        message: String?,
                        errorCode: Int?,
                        statusCode: Int?,
                        total: String?,
                        itemList: ArrayList<ItemComment>?
                    ) {
                        // Cleared before handling, so a failed or empty response still lets
                        // scrolling trigger loads again.
                        isLoading = false
                        try {
                            handleData(isSuccess, message, itemList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemComment>?
    ) {
        // Returns once the fragment is detached, because getString and the binding need an
        // attached fragment.
        if (!isAdded) {
            return
        }
        // A failure shows the server message; a null message changes nothing on screen.
        if (!isSuccess) {
            setEmptyData(message)
        } else if (itemList.isNullOrEmpty()) {
            loadMoreAble = false
            setEmptyData(getString(R.string.no_comment))
        } else {
            // Example: a first page of 10 sets limit to 10 and allows more; a later page of 7
            // gives 10 <= 7, which is false, so paging stops. A first page of 3 gives 3 >= 5,
            // which is false.
            loadMoreAble = if (limit == 0) {
                limit = itemList.size
                limit >= 5
            } else {
                limit <= itemList.size
            }
            this.itemList.addAll(itemList)

            // Posted to the UI thread so view updates do not depend on which thread the callback
            // runs on.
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
    }

    /**
     * The first call builds the list view, adapter, spacing, click handling and scroll listener;
     * later calls only notify the existing adapter.
     */
    private fun setData() {
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        } else {
            val layoutManager =
                GridLayoutManager(requireContext(), 1)
            binding.apply {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = layoutManager
                recyclerView.setHasFixedSize(true)
                recyclerView.setItemViewCacheSize(10)
            }
            val itemSpace = resources.getDimensionPixelSize(R.dimen.space_item)
            adapter = MyCommentAdapter(requireContext(), itemList)
            // Guards against adding a second spacing decoration to a view that already has one.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(
                    SpacesItemDecoration(itemSpace, 1)
                )
            }
            binding.recyclerView.adapter = adapter
            adapter?.onItemClickListener = DebouncedItemClickListener(this@MyCommentListFragment)

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                @SuppressLint("UnsafeOptInUsageError")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // All scroll handling, including the refresh toggle, is skipped while a page
                    // is loading.
                    if (!isLoading) {
                        val firstVisibleItem: Int =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Swipe refresh is enabled only when the first item is fully visible,
                        // so it does not conflict with scrolling the list
                        binding.layoutRefresh.isEnabled = firstVisibleItem == 0

                        if (loadMoreAble) {
                            val totalItemCount: Int = layoutManager.itemCount
                            if (totalItemCount != 0) {
                                // Loads when the visible rows come within spanCount + 1 items of
                                // the end. Example: with 20 items, span 1, and 8 children starting
                                // at position 12, 8 + 12 = 20 >= 18, so the next page is
                                // requested.
                                if (layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= totalItemCount - (layoutManager.spanCount + 1)) {
                                    binding.layoutLoadMore.visibility = View.VISIBLE
                                    getData()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Called by DebouncedItemClickListener 100 ms after a tap. The three article content types
     * open NewsDetailFragment; any other type, including null, opens VideoDetailFragment. Both
     * receive the same news id and type.
     */
    internal fun handleOnItemClick(itemObj: ItemComment){
        val type = itemObj.contentType

        if(type == "longform" || type == "news" || type == "infographic" ){
            val fragment = NewsDetailFragment.newInstance(
                itemObj.newsId,
                itemObj.contentType
            )
            AppUtil.showBottomSheetDialog(this, fragment)
        } else{
            val fragment = VideoDetailFragment.newInstance(
                itemObj.newsId,
                itemObj.contentType
            )
            AppUtil.showBottomSheetDialog(this, fragment)
        }
    }

    /**
     * A null message does nothing. Otherwise the text is always updated but only made visible when
     * the list is empty, so an error while paging hides the spinners and keeps the loaded comments
     * on screen.
     */
    private fun setEmptyData(message: String?) {
        if (message != null) {
            activity?.runOnUiThread {
                try {
                    binding.textNotify.text = message
                    if (itemList.isEmpty()) {
                        binding.textNotify.visibility = View.VISIBLE
                    }
                    binding.progressBar.visibility = View.GONE
                    binding.layoutLoadMore.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener { dismiss() }
        // Tapping the notice hides it and retries with the current cursor.
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            getData()
        }
        // The refresh spinner stops at once, and progressBar shows loading instead. Setting limit
        // to 0 lets the next first page set the page size again. Clearing the list before getData
        // means no cursor is sent.
        binding.layoutRefresh.setOnRefreshListener {
            binding.apply {
                layoutRefresh.isRefreshing = false
                textNotify.visibility = View.GONE
                loadMoreAble = true
                limit = 0
                itemList.clear()
                adapter?.notifyDataSetChanged()
            }
            getData()
        }
    }

    /**
     * Stops the pending request once detached; handleData also checks isAdded for any response
     * that still arrives.
     */
    override fun onDetach() {
        super.onDetach()
        // Cancel the pending http request
        myHttpRequest?.cancel()
    }
}
