/*
 * Shows a bottom sheet that pages through the comments for one item, identified by an id and a
 * content type, and lets a signed-in user post a new comment. onCreate reads the arguments.
 * onViewCreated checks the id, then runs initUI, initData and initControl in that order. getData
 * sends a request whose callback goes to handleData, which appends the page to itemList and calls
 * setData to build or refresh the adapter. The scroll listener, pull-to-refresh and sendComment
 * share the paging state isLoading, limit, loadMoreAble and myHttpRequest.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.adapter.CommentAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentCommentListBinding
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.model.ItemComment
import vn.galnodex.go.model.ItemUser
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.ToastType

class CommentListFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentCommentListBinding? = null
    private val binding get() = _binding!!

    private var id: String? = null
    private var contentType: String? = null
    /**
     * Subtracted from the screen height to cap the sheet's height when shown; the default of 0
     * leaves the height uncapped.
     */
    private var offsetFromTop: Int = 0

    private var adapter: CommentAdapter? = null
    private var itemList: ArrayList<ItemComment> = ArrayList()
    /**
     * True from the start of a list request until its result is handled, so the scroll listener
     * starts no second page request meanwhile.
     */
    private var isLoading: Boolean = false
    /**
     * Size of the first page received since opening or since the last refresh; 0 means no page has
     * arrived yet, and later pages are compared against it.
     */
    private var limit: Int = 0
    /**
     * Whether scrolling near the end may request another page; cleared by an empty page or a page
     * shorter than limit.
     */
    private var loadMoreAble: Boolean = false
    /**
     * Latest list request, handed over in onPreRequest; cancelled before a new list request,
     * before posting and on detach.
     */
    private var myHttpRequest: MyHttpRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getString("id")
            contentType = it.getString("type")
            // Keys must match the ones written in newInstance.
            offsetFromTop = it.getInt("TOP_MARGIN", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentCommentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behavior is configured once the dialog shows, when the bottom sheet view can be
        // found. It opens fully expanded, skips the collapsed state and cannot be dragged, so the
        // back button in the action bar is the way to close it.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false

                // Example: a screen height of 2000 with an offset of 300 gives a maxHeight of
                // 1700.
                if (offsetFromTop != 0) {
                    behavior.maxHeight = ScreenSize(requireContext()).height - offsetFromTop
                }
            }
        }

        // Without an id no request can be built, so the sheet closes before any UI setup or
        // network call.
        if (id.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_data_invalid)
            dismiss()
            return
        }
        // On recreation the list is emptied and the adapter dropped, so setData builds a fresh
        // adapter bound to the new RecyclerView.
        if (savedInstanceState != null) {
            itemList.clear()
            adapter?.notifyDataSetChanged()
            adapter = null
        }

        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        with(binding) {
            layoutActionbar.textActionbarTitle.text = getString(R.string.comment)

            AppUtil.setDefaultBackground(requireContext(), imageBg, viewRoot)
            AppUtil.loadImageHeader(requireContext(), imageHeader)
            AppUtil.setLayoutRefreshColor(requireContext(), layoutRefresh)
            AppUtil.setProgressBarColor(progressBar)
        }
    }

    private fun initData() {
        loadAvatar()
        getData()
    }

    /**
     * With no stored user, the placeholder icon is shown; otherwise the user's avatar loads with
     * the same icon as fallback. It runs again after the login sheet closes.
     */
    private fun loadAvatar() {
        val dataUser: ItemUser? = DBManager.itemUser
        dataUser ?: run {
            AppUtil.loadImageAvatar(
                requireContext(), binding.imageAvatar, R.drawable.ic_user, true
            )
            return
        }
        AppUtil.loadImageAvatar(
            requireContext(), binding.imageAvatar, dataUser.avatar, true, R.drawable.ic_user
        )
    }

    /**
     * When offline, the error text is shown instead of requesting. Any earlier list request is
     * cancelled, so only the latest one is tracked.
     */
    private fun getData() {
        if (!AppUtil.isNetworkConnect(requireContext())) {
            setEmptyData(getString(R.string.msg_network_error))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        isLoading = true
        myHttpRequest?.cancel()

        val params = RequestParams()
        params.put("article_id", id)
        params.put("content_type", contentType)

        // Paging cursor: the createdAt of the last loaded comment is sent as update_at to fetch
        // the following page. The first page, and the first page after a refresh, omit it; a null
        // createdAt sends an empty value.
        if (itemList.isNotEmpty()) {
            params.put("update_at", itemList[itemList.size - 1].createdAt ?: "")
        }

        ServiceManager.getCommentList(
            requireContext(),
            DBManager.validAPI("v1/comment"),
            params,
            object : ServiceManager.OnCommentListRequestListener {
                override fun onPreRequest(mHttpRequest: MyHttpRequest?) {
                    myHttpRequest = mHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    serverCode: Int?,
                    statusCode: Int?,
                    total: String?,
                    itemList: ArrayList<ItemComment>?
                ) {
                    // The itemList parameter here is the received page and shadows the field of
                    // the same name.
                    handleData(isSuccess, message, itemList)
                }
            },
            true
        )
    }

    /**
     * A failure, or a null or empty page, stops paging and shows a message while any loaded
     * comments stay visible. Example: a first page of 10 sets limit to 10 and enables paging,
     * because 10 >= 5. A later page of 4 fails 10 <= 4 and stops paging, while a page of 10 keeps
     * it going.
     */
    private fun handleData(isSuccess: Boolean, message: String?, itemList: ArrayList<ItemComment>?) {
        // A response arriving after the fragment is detached is ignored.
        if (isDetached) return
        if (!isSuccess) {
            setEmptyData(message)
            return
        }
        itemList ?: run {
            loadMoreAble = false
            setEmptyData(getString(R.string.no_comment))
            return
        }
        if (itemList.isEmpty()) {
            loadMoreAble = false
            setEmptyData(getString(R.string.no_comment))
            return
        }
        if (limit == 0) {
            limit = itemList.size
            loadMoreAble = (limit >= 5)
        } else loadMoreAble = (limit <= itemList.size)

        // The adapter holds a reference to this same list, so the appended items show after
        // setData notifies it.
        this.itemList.addAll(itemList)
        activity?.runOnUiThread {
            isLoading = false
            // View access is wrapped so an exception while updating views is printed instead of
            // crashing.
            try {
                setData()
                binding.progressBar.visibility = View.GONE
                binding.layoutLoadMore.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setData() {
        with(binding) {
            adapter?.let {
                adapter?.notifyDataSetChanged()
                return
            }
            val layoutManager = GridLayoutManager(requireContext(), 1)

            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(10)

            adapter = CommentAdapter(requireContext(), itemList)
            recyclerView.adapter = adapter

            adapter?.onItemClickListener = object : CommentAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemComment) {

                }
            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (isLoading) return

                    val firstVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Pull-to-refresh is enabled only while the first item is fully visible, so a
                    // downward swipe mid-list scrolls instead of refreshing.
                    layoutRefresh.isEnabled = (firstVisibleItemPosition == 0)
                    if (!loadMoreAble) {
                        return
                    }
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    if (totalItemCount == 0) {
                        return
                    }
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // With one span, a load starts when the visible range reaches within two items
                    // of the end. Example: 20 items, first visible 12, 6 visible gives 18 >= 20 -
                    // 2, so the next page is requested.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount - (layoutManager.spanCount + 1)) {
                        layoutLoadMore.isVisible = true
                        getData()
                    }
                }
            })
        }
    }

    /**
     * Resets isLoading even when the message is null, in which case the views are left untouched.
     * The notice is shown only when no comments are loaded, so a failed later page keeps the list
     * on screen.
     */
    private fun setEmptyData(message: String?) {
        isLoading = false
        message?.let { msg ->
            activity?.runOnUiThread {
                try {
                    with(binding) {
                        textNotify.text = msg
                        if (itemList.isEmpty()) {
                            textNotify.isVisible = true
                        }
                        progressBar.isVisible = false
                        layoutLoadMore.isVisible = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initControl() {
        with(binding) {
            layoutActionbar.buttonActionbarBack.setOnClickListener {
                dismiss()
            }
            // Tapping the notice hides it and retries the same request.
            textNotify.setOnClickListener {
                textNotify.isVisible = false
                getData()
            }

            // Resets paging and empties the list so getData requests the first page without a
            // cursor, and limit is derived again from that page.
            layoutRefresh.setOnRefreshListener {
                layoutRefresh.isRefreshing = false
                textNotify.isVisible = false

                loadMoreAble = true
                limit = 0
                itemList.clear()
                adapter?.notifyDataSetChanged()

                getData()
            }

            // The send button stays invisible while the trimmed text is empty.
            editMessage.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val message = editMessage.text.toString().trim()
                    buttonSendComment.visibility = if (message.isEmpty()) View.INVISIBLE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })
            buttonSendComment.setOnClickListener {
                // The button is disabled for 500 ms to absorb double taps; re-enabling is skipped
                // if the fragment has been detached.
                it.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isDetached) return@postDelayed
                    it.isEnabled = true
                }, 500L)

                AppUtil.hideKeyboard(requireContext(), editMessage)
                sendComment()
            }
        }
    }

    /**
     * Posting needs a stored user with a non-empty access token; otherwise control falls through
     * to the login prompt below. An empty message returns silently, and offline shows a dialog.
     * Any pending list request is cancelled and isLoading cleared so scrolling can request pages
     * again. The list is not reloaded after posting; only a toast reports the outcome.
     */
    private fun sendComment() {
        val dataUser: ItemUser? = DBManager.itemUser
        dataUser?.let {
            if (!it.accessToken.isNullOrEmpty()) {
                val message = binding.editMessage.text.toString().trim()
                if (message.isEmpty()) {
                    return
                }
                if (!AppUtil.isNetworkConnect(requireContext())) {
                    AppUtil.showDialog(requireContext(), getString(R.string.msg_network_error))
                    return
                }
                myHttpRequest?.cancel()
                isLoading = false

                val params = RequestParams()
                params.put("article_id", id)
                params.put("content_type", contentType)
                params.put("message", message)

                ServiceManager.requestAPI(
                    requireContext(),
                    Method.POST,
                    params,
                    DBManager.validAPI("v1/comment/add"),
                    object : ServiceManager.OnRequestListener {
                        override fun onPreRequest(httpRequest: MyHttpRequest?) {
                            // The input is cleared when the request starts; the message text is
                            // already in params.
                            binding.editMessage.setText("")
                        }

                        override fun onResponse(
                            isSuccess: Boolean,
                            message: String?,
                            errorCode: Int?,
                            statusCode: Int?,
                            response: String?
                        ) {
                            if (isDetached) return
                            activity?.runOnUiThread {
                                try {
                                    AppUtil.showToastMessage(
                                        requireContext(),
                                        message.toString(),
                                        if (isSuccess) ToastType.SUCCESS else ToastType.ERROR
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                )
                // Returning here keeps the login prompt from showing after a post.
                return
            }
        }
        AppUtil.showDialog(
            requireContext(),
            true,
            null,
            R.string.msg_require_login,
            R.string.close,
            R.string.login,
            object : OnDialogButtonListener {
                // After the login sheet closes, the avatar is reloaded to reflect whoever is now
                // stored.
                override fun onRightButtonClick() {
                    val loginFragment = LoginFragment.newInstance()
                    loginFragment.onDialogListener = object : OnDialogListener {
                        override fun onDismiss() {
                            super.onDismiss()
                            if (isDetached) return
                            loadAvatar()
                        }
                    }
                    AppUtil.showBottomSheetDialog(this@CommentListFragment, loginFragment)
                }

                override fun onLeftButtonClick() {}
            }
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels any list request still in flight, so its response is not delivered to a detached
        // fragment.
        myHttpRequest?.cancel()
    }

    companion object {
        /**
         * Packs the arguments under the keys onCreate reads; offsetFromTop defaults to 0, which
         * leaves the sheet height uncapped.
         */
        fun newInstance(id: String?, contentType: String?, offsetFromTop: Int = 0): CommentListFragment {
            val args = Bundle().apply {
                putString("id", id)
                putString("type", contentType)
                putInt("TOP_MARGIN", offsetFromTop)
            }
            return CommentListFragment().apply {
                arguments = args
            }
        }
    }
}
