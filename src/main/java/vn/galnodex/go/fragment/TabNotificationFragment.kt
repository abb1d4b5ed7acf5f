/*
 * Shows notification items from the "v1/user/notify" endpoint in a two-column grid, with
 * pull-to-refresh, load-more on scroll and a text line for errors or empty results. getData sends
 * one request at a time, using the publishDate of the last loaded item as the cursor. handleData
 * appends each page to itemList and decides whether more pages may exist, and setData builds the
 * adapter once, then only notifies it. isLoading, loadMoreAble and limit are shared by the
 * request, scroll and refresh paths. refresh resets all of them and reloads, and onResume calls it
 * once 600 seconds have passed since firstTime.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentNewsBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager

class TabNotificationFragment : Fragment() {
    private var _binding: FragmentNewsBinding? = null
    /**
     * True from the start of a request until handleData runs, or until the network check fails.
     * getData and the scroll listener do nothing while it is set, so requests never overlap.
     */
    private var isLoading = false
    private var loadMoreAble = false
    /**
     * Size of the first non-empty page, and 0 until one arrives. A later page smaller than this is
     * taken as the last one: a first page of 20 sets limit to 20, and a later page of 12 turns
     * loadMoreAble off.
     */
    private var limit = 0
    private val itemList = ArrayList<ItemNews>()
    private var myHttpRequest: MyHttpRequest? = null
    private var adapter: NewsAdapter? = null
    private var currentPage = 1
    /**
     * Time in epoch milliseconds when the view was created or last refreshed. onResume measures
     * staleness from it.
     */
    private var firstTime: Long = 0
    private var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removes every entry the superclass wrote, so nothing saved here reaches a recreated
        // fragment.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the old list and adapter are dropped, so setData builds a new adapter for
        // the new RecyclerView.
        if (savedInstanceState != null) {
            itemList.clear()
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            adapter = null
            isLoading = false
        }
        firstTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis

        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setLayoutRefreshColor(requireContext(), binding.layoutRefresh)
    }

    private fun initData() {
        getData()
    }

    private fun getData() {
        // The isLoading flag is set before the network check and cleared again if the check fails.
        if (isLoading || isDetached) return
        isLoading = true
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }
        // Any request still running is cancelled. onPreRequest then stores the new one, so a later
        // call or refresh can cancel it.
        if (myHttpRequest != null) myHttpRequest!!.cancel()

        binding.textNotify.visibility = View.GONE

        val params = RequestParams()
        var fromDate = ""
        // Paging is keyed by date, not by page number. The last item's publishDate is sent as
        // update_at. If the list is empty or that date is missing, empty or "0", no update_at is
        // sent, which asks for the first page.
        if (!itemList.isEmpty()) {
            val item = itemList[itemList.size - 1]
            fromDate = item.publishDate ?: ""
        }
        if (fromDate.isNotEmpty() && fromDate != "0") {
            params.put("update_at", fromDate)
        }

        ServiceManager.getNewsList(
            requireContext(),
            DBManager.validAPI("v1/user/notify"),
            params,
            object : ServiceManager.OnNewsRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@TabNotificationFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean, message: String?,
                    serverCode: Int?, statusCode: Int?, itemList: ArrayList<ItemNews>?
                ) {
                    // The callback's itemList shadows the fragment field here. handleData moves
                    // the view work onto the UI thread.
                    handleData(isSuccess, message, itemList)
                }
            }
        )
    }

    //region ---------- Handle data ----------
    private fun handleData(isSuccess: Boolean, message: String?, itemList: ArrayList<ItemNews>?) {
        // Results that arrive after the fragment is detached are dropped.
        if (isDetached) return
        isLoading = false
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }
        // An empty page ends paging. Its message is shown only when no items are loaded yet,
        // because showErrorNetwork hides the text otherwise.
        if (itemList == null || itemList.isEmpty()) {
            loadMoreAble = false
            showErrorNetwork(activity?.getString(R.string.msg_empty_data))
            return
        }
        if (limit == 0) {
            limit = itemList.size
            loadMoreAble = true
        } else {
            loadMoreAble = limit <= itemList.size
        }
        // Items are appended before the UI update, because the adapter shares this same list.
        this.itemList.addAll(itemList)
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
        // The list is filled in place, so a built adapter that this view's RecyclerView still holds
        // only needs to be notified.
        if (adapter != null && binding.recyclerView.adapter === adapter) {
            adapter?.notifyDataSetChanged()
            return
        }

        // The grid has 2 spans. Header items and any item whose style is not "gridview" take both
        // spans; "gridview" items take one, so two of them sit side by side.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = itemList[position]
                if (item.isHeader != null && item.isHeader!!)
                    return 2
                return if (item.style == "gridview") 1 else 2
            }
        }
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        adapter = NewsAdapter(requireContext(), itemList, this@TabNotificationFragment)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // A click is handled after 400 ms, and further clicks are ignored until 800 ms have
        // passed, so a double tap opens only one item.
        var clicked = false
        adapter!!.onItemClickListener = object : NewsAdapter.OnItemClickListener {
            override fun onClick(itemObj: ItemNews, position: Int) {
                if (clicked) return
                clicked = true
                Handler(Looper.getMainLooper()).postDelayed({
                    handleOnItemClick(itemObj)
                }, 400)
                Handler(Looper.getMainLooper()).postDelayed({
                    clicked = false
                }, 800)
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isLoading) return
                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // swiping down mid-list scrolls instead of refreshing.
                val topRowVerticalPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                binding.layoutRefresh.isEnabled = topRowVerticalPosition == 0
                if (!loadMoreAble) return
                val totalItemCount = layoutManager.itemCount
                if (totalItemCount == 0) return
                val lastVisibleItem =
                    layoutManager.childCount + layoutManager.findFirstVisibleItemPosition()
                // Loads more when fewer than spanCount + 1 rows of items remain below the visible
                // ones. With 20 items and spanCount 2, it fires once childCount + firstVisible
                // reaches 17.
                if (lastVisibleItem >= totalItemCount - (layoutManager.spanCount + 1)) {
                    binding.layoutLoadMore.visibility = View.VISIBLE
                    currentPage++
                    getData()
                }
            }
        })
    }

    internal fun handleOnItemClick(itemObj: ItemNews) {
        AppUtil.handleOnItemClick(this, itemObj)
    }
    //endregion

    //region ---------- Error ----------
    private fun stopRequestAPI() {
        loadMoreAble = false
        isLoading = false

        binding.run {
            layoutLoadMore.visibility = View.GONE
            progressBar.visibility = View.GONE
            if (itemList.isEmpty()) {
                textNotify.visibility = View.VISIBLE
                textNotify.setText(R.string.msg_empty_data)
            } else
                textNotify.visibility = View.GONE
        }
    }

    private fun showErrorNetwork(message: String?) {
        // A null message leaves the views as they are.
        if (message == null || activity == null) return
        activity?.runOnUiThread {
            try {
                val binding = binding
                // Error text replaces the list only when it is empty. With items loaded, the text
                // is hidden so those items stay visible.
                if (itemList.isEmpty()) {
                    binding.textNotify.text = message
                    binding.textNotify.visibility = View.VISIBLE
                } else
                    binding.textNotify.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.layoutLoadMore.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    //endregion

    // region ---------- Utils ----------
    fun scrollToTop() {
        binding.recyclerView?.smoothScrollToPosition(0)
    }

    private fun refresh() {
        binding.textNotify.visibility = View.GONE
        binding.layoutLoadMore.visibility = View.GONE

        // The request is cancelled and isLoading cleared first, otherwise getData would return
        // early. The list is cleared and the adapter notified before the reload, so old rows
        // disappear at once.
        myHttpRequest?.cancel()
        isLoading = false
        itemList.clear()
        loadMoreAble = true
        currentPage = 1
        adapter?.notifyDataSetChanged()
        // The swipe spinner is stopped, and the centre progress bar shows progress until
        // handleData hides it.
        binding.layoutRefresh.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        firstTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        getData()
    }
    //endregion

    private fun initControl() {
        binding.textNotify.setOnClickListener { refresh() }
        binding.layoutRefresh.setOnRefreshListener {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // firstTime is 0 only before the first onViewCreated. A difference of 600 seconds or more
        // triggers a reload: leaving at 10:00 and returning at 10:11 gives 660 and reloads.
        if (firstTime != 0L) {
            val currentTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
            val different = (currentTime - firstTime) / 1000
            if (different >= 600) {
                refresh()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            TabNotificationFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
