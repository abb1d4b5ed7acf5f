/*
 * Shows one article in a full-height bottom sheet. The arguments give an id and a content type;
 * getData asks ServiceManager for the detail, and handleData passes the returned item to setData.
 * setData fills the header, loads the article page into the WebView and attaches the voice player,
 * while setRelateData lists related items below. Clicking some related types reloads this same
 * sheet through reloadDataClicked, so id, contentType and itemObj change during the sheet's life.
 * The WebView sends links to an in-app web sheet, opens tapped images in a zoom pager, and offers
 * a long-press menu that saves an image after a storage permission check.
 */
package vn.galnodex.go.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextMenu
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mukesh.permissions.EasyPermissions
import com.mukesh.permissions.OnPermissionListener
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentNewsDetailBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.MyChromeClient

class NewsDetailFragment : BaseBottomSheetDialogFragment() {
    private var statusBarMargin = false
    /**
     * Read from the "id" argument, then replaced by the id of each loaded or clicked item; a null
     * or empty value when the view is created dismisses the sheet.
     */
    private var id: String? = null
    private var cardType: String? = null
    private var contentType: String? = null
    /**
     * Chooses which endpoint getData calls. It keeps its argument value across reloads and is also
     * passed on to VideoDetailFragment.
     */
    private var isInteractive: Boolean = false
    private var screenTypeInteractive: String? = null

    /**
     * Holds the item from the latest detail response, or the related item just clicked. setData,
     * the image zoom gallery, comments and sharing all read it.
     */
    private var itemObj: ItemNews? = null
    private var _binding: FragmentNewsDetailBinding? = null
    /**
     * The !! throws if this is read before onCreateView has inflated the layout.
     */
    private val binding: FragmentNewsDetailBinding
        get() = _binding!!

    /**
     * Handle of the in-flight detail request, kept so onDetach can cancel it.
     */
    private var myHttpRequest: MyHttpRequest? = null

    private var containerId = 0

    /**
     * Created on the first article that has voice entries; later articles reuse it by swapping its
     * list.
     */
    private var voiceNewsFragment: VoiceNewsFragment? = null
    /**
     * Set in onPreRequest and cleared on the response, so getData ignores calls while a request is
     * in flight.
     */
    private var isLoading = false
    /**
     * Stops a second in-app web sheet from stacking when a page fires several navigations; the
     * sheet's dismiss listener clears it.
     */
    private var isShowingWebViewInApp = false
    /**
     * Stays true briefly after the long-press image menu is built, so the tap detector does not
     * also open the zoom view for the same gesture.
     */
    private var isShowingContextMenuWebView = false
    /**
     * True while the image zoom pager is open; that dialog's dismiss listener clears it.
     */
    private var isShowingImageZoom = false

    /**
     * Keys must match those written by newInstance; a missing key leaves its field null or false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getString("id")
            contentType = it.getString("type")
            screenTypeInteractive = it.getString("TYPE_SCREEN")
            isInteractive = it.getBoolean("interactive", false)
            cardType = it.getString("card_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentNewsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the dialog shows, its sheet opens fully expanded with the collapsed state skipped.
        // If the design_bottom_sheet view is not found, the default behaviour stays.
        dialog?.setOnShowListener { dialog ->
            val sheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = true
        }
        // Without an id there is nothing to request, so the sheet closes before any UI or WebView
        // setup.
        if (id.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_empty_data)
            dismiss()
            return
        }
        // The WebView is configured in initData before getData's response can make setData load a
        // URL into it.
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        binding.layoutActionbar.layoutActionbarRightButton.visibility = View.VISIBLE
        binding.layoutActionbar.layoutButtonComment.visibility = View.VISIBLE
        binding.layoutActionbar.buttonActionbarSave.visibility = View.VISIBLE
        binding.layoutActionbar.textActionbarTitle.text = "Chi tiết"

        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.loadImageHeader(requireContext(), binding.imageHeader)
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setProgressBarColor(binding.progressBarWebView)
        // The spinner stays until the response callback or showMessage hides it.
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun initData() {
        initWebViewSetting()
        getData()
    }

    /**
     * Sets the save button's selected state and tint from whether DBManager already holds this id
     * and type. With no content type the button is left as it is.
     */
    private fun initFavoriteState() {
        if (contentType.isNullOrEmpty()) return
        val isSaved = DBManager.existItemSavedFromDB(id, contentType!!)
        binding.layoutActionbar.buttonActionbarSave.isSelected = isSaved
        if (isSaved) {
            AppUtil.setTintImage(binding.layoutActionbar.buttonActionbarSave, "#F5101E")
        } else {
            AppUtil.clearColorFilter(binding.layoutActionbar.buttonActionbarSave)
        }
        binding.layoutActionbar.buttonActionbarSave.visibility = View.VISIBLE
    }

