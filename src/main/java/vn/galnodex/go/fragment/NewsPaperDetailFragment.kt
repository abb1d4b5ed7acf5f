/*
 * Shows one news article in a full-height bottom sheet, fetching its detail by id and rendering
 * the page in a WebView. onCreate reads the id, type and card type that newInstance stored.
 * onViewCreated then checks the id and runs initUI, initData and initControl. The request path
 * goes getData, then ServiceManager, then the listener, then handleData, and finally setData on
 * the UI thread, which loads the first gallery URL. The isLoading, itemObj and
 * isShowingWebViewInApp fields carry state between these callbacks. Link taps inside the page open
 * a nested WebViewInAppFragment, one at a time, and onDetach cancels any request still running.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentNewsPaperBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.MyChromeClient

class NewsPaperDetailFragment : BaseBottomSheetDialogFragment() {

    private var id: String? = null
    private var contentType: String? = null
    private var cardType: String? = null
    private var statusBarMargin = false
    /**
     * Set when a nested in-app browser is opened from a link tap and cleared only by that sheet's
     * dismiss listener, so further taps are ignored while one is showing.
     */
    private var isShowingWebViewInApp = false
    private var containerId: Int = 0

    private var _binding: FragmentNewsPaperBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, which is why UI updates from callbacks
     * are wrapped in try/catch.
     */
    private val binding get() = _binding!!

    private var myHttpRequest: MyHttpRequest? = null
    /**
     * True from onPreRequest until the response is handled, and getData refuses to start while it
     * is set.
     */
    private var isLoading = false
    private var itemObj: ItemNews? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance; a missing key leaves the field
        // null.
        arguments?.let { myArgs ->
            id = myArgs.getString("id")
            contentType = myArgs.getString("type")
            cardType = myArgs.getString("card_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentNewsPaperBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the dialog shows, the sheet is opened fully, skips the collapsed state and cannot
        // be dragged. If the sheet view is not found, the listener returns without changing
        // anything.
        dialog?.setOnShowListener { dialogInterface ->
            val behavior = BottomSheetBehavior.from(
                (dialogInterface as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            )
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        // A null or empty id stops here with a toast and dismiss, so no UI setup or request
        // happens.
        if (id.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_empty_data)
            dismiss()
            return
        }

        initUI()
        initData()

        initControl()

    }

    private fun initData() {
        initFavoriteState()
        getData()
    }

    private fun getData() {
        if (isLoading || isDetached) {
            return
        }
        // The article is recorded as viewed before the network check, so it counts even when
        // offline.
        DBManager.addViewedNews(requireContext(), id, true)

        // Offline, the error text is shown in textNotify, which initControl makes tappable as a
        // retry.
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        val requestParams = RequestParams()
        // The id is known to be non-empty here, but a null contentType is sent as the text "null"
        // by toString.
        requestParams.put("id", id.toString())
        requestParams.put("content_type", contentType.toString())
        // card_type is only added when the caller supplied one, since newInstance defaults it to
        // null.
        if (!cardType.isNullOrEmpty()) {
            requestParams.put("card_type", cardType)
        }

        ServiceManager.getNewsDetail(
            requireContext(),
            DBManager.validAPI("v1/article/view"),
            requestParams,
            object : ServiceManager.OnNewsDetailRequestListener {
                override fun onPreRequest(request: MyHttpRequest?) {
                    myHttpRequest = request
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    total: Int?,
                    itemObj: ItemNews?,
                    itemList: ArrayList<ItemNews>?,
                    voucherList: ArrayList<ItemNews>?
                ) {
                    // statusCode and voucherList from the response are not passed on and have no
                    // effect here.
                    handleData(
                        isSuccess,
                        message,
                        errorCode,
                        total,
                        itemObj = itemObj,
                        itemList = itemList
                    )
                    isLoading = false
                    // The progress bar is hidden on the main thread whatever the outcome. Nothing
                    // runs if the activity is already gone.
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

    @SuppressLint("SetTextI18n")
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        errorCode: Int?,
        total: Int?,
        itemObj: ItemNews?,
        itemList: ArrayList<ItemNews>?
    ) {
        // After detach nothing is shown, although onResponse still resets isLoading afterwards.
        if (isDetached) {
            return
        }
        isLoading = false
        // A failure shows the server message, success without an item shows the empty-data text,
        // and only success with an item continues to setData.
        if (!isSuccess) {
            showMessage(message)
        } else if (itemObj == null) {
            showMessage(activity?.getString(R.string.msg_empty_data))
        } else {
            this.itemObj = itemObj
            try {
                activity?.runOnUiThread {
                    setData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setData() {
        // The id and content type are replaced by the server's values, so a later getData call
        // uses those.
        id = itemObj?.id
        contentType = itemObj?.contentType

        // Without any gallery URL the sheet cannot show the article, so it toasts and closes
        // instead.
        if (itemObj!!.galleryList.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_empty_data)
            dismiss()
        } else {
            initWebViewSetting()
            // The article page is loaded from the first gallery URL
            binding.webView.loadUrl(itemObj!!.galleryList!![0])
        }
    }
    /**
     * Opens the URL in a nested bottom sheet. Its dismiss listener clears isShowingWebViewInApp so
     * the next tapped link can open again.
     */
    private fun showWebViewInApp(url: String) {
        if (isDetached) {
            return
        }
        val webViewInAppFragment = WebViewInAppFragment.newInstance(url)
        AppUtil.showBottomSheetDialog(this, webViewInAppFragment)
        webViewInAppFragment.onDismissListener = object :
            WebViewInAppFragment.OnDismissListener {
            override fun dismiss() {
                isShowingWebViewInApp = false
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        // The cache is cleared before each article load, including resources on disk.
        binding.webView.clearCache(true)

        val settings = binding.webView.settings

        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.allowFileAccess = false
        settings.loadsImagesAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        CookieManager.getInstance().setAcceptCookie(true)
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webChromeClient = MyChromeClient(requireActivity())

        // Navigations the page starts itself come through shouldOverrideUrlLoading, but the
        // initial loadUrl call does not. Returning true keeps this WebView on the article, and the
        // URL goes to the nested sheet instead.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (url.isNotEmpty()) {
                    if (!isShowingWebViewInApp) {
                        isShowingWebViewInApp = true
                        showWebViewInApp(url)
                    }
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The spinner callbacks check isDetached because page events can arrive after the
                // fragment leaves its activity.
                if (!isDetached) {
                    binding.progressBarWebView.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isDetached) {
                    binding.progressBarWebView.visibility = View.GONE
                }
            }

            // This callback can fire for any failing resource, not only the main page, and each
            // time it hides the spinner.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!isDetached) {
                    binding.progressBarWebView.visibility = View.GONE
                }
            }
        }

        // A transparent background lets the image set by setDefaultBackground show through while
        // the page loads.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle?.text = "Chi tiết bài báo"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setProgressBarColor(binding.progressBarWebView)
        // The main progress bar stays visible until a response arrives or showMessage replaces it
        // with text.
        binding.progressBar?.visibility = View.VISIBLE
    }

    /**
     * A null message shows empty text, yet the notice still becomes visible and clickable for
     * retry.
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

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }
        // The notice is disabled for 500 ms to absorb repeated taps, and getData's isLoading guard
        // also blocks overlapping requests.
        binding.textNotify.setOnClickListener {
            it.isEnabled = false

            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()

            Handler(Looper.getMainLooper())
                .postDelayed({
                    if (isDetached) {
                        return@postDelayed
                    }
                    it.isEnabled = true
                }, 500)
        }
    }

    /**
     * Any request still pending is cancelled, so its callback should not touch the views after
     * detach. Errors from cancel are only printed.
     */
    override fun onDetach() {
        try {
            myHttpRequest?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDetach()
    }

    private fun initFavoriteState() {

    }

    companion object {
        /**
         * The card type defaults to null, which makes getData leave card_type out of the request.
         */
        fun newInstance(
            id: String?,
            contentType: String?,
            cardType: String? = null
        ): NewsPaperDetailFragment {
            val fragment = NewsPaperDetailFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("type", contentType)
            args.putString("card_type", cardType)
            fragment.arguments = args
            return fragment
        }
    }
}
