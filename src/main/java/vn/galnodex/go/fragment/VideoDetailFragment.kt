/*
 * Shows one video or audio item in a full-height bottom sheet, with its title, date, description,
 * an embedded player and lists of vouchers and related items. Control runs from onViewCreated
 * through initUI, initData and initControl; getData sends the detail request, handleData checks
 * the reply, and setData and setRelateData fill the views on the UI thread. The fields id,
 * contentType, itemObj, isLoading and playerFragment are shared by these steps. Tapping a related
 * item of an unhandled type reloads this same sheet, and the player is reused through refresh.
 * onDetach cancels any pending request and releases the player.
 */
package vn.galnodex.go.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.sephiroth.android.library.xtooltip.Tooltip
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentVideoDetailBinding
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SharedPreferencesManager

/**
 * Arguments are read in onCreate, and views exist only after onCreateView sets _binding. The
 * binding accessor throws if it is read before that, so every view access must come after
 * onCreateView.
 */
class VideoDetailFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentVideoDetailBinding? = null
    private var id: String? = null
    private var contentType: String? = null
    private var screenTypeInteractive: String? = null
    private var cardType: String? = null
    /**
     * Selects the fixed video endpoint in getData and is passed on to NewsDetailFragment when a
     * news-like related item is opened.
     */
    private var isInteractive: Boolean = false
    /**
     * Holds the last detail that loaded successfully. The comment, save and share actions read its
     * id, so before the first load they act on null.
     */
    private var itemObj: ItemNews? = null
    private var containerId = 0
    /**
     * Stops overlapping requests. onPreRequest sets it to true, and handleData, onResponse and the
     * offline branch clear it.
     */
    private var isLoading: Boolean = false
    /**
     * Created once, on the first initPlayer call. Later loads call refresh on it instead of adding
     * another child fragment.
     */
    var playerFragment: PlayerFragment? = null
    private var statusBarMargin: Boolean = false
    /**
     * Request handle captured in onPreRequest so that onDetach can cancel a request that is still
     * running.
     */
    private var myHttpRequest: MyHttpRequest? = null

    companion object {
        /**
         * The bundle keys must match the ones onCreate reads. Null values are stored as null, and
         * isInteractive defaults to false.
         */
        fun newInstance(
            id: String?,
            contentType: String?,
            isInteractive: Boolean = false,
            screenTypeInteractive: String? = null,
            cardType: String? = null
        ): VideoDetailFragment {
            val fragment = VideoDetailFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type", contentType)
            bundle.putString("TYPE_SCREEN", screenTypeInteractive)
            bundle.putBoolean("interactive", isInteractive)
            bundle.putString("card_type", cardType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, every field keeps its default: id stays null, so onViewCreated shows
        // a toast and dismisses the sheet.
        arguments?.let {
            id = it.getString("id")
            contentType = it.getString("type")
            screenTypeInteractive = it.getString("TYPE_SCREEN")
            isInteractive = it.getBoolean("interactive", false)
            cardType = it.getString("card_type")
        }
    }

    //Binding
    private val binding: FragmentVideoDetailBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    //Init
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtil.hideStatusBar(dialog)

        // Runs each time the dialog is shown. It opens the sheet fully expanded, and skipCollapsed
        // makes a drag-down hide the sheet without stopping at the collapsed height.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // If the design_bottom_sheet view is absent, the listener returns and the default
            // sheet behaviour stays in place.
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = true
        }

        // An empty id means there is nothing to load, so the UI is never set up and no request is
        // sent.
        if (id.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_empty_data)
            dismiss()
            return
        }

        // initUI makes the progress bar visible before initData starts the request, and the click
        // handlers are attached last.
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        binding.apply {
            layoutActionbar.layoutActionbarRightButton.visibility = View.VISIBLE
            layoutActionbar.layoutButtonComment.visibility = View.VISIBLE
            layoutActionbar.buttonActionbarSave.visibility = View.VISIBLE
            layoutActionbar.textActionbarTitle.text = "Chi tiết"

            AppUtil.setDefaultBackground(requireContext(), imageBg, viewRoot)
            AppUtil.setProgressBarColor(progressBar)
            progressBar?.visibility = View.VISIBLE

            AppUtil.setTextColorTheme(textCategoryTitle)

            AppUtil.setRound(requireContext(), frameLayoutPlayer)
        }
    }

    private fun initData() {
        initFavoriteState()
        getData()
    }

    /**
     * Reads the saved flag for the current id under category 3, then marks the button selected and
     * tints it red, or clears the tint. It runs at start, after setData (which may change id) and
     * after each save toggle.
     */
    private fun initFavoriteState() {
        val isSaved =
            SharedPreferencesManager.existSavedNews(requireContext(), id, 3)
        binding.layoutActionbar.buttonActionbarSave.isSelected = isSaved
        if (isSaved) {
            AppUtil.setTintImage(binding.layoutActionbar.buttonActionbarSave, "#F31010")
        } else {
            AppUtil.clearColorFilter(binding.layoutActionbar.buttonActionbarSave)
        }
    }

    private fun getData() {
        // Returns early while a request is running or once the fragment is detached, so retry taps
        // and related-item taps cannot stack requests.
        if (isLoading || isDetached) return

        // The view is recorded before the network check, so it is logged even when the device is
        // offline.
        DBManager.addViewedNews(requireContext(), id, true)

        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        var url: String?
        val params = RequestParams()
        // Interactive items put the id in a fixed URL path and send screen_type. Other items use
        // the article view API with id and content_type as parameters.
        if (isInteractive) {
            url =
                String.format(
                    "https://api.example/api/v4/video/show/%s?channel=hoa_binh",
                    id
                )
            params.put("screen_type", screenTypeInteractive)
        } else {
            url = DBManager.validAPI("v1/article/view")
            params.put("id", id.toString())
            params.put("content_type", contentType.toString())
        }
        // card_type is sent only when it is non-empty, for either endpoint.
        if (!cardType.isNullOrEmpty()) {
            params.put("card_type", cardType)
        }

        ServiceManager.getNewsDetail(requireContext(), url, params,
            object : ServiceManager.OnNewsDetailRequestListener {
                override fun onPreRequest(mHttpRequest: MyHttpRequest?) {
                    myHttpRequest = mHttpRequest
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    msg: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    total: Int?,
                    itemNews: ItemNews?,
                    itemNewsRelatedList: java.util.ArrayList<ItemNews>?,
                    itemNewsVoucherList: java.util.ArrayList<ItemNews>?
                ) {
                    // A reply that arrives after the fragment has been removed is dropped before
                    // it touches any view.
                    if (isDetached || !isAdded) return

                    handleData(
                        isSuccess,
                        msg,
                        errorCode,
                        total,
                        itemNews,
                        itemNewsRelatedList,
                        itemNewsVoucherList
                    )

                    isLoading = false
                    // Hides the spinner on the UI thread after a reply of any kind. An error from
                    // touching the view is printed rather than thrown.
                    activity?.runOnUiThread {
                        try {
                            binding.progressBar.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * A failed reply shows the server message, and a successful reply with no item shows the
     * empty-data text. Only a real item is stored and rendered.
     */
    private fun handleData(
        isSuccess: Boolean,
        msg: String?,
        errorCode: Int?,
        total: Int?,
        itemNews: ItemNews?,
        itemNewsRelatedList: java.util.ArrayList<ItemNews>?,
        itemNewsVoucherList: java.util.ArrayList<ItemNews>?
    ) {
        isLoading = false
        if (!isSuccess) {
            showMessage(msg)
            return
        }
        if (itemNews == null) {
            showMessage(activity?.getString(R.string.msg_empty_data))
            return
        }

        itemObj = itemNews

        try {
            activity?.runOnUiThread {
                setData()
                setRelateData(itemNewsRelatedList, itemNewsVoucherList)
                // Scrolls back to the top so that an item reloaded from the related list starts at
                // its title.
                binding.scrollView.smoothScrollTo(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces id and contentType with the server's values, so the save state and later requests
     * use what the server returned.
     */
    private fun setData() {
        binding.apply {
            id = itemObj?.id
            contentType = itemObj?.contentType
            layoutContent.visibility = View.VISIBLE
            textName.text = itemObj?.title?.trim()?.toString() ?: ""
            textCategoryTitle.text = itemObj?.itemCategory?.title ?: ""
            try {
                // A publishDate that cannot be parsed as a number throws, and the text falls back
                // to timeAgo. A null publishDate is passed on as null.
                val publishDate: Long? = itemObj?.publishDate?.toLong()
                textTime.text = AppUtil.formatDateTimeWithDay(publishDate)
            } catch (e: Exception) {
                e.printStackTrace()
                textTime.text = itemObj?.timeAgo ?: ""
            }

            // The description is hidden when it is empty or repeats the title word for word.
            if (itemObj?.description.isNullOrEmpty() || itemObj?.description == itemObj?.title) {
                textDescription.visibility = View.GONE
            } else {
                AppUtil.setHtmlTextView(itemObj?.description, textDescription)
                textDescription.visibility = View.VISIBLE
            }

            initFavoriteState()
            initPlayer()
        }
    }

    private fun initPlayer() {
        // The file becomes the "HD" source, and a YouTube URL is inserted at index 0 with the
        // "ytb=" prefix. For example, with both present the list is [YT, HD], so YouTube comes
        // first.
        val listSource: ArrayList<ItemSimpleParam> = ArrayList()
        if (!itemObj?.file.isNullOrEmpty()) {
            listSource.add(ItemSimpleParam("HD", itemObj?.file))
        }

        itemObj?.youtubeUrl?.let {
            if (it.isNotEmpty()) {
                listSource.add(0, ItemSimpleParam("YT", "ytb=${it}"))
            }
        }

        // The first player is kept and only its sources and metadata are swapped, so a reload
        // never adds a second player fragment.
        if (playerFragment != null) {
            binding.frameLayoutPlayer.visibility = View.VISIBLE
            playerFragment?.refresh(
                listSource,
                itemObj?.thumbnail,
                itemObj?.contentType == "audio",
                itemObj?.timeStartPosition,
                itemObj?.contentType,
                itemObj?.itemCategory?.id,
                itemObj?.id,
            )
            return
        }

        // Gives a 16:9 box inside two side margins. For example, a width of 1080 with dimen_10 at
        // 20px gives (1080 - 40) * 9 / 16 = 585.
        val height = (ScreenSize(requireContext()).width -
                resources.getDimensionPixelSize(R.dimen.dimen_10) * 2) * 9 / 16

        // The cast requires the player frame's parent to be a LinearLayout.
        val paramPlayer = binding.frameLayoutPlayer.layoutParams as LinearLayout.LayoutParams
        paramPlayer.height = height

        playerFragment = PlayerFragment.newInstance(
            listSource,
            itemObj?.thumbnail,
            itemObj?.contentType == "audio",
            itemObj?.timeStartPosition,
            itemObj?.contentType,
            itemObj?.itemCategory?.id,
            itemObj?.id,
            checkAds = true
        )
        AppUtil.showFragment(this, binding.frameLayoutPlayer.id, playerFragment!!)
    }

    private fun setRelateData(
        itemNewsRelatedList: java.util.ArrayList<ItemNews>?,
        itemNewsVoucherList: java.util.ArrayList<ItemNews>?
    ) {
        // When both lists are null or empty, the whole list area is hidden.
        if (itemNewsRelatedList.isNullOrEmpty() && itemNewsVoucherList.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }

        // Each section adds a header row and then one horizontal row that holds the whole list,
        // with vouchers first. For example, 2 vouchers and 5 related items produce 4 rows.
        val newsItemList: ArrayList<ItemNews> = ArrayList()
        if (!itemNewsVoucherList.isNullOrEmpty()) {
            newsItemList.add(ItemNews(true, "Voucher của cửa hàng"))
            newsItemList.add(
                ItemNews(null, null, "horizontal", itemNewsVoucherList)
            )
        }

        if (!itemNewsRelatedList.isNullOrEmpty()) {
            // Changes the style of the related items themselves, so they are drawn as a horizontal
            // grid.
            for (category in itemNewsRelatedList) {
                category.style = "horizontal_grid"
            }
            newsItemList.add(ItemNews(true, "Cùng chuyên mục"))
            newsItemList.add(
                ItemNews(null, null, "horizontal", itemNewsRelatedList)
            )
        }

        binding.recyclerView.visibility = View.VISIBLE
        // A span count of 1 makes the grid act as a plain vertical list.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Scrolling is left to the outer scroll view, which scrollTo also relies on.
        binding.recyclerView.isNestedScrollingEnabled = false
        val adapter = NewsAdapter(requireContext(), newsItemList, this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        adapter.onItemClickListener = object : NewsAdapter.OnItemClickListener {
            override fun onClick(itemObj: ItemNews, position: Int) {
                // News, longform and infographic items open a news detail sheet and keep this
                // sheet's interactive flag. Podcast and epaper items get their own sheets, and ads
                // open a link.
                when (itemObj.contentType) {
                    "news" -> {
                        val fragment =
                            NewsDetailFragment.newInstance(
                                itemObj.id, itemObj.contentType,
                                isInteractive, itemObj.screenType
                            )
                        AppUtil.showBottomSheetDialog(this@VideoDetailFragment, fragment)
                    }

                    "longform" -> {
                        val fragment =
                            NewsDetailFragment.newInstance(
                                itemObj.id,
                                itemObj.contentType,
                                isInteractive,
                                itemObj.screenType
                            )
                        AppUtil.showBottomSheetDialog(this@VideoDetailFragment, fragment)
                    }

                    "infographic" -> {
                        val fragment =
                            NewsDetailFragment.newInstance(
                                itemObj.id,
                                itemObj.contentType,
                                isInteractive,
                                itemObj.screenType
                            )
                        AppUtil.showBottomSheetDialog(this@VideoDetailFragment, fragment)
                    }

                    "podcast" -> {
                        val fragment = PodcastDetailFragment.newInstance(
                            itemObj.id, itemObj.contentType
                        )
                        AppUtil.showBottomSheetDialog(this@VideoDetailFragment, fragment)
                    }

                    "epaper" -> {
                        val fragment = NewsPaperDetailFragment.newInstance(
                            itemObj.id, itemObj.contentType
                        )
                        AppUtil.showBottomSheetDialog(this@VideoDetailFragment, fragment)
                    }

                    "ads" -> {
                        AppUtil.openLink(requireContext(), itemObj.url)
                    }

                    "voucher" -> {
                        // Works on a copy, so the voucher in the list keeps its type. The copy is
                        // opened as interactive_web with its webView as the URL.
                        val itemObjNew = itemObj.clone()
                        itemObjNew.contentType = "interactive_web"
                        itemObjNew.url = itemObjNew.webView
                        AppUtil.handleOnItemClick(
                            this@VideoDetailFragment, itemObjNew
                        )
                    }

                    else -> {
                        // Any other type, video included, is reloaded inside this same sheet.
                        reloadDataClicked(itemObj)
                    }
                }
            }

            override fun onMoreClick(itemObj: ItemNews) {
                super.onMoreClick(itemObj)
            }

            override fun onMoreAllClick(itemObj: ItemNews) {
                super.onMoreAllClick(itemObj)
            }
        }
    }

    /**
     * Releases the current playback, switches the shared id, type and screen type to the tapped
     * item, and shows the loading state before fetching again.
     */
    private fun reloadDataClicked(itemObj: ItemNews) {
        playerFragment?.releasePlayer()
        this.itemObj = itemObj

        id = itemObj.id
        contentType = itemObj.contentType
        screenTypeInteractive = itemObj.screenType

        binding.layoutContent.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        // Clears the old item's comment count so it is not shown for the new item.
        binding.layoutActionbar.textTotalComment.text = ""

        AppUtil.clearColorFilter(binding.layoutActionbar.buttonActionbarSave)
        getData()
    }

    /**
     * Shows errors in textNotify. Tapping that text retries the load.
     */
    private fun showMessage(msg: String?) {
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = msg ?: ""
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initControl() {
        binding.apply {
            layoutActionbar.buttonActionbarBack.setOnClickListener { dismiss() }
            // Each button below is disabled for 500ms after a tap so that a double tap cannot run
            // its action twice.
            textNotify.setOnClickListener {
                it.isEnabled = false
                textNotify.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                getData()

                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = true
                }, 500L)
            }

            // Pauses the player while the comment sheet is open and resumes it when that sheet is
            // dismissed.
            layoutActionbar.buttonActionbarComment.setOnClickListener {
                it.isEnabled = false
                AppUtil.showBottomSheetDialog(
                    this@VideoDetailFragment,
                    CommentListFragment.newInstance(itemObj?.id, itemObj?.contentType),
                    object : OnDialogListener {
                        override fun onDismiss() {
                            super.onDismiss()
                            playerFragment?.onResume()
                        }

                        override fun onShow() {
                            super.onShow()
                            playerFragment?.onPause()
                        }
                    })
                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = true
                }, 500L)
            }

            layoutActionbar.buttonActionbarSave.setOnClickListener {
                it.isEnabled = false

                // Uses the state from before the tap to choose between removing and adding.
                // initFavoriteState then reads the preferences again to recolour the button.
                val isSelected = layoutActionbar.buttonActionbarSave.isSelected
                layoutActionbar.buttonActionbarSave.isSelected = !isSelected

                if (isSelected) SharedPreferencesManager.removeSavedNews(
                    requireContext(),
                    itemObj?.id,
                    3
                )
                else SharedPreferencesManager.addSavedNews(
                    requireContext(),
                    itemObj?.id,
                    3
                )

                initFavoriteState()

                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = true
                }, 500L)
            }

            buttonShare.setOnClickListener {
                it.isEnabled = false

                AppUtil.shareApp(requireContext(), itemObj)

                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = true
                }, 500L)
            }

            // Shows the full description in a bottom tooltip for 6000ms; nothing happens when the
            // text is empty.
            textDescription.setOnClickListener {
                val str = textDescription.text.toString()
                if (str.isNotEmpty()) {
                    AppUtil.showTooltip(
                        requireContext(),
                        textDescription,
                        str,
                        Tooltip.Gravity.BOTTOM,
                        6000L,
                        true,
                        false
                    )
                }
            }
        }
    }

    /**
     * Checks the status bar again 300ms after a configuration change. The delayed call does
     * nothing if the fragment has been detached by then.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (requireActivity() is MainActivity) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached || !isAdded) {
                    return@postDelayed
                }
                (requireActivity() as MainActivity).validateFullStatusBar()
            }, 300)
        }
    }

    /**
     * Cancels the request, releases the player and restores the status bar. Errors are printed so
     * that super.onDetach still runs.
     */
    override fun onDetach() {
        try {
            myHttpRequest?.cancel()
            playerFragment?.releasePlayer()
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).validateFullStatusBar()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDetach()
    }
}