    private fun getData() {
        // The id is recorded through addViewedNews before the network check, so this happens even
        // when offline.
        if (isLoading || isDetached) return
        DBManager.addViewedNews(requireContext(), id, true)
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            // The message goes to textNotify, which is tappable to retry (see initControl).
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }
        var api: String
        val params = RequestParams()
        // The interactive case puts the id in the path and sends screen_type; otherwise id and
        // content_type are sent as params, and the string templates send a null value as the text
        // "null".
        if (isInteractive) {
            api = String.format("https://api.example/api/v4/video/show/%s?channel=hoa_binh", id)
            params.put("screen_type", screenTypeInteractive)
        } else {
            api = DBManager.validAPI("v1/article/view")
            params.put("id", "$id")
            params.put("content_type", "$contentType")
        }
        // card_type is added in both branches, but only when it is non-empty.
        if (!cardType.isNullOrEmpty()) {
            params.put("card_type", cardType)
        }
        ServiceManager.getNewsDetail(requireContext(), api, params, object : ServiceManager.OnNewsDetailRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                this@NewsDetailFragment.myHttpRequest = myHttpRequest
                isLoading = true
            }

            override fun onResponse(
                isSuccess: Boolean,
                message: String?,
                errorCode: Int?,
                statusCode: Int?,
                totalAvailable: Int?,
                itemObj: ItemNews?,
                itemList: ArrayList<ItemNews>?,
                voucherItemList: ArrayList<ItemNews>?
            ) {
                // handleData posts its own UI work. Hiding the spinner is a separate UI-thread
                // post, wrapped so an exception from the view does not escape the callback.
                handleData(isSuccess, message, errorCode, totalAvailable, itemObj, itemList)
                isLoading = false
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
     * On failure it shows the server message, and on a null item the empty-data message. Otherwise
     * it stores the item and fills the UI on the UI thread, then scrolls back to the top, which
     * matters when a related article replaces the current one.
     */
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        errorCode: Int?,
        totalAvailable: Int?,
        itemObj: ItemNews?,
        itemList: ArrayList<ItemNews>?
    ) {
        if (isDetached) return
        isLoading = false
        if (!isSuccess) {
            showMessage(message)
            return
        }
        if (itemObj == null) {
            showMessage(activity?.getString(R.string.msg_empty_data))
            return
        }
        // Stored before the post so the UI block reads the new item.
        this.itemObj = itemObj
        try {
            activity?.runOnUiThread {
                setData()
                setRelateData(itemList)
                binding.scrollView.smoothScrollTo(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setData() {
        // Overwritten from the response, so the favorite lookup, save button and comments use the
        // server's id and type rather than the arguments.
        this.id = itemObj?.id
        this.contentType = itemObj?.contentType

        initFavoriteState()

        binding.layoutContent.visibility = View.VISIBLE
        binding.textName.text = itemObj?.title?.trim() ?: ""
        binding.textCategoryTitle.text = itemObj?.itemCategory?.title ?: ""
        // If converting publishDate or formatting it throws, the item's timeAgo text is shown
        // instead.
        try {
            binding.textTime.text =
                AppUtil.formatDateTimeWithDay(itemObj?.publishDate?.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            binding.textTime.text = itemObj?.timeAgo ?: ""
        }

        val paramsWebView =
            binding.webView.layoutParams as RelativeLayout.LayoutParams
        // Longform pages run edge to edge with zero margins; every other type gets dimen_7 on each
        // side.
        val marginHorizontal = if (itemObj?.contentType == "longform")
            0 else requireContext().resources.getDimensionPixelSize(
            R.dimen.dimen_7
        )

        paramsWebView.leftMargin = marginHorizontal
        paramsWebView.rightMargin = marginHorizontal

        // The theme parameter is appended to whatever the webView field holds; a null field
        // becomes the text "null" followed by the parameter.
        val webViewUrl: String = itemObj?.webView + "&theme=dark"
        binding.webView.loadUrl(webViewUrl)
        initLayoutVoiceNews()
    }

    /**
     * Runs on the first load and again on every in-sheet reload. stopLoadWebView swaps in a plain
     * WebViewClient, and this call puts back the custom client, the chrome client and the touch
     * and scroll listeners.
     */
    private fun initWebViewSetting() {
        // Passing true also clears disk cache files, so each article is fetched afresh.
        binding.webView.clearCache(true)

        val webSetting = binding.webView.settings

        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = false

        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setSupportMultipleWindows(true)

        webSetting.allowFileAccess = false
        webSetting.loadsImagesAutomatically = true
        // Media on the page may start playing without a user tap.
        webSetting.mediaPlaybackRequiresUserGesture = false

        CookieManager.getInstance().setAcceptCookie(true)

        // Allow passive mixed content such as http images and media on https pages
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Lets embedded content from other domains keep its cookies inside this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webChromeClient = MyChromeClient(requireActivity())
        binding.webView.webViewClient = object : WebViewClient() {

            // Every navigation started from the page is cancelled by returning true. If no in-app
            // sheet is open, the URL opens in WebViewInAppFragment instead, so the article page
            // itself never navigates away; loadUrl calls do not pass through here.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                if (url.isNotEmpty() && !isShowingWebViewInApp) {
                    isShowingWebViewInApp = true
                    showWebViewInApp(url)
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Page callbacks can arrive after the fragment is detached, so the progress view
                // is touched only while attached.
                if (isDetached) return
                binding.progressBarWebView.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isDetached) return
                binding.progressBarWebView.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (isDetached) return
                binding.progressBarWebView.visibility = View.GONE
            }
        }

        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        // Needed so a long press reaches onCreateContextMenu.
        registerForContextMenu(binding.webView)
        // A tap on an image of the article opens it zoomed among the article's gallery, unless the
        // long press's context menu or the zoom itself is showing.
        val tapDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // The hit test reflects the WebView's latest touch. Only a plain image hit, with
            // neither the long-press menu nor a zoom already showing, opens the pager at that
            // image's URL among the item's gallery.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val result = binding.webView.hitTestResult
                if (result.type == WebView.HitTestResult.IMAGE_TYPE && !isShowingContextMenuWebView && !isShowingImageZoom) {
                    isShowingImageZoom = true
                    val dialog = ImageZoomPagerBottomSheetDialog.newInstance(result.extra, itemObj?.galleryList)
                    dialog.onDismissListener = DialogInterface.OnDismissListener { isShowingImageZoom = false }
                    AppUtil.showBottomSheetDialog(this@NewsDetailFragment, dialog)
                }
                return false
            }
        })
        // Touches are fed to the detector, but false is returned so the WebView still scrolls and
        // handles clicks itself.
        binding.webView.setOnTouchListener { _, event -> tapDetector.onTouchEvent(event); false }

        binding.scrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                checkSetBackgroundAlpha(scrollY)
            }
        })
    }

    /**
     * The argument is the scroll offset, mapped linearly over the first 400 px. For example, 200
     * gives 0.5 and anything from 400 up gives 1; reloadDataClicked passes 0 to reset it.
     */
    private fun checkSetBackgroundAlpha(alpha: Int) {
        if (alpha <= 0) {
            binding.viewBackground.alpha = 0f
        } else if (alpha <= 400) {
            binding.viewBackground.alpha = 1 * alpha.toFloat() / 400
        } else {
            binding.viewBackground.alpha = 1f
        }
    }

    /**
     * Writes the WebView's history into the saved bundle; onViewStateRestored reads it back into
     * the same WebView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            binding.webView.restoreState(it)
        }
    }

    /**
     * Builds one entry per voice item, labelled "title - location" and pointing at its voiceLink.
     * The first call adds VoiceNewsFragment into the frame; later calls hand the existing fragment
     * the new list and call playLink.
     */
    private fun initLayoutVoiceNews() {
        if (itemObj?.voiceList.isNullOrEmpty()) {
            binding.frameLayoutVoiceNews.visibility = View.GONE
            return
        }
        val itemList: ArrayList<ItemSimpleParam> = ArrayList()
        itemObj!!.voiceList!!.forEach {
            itemList.add(ItemSimpleParam(it.title + " - " + it.location, it.voiceLink))
        }

        binding.frameLayoutVoiceNews.visibility = View.VISIBLE
        if (voiceNewsFragment == null) {
            voiceNewsFragment = VoiceNewsFragment.newInstance(itemList)
            AppUtil.showFragment(this, binding.frameLayoutVoiceNews.id, voiceNewsFragment!!)
        } else {
            voiceNewsFragment!!.itemList = itemList
            voiceNewsFragment!!.playLink()
        }
    }

    /**
     * The dismiss listener is attached after the sheet is shown, and it is what lets the next link
     * open a sheet again.
     */
    private fun showWebViewInApp(url: String) {
        if (isDetached) return
        val dialog = WebViewInAppFragment.newInstance(url)
        AppUtil.showBottomSheetDialog(this, dialog)
        dialog.onDismissListener = object : WebViewInAppFragment.OnDismissListener {
            override fun dismiss() {
                isShowingWebViewInApp = false
            }
        }
    }

    /**
     * Builds a menu only for image hits. Its single item passes the hit's URL to checkPermission
     * when URLUtil accepts it, or shows a toast otherwise; returning false leaves normal menu
     * handling to continue.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val result = binding.webView.hitTestResult
        if (result.type == WebView.HitTestResult.IMAGE_TYPE ||
            result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            Loggers.e("My_Check_C", "show onCreateContextMenu")
            isShowingContextMenuWebView = true
            menu.setHeaderTitle("Menu")
            menu.add(0, 1, 0, "Lưu ảnh")
                .setOnMenuItemClickListener { menuItem ->
                    val link = result.extra
                    if (URLUtil.isValidUrl(link)) {
                        checkPermission(link!!)
                    } else {
                        AppUtil.showToast(requireContext(), "Không tìm thấy link ảnh")
                    }
                    false
                }
            // Only this timer clears the flag, so taps within 1.2 seconds of the menu appearing do
            // not open the zoom view.
            Handler(Looper.getMainLooper()).postDelayed({
                isShowingContextMenuWebView = false
            }, 1200)
        }

    }

    /**
     * Built lazily on the first save and then reused with the same listener.
     */
    private var easyPermission: EasyPermissions? = null
    /**
     * The latest requested URL. The listener is built once and reads this field, so a later save
     * uses its own URL rather than the first one.
     */
    private var pendingImageUrl: String = ""
    private val SAVE_IMAGE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Saves at once when write access is already granted; otherwise it asks, and the grant
     * callbacks save pendingImageUrl.
     */
    private fun checkPermission(imageUrl: String) {
        pendingImageUrl = imageUrl
        if (easyPermission == null) {
            easyPermission = EasyPermissions.Builder()
                .with(requireActivity())
                .listener(object : OnPermissionListener {
                    override fun onAllPermissionsGranted(permissions: MutableList<String>) {
                        startSaveImage(pendingImageUrl)
                    }

                    // On a partial grant it checks again that the storage permission itself is
                    // held before saving.
                    override fun onPermissionsGranted(permissions: MutableList<String>) {
                        if (!easyPermission!!.hasPermission(*SAVE_IMAGE_PERMISSIONS)) {
                            AppUtil.showToast(
                                requireContext(),
                                "Vui lòng cho phép quyền truy cập vào bộ nhớ để sử dụng tính năng lưu ảnh này"
                            )
                            return
                        } else {
                            startSaveImage(pendingImageUrl)
                        }
                    }

                    override fun onPermissionsDenied(permissions: MutableList<String>) {
                        AppUtil.showToast(
                            requireContext(),
                            "Vui lòng cho phép quyền truy cập vào bộ nhớ để sử dụng tính năng lưu ảnh này"
                        )
                        return
                    }
                })
                .build()
        }

        if (easyPermission!!.hasPermission(*SAVE_IMAGE_PERMISSIONS)) {
            startSaveImage(imageUrl)
        } else {
            easyPermission!!.request(*SAVE_IMAGE_PERMISSIONS)
        }
    }

    /**
     * Shows a toast first, then loads the bitmap through AppUtil. The result is ignored once the
     * fragment is no longer added; a null bitmap or an empty file name reports failure, and
     * otherwise the file is added to the gallery.
     */
    private fun startSaveImage(imageUrl: String) {
        AppUtil.showToast(
            requireContext(),
            "Đang lưu ảnh. Vui lòng không thoát khỏi màn hình này"
        )
        AppUtil.loadImageBitmapListener(requireContext(), imageUrl, object :
            AppUtil.OnLoadImageBitmapListener {
            override fun onResourceReady(resource: Bitmap?) {
                if (!isAdded) return
                if (resource == null) {
                    AppUtil.showToast(requireContext(), "Không thể lưu ảnh")
                    return
                }
                val fileName = AppUtil.convertBitmapToFile(requireContext(), resource)
                if (fileName.isNullOrEmpty()) {
                    AppUtil.showToast(requireContext(), "Không thể lưu ảnh")
                } else {
                    AppUtil.addToGalleryRunBackground(requireContext(), fileName, null)
                    AppUtil.showToast(requireContext(), "Đã lưu ảnh")
                }
            }
        })
    }

    /**
     * Forwards the results to EasyPermissions so its listener callbacks fire.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        easyPermission?.onRequestPermissionsResult(
            permissions as Array<String>,
            grantResults
        )
    }

    /**
     * The related items are nested as the data of a single item styled "horizontal", each restyled
     * "horizontal_grid", so the one-column recycler holds one row. An empty or null list hides the
     * section.
     */
    private fun setRelateData(itemList: ArrayList<ItemNews>?) {
        if (itemList.isNullOrEmpty()) {
            binding.layoutOtherNews.visibility = View.GONE
            return
        } else {
            val itemData = ArrayList<ItemNews>()

            // This changes the style of the passed items themselves.
            itemList.forEach { it.style = "horizontal_grid" }

            itemData.add(
                ItemNews(
                    style = "horizontal",
                    data = itemList
                )
            )

            binding.layoutOtherNews.visibility = View.VISIBLE

            val layoutManager =
                GridLayoutManager(requireContext(), 1)
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            // Nested scrolling is off so the outer NestedScrollView does all the scrolling.
            binding.recyclerView.isNestedScrollingEnabled = false

            val itemAdapter = NewsAdapter(requireContext(), itemData, this)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = itemAdapter
            itemAdapter.onItemClickListener = object : NewsAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    // Longform, news and infographic reload this sheet; epaper and podcast open
                    // their own sheets; ads open their url; vouchers open as interactive web using
                    // their webView URL. Any other type, including null, opens VideoDetailFragment
                    // with this sheet's isInteractive.
                    when (itemObj.contentType) {
                        "longform" -> reloadDataClicked(itemObj)
                        "epaper" -> {
                            val dialog =
                                NewsPaperDetailFragment.newInstance(itemObj.id, itemObj.contentType)
                            AppUtil.showBottomSheetDialog(this@NewsDetailFragment, dialog)
                        }
                        "podcast" -> {
                            val dialog =
                                PodcastDetailFragment.newInstance(itemObj.id, itemObj.contentType)
                            AppUtil.showBottomSheetDialog(this@NewsDetailFragment, dialog)
                        }

                        "ads" -> {
                            AppUtil.openLink(requireContext(), itemObj.url)
                        }

                        "news" -> reloadDataClicked(itemObj)

                        "voucher" -> {
                            val item = itemObj.clone()
                            item.contentType = "interactive_web"
                            item.url = item.webView
                            AppUtil.handleOnItemClick(this@NewsDetailFragment, item)
                        }

                        "infographic" -> reloadDataClicked(itemObj)

                        else -> {
                            val dialog =
                                VideoDetailFragment.newInstance(
                                    itemObj.id, itemObj.contentType,
                                    isInteractive, itemObj.screenType
                                )
                            AppUtil.showBottomSheetDialog(this@NewsDetailFragment, dialog)
                        }
                    }
                }
            }
        }
    }

    /**
     * stopLoadWebView must come before initWebViewSetting, because it installs a plain client that
     * initWebViewSetting then replaces. The clicked item's id, type and screen type are adopted,
     * and the content is hidden with the spinner shown until the new response arrives.
     */
    private fun reloadDataClicked(itemObj: ItemNews) {
        stopLoadWebView()
        initWebViewSetting()
        voiceNewsFragment?.releasePlayer()
        this.itemObj = itemObj
        this.id = itemObj.id
        this.contentType = itemObj.contentType
        this.screenTypeInteractive = itemObj.screenType

        binding.progressBar.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE
        binding.layoutActionbar.buttonActionbarSave.visibility = View.GONE
        checkSetBackgroundAlpha(0)

        getData()
    }

    /**
     * Posts to the UI thread because it is called from request callbacks. A null message shows
     * empty text, and the notice replaces the spinner.
     */
    private fun showMessage(message: String?) {
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message ?: ""
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each button is disabled for 500 ms after a click to absorb double taps; it is not re-enabled
     * if the fragment has been detached.
     */
    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }

        // Retry hides the notice, shows the spinner and calls getData again.
        binding.textNotify.setOnClickListener {
            it.isEnabled = false
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()

            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 500L)
        }

        binding.layoutActionbar.buttonActionbarComment.setOnClickListener {
            it.isEnabled = false
            AppUtil.showBottomSheetDialog(
                this@NewsDetailFragment,
                CommentListFragment.newInstance(
                    itemObj?.id, itemObj?.contentType
                )
            )

            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 500L)
        }

        // The selected state is flipped first, and the new state decides whether the item is added
        // or removed, using the id and type that setData last took from the response.
        binding.layoutActionbar.buttonActionbarSave.setOnClickListener {
            it.isEnabled = false
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                AppUtil.setTintImage(binding.layoutActionbar.buttonActionbarSave, "#F5101E")
                DBManager.addItemSavedToDB(id, contentType)
            } else {
                AppUtil.clearColorFilter(binding.layoutActionbar.buttonActionbarSave)
                DBManager.removeItemSavedDB(id, contentType)
            }

            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 500L)
        }

        binding.buttonShare.setOnClickListener {
            it.isEnabled = false
            // itemObj is null until the first response arrives.
            AppUtil.shareApp(requireContext(), itemObj)
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 500L)
        }
    }

    /**
     * Stops loading, runs a script that pauses the page's first video element, then blanks the
     * page. The plain client drops the custom callbacks, so progress views and link redirection
     * stop until initWebViewSetting runs again.
     */
    private fun stopLoadWebView() {
        binding.webView.stopLoading()
        binding.webView.loadUrl("javascript:(function() { " +
                "document.getElementsByTagName('video')[0].pause(); " +
                "})()")
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl("about:blank")
    }

    /**
     * Only when hosted by MainActivity, the status bar is revalidated 300 ms later, and skipped if
     * the fragment is no longer added by then.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (requireActivity() is MainActivity) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) return@postDelayed
                (requireActivity() as MainActivity).validateFullStatusBar()
            }, 300L)
        }
    }

    /**
     * Stops page media before the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        stopLoadWebView()
        super.onDismiss(dialog)
    }

    /**
     * Cancels the request, releases the voice player, blanks the page and refreshes MainActivity's
     * status bar. Any exception is printed so super.onDetach still runs.
     */
    override fun onDetach() {
        try {
            myHttpRequest?.cancel()
            voiceNewsFragment?.releasePlayer()
            stopLoadWebView()
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).validateFullStatusBar()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDetach()
    }

    companion object {
        /**
         * Stores the values under the keys onCreate reads; isInteractive defaults to false, and
         * the other optional values default to null.
         */
        fun newInstance(
            id: String?,
            contentType: String?,
            isInteractive: Boolean = false,
            screenTypeInteractive: String? = null,
            cardType: String? = null
        ): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("type", contentType)
            args.putString("TYPE_SCREEN", screenTypeInteractive)
            args.putBoolean("interactive", isInteractive)
            args.putString("card_type", cardType)
            fragment.arguments = args
            return fragment
        }
    }
}
