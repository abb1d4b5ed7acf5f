/*
 * Shows a web address inside a full-height bottom sheet that holds a WebView, and sends links to
 * PDF, Word, Excel and PowerPoint files through the Google Drive document viewer. onCreate reads
 * the address from the arguments. onViewCreated then runs initView, initData and initControl in
 * that order: the dialog listeners, then the viewer choice and the page load, then the toolbar
 * buttons. The officeViewer flag is shared state: it locks sheet dragging, and it makes a finished
 * page with an empty title reload. Closing the sheet by button or by cancel notifies
 * onDismissListener.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.regex.Pattern

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.FragmentWebviewInAppBinding
import vn.galnodex.go.service.MyHttpRequest

class WebViewInAppFragment : BaseBottomSheetDialogFragment() {

    /**
     * The raw address from the arguments; share, copy and open-in-browser use this value even when
     * the page shown is the viewer address.
     */
    private var url: String? = null
    private var _binding: FragmentWebviewInAppBinding? = null
    private var isLoading: Boolean = false
    /**
     * True when the address was rewritten to the document viewer; the show listener, initWebView
     * and onPageFinished all read it.
     */
    private var officeViewer: Boolean = false
    /**
     * Set only inside the show listener, so it is still null while initWebView runs; callers use
     * ?. for that reason.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Notified from both dismiss() and onCancel().
     */
    var onDismissListener: OnDismissListener? = null

    companion object {
        /**
         * The address is stored under "result"; a null or empty address leaves the WebView
         * unconfigured and blank.
         */
        fun newInstance(url: String? = null) =
            WebViewInAppFragment().apply {
                arguments = Bundle().apply {
                    putString("result", url)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("result")
        }
    }

    /**
     * Throws if used before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentWebviewInAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initControl()
    }

    private fun initView() {
        val dialog = dialog
        // Runs once the dialog is on screen, when the sheet container exists; the sheet opens
        // fully expanded and skips the collapsed state.
        dialog?.setOnShowListener { dialog1 ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior!!.skipCollapsed = true
            // Dragging is set from officeViewer here because the same line in initWebView ran
            // while the behavior was still null.
            bottomSheetBehavior!!.isDraggable = !officeViewer
        }
        // While the page has history, releasing Back steps back inside the WebView; with no
        // history it returns false, so the dialog handles Back itself.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog1, keyCode, event ->
            if (event != null) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP) && binding.webView.canGoBack()) {
                    binding.webView!!.goBack()
                    return@OnKeyListener true
                }
            }
            false
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {
        // Null or empty address: nothing is loaded.
        if (!url.isNullOrEmpty()) {
            var mUrl = url
            officeViewer = false
            // Office and PDF documents are shown through the Google Drive viewer
            if (url!!.endsWith(".pdf") || url!!.endsWith(".doc") || url!!.endsWith(".docx")
                || url!!.endsWith(".xls") || url!!.endsWith(".xlsx") || url!!.endsWith(".ppt")
                || url!!.endsWith(".pptx")
            ) {
                officeViewer = true
                mUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=$url"
            }
            // A failure during setup or loading is only printed, and the sheet stays empty.
            try {
                // Settings and clients must be in place before loadUrl so that they apply to the
                // first load.
                initWebView()
                binding.webView.loadUrl(mUrl!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webViewClient: WebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Page callbacks can still arrive after the fragment has left its activity; each
                // of them returns early then.
                if (!isAdded() || isDetached) {
                    return
                }
                setSiteTitle(view.title, url)
                if (binding.progressBar != null) {
                    binding.progressBar!!.visibility = View.GONE
                }
                // The document viewer sometimes finishes with an empty page; retry it
                if (officeViewer && TextUtils.isEmpty(view.title)) {
                    if (binding.webView != null) {
                        binding.webView!!.reload()
                    }
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!isAdded() || isDetached) {
                    return
                }
                if (binding.progressBar != null) {
                    binding.progressBar!!.visibility = View.VISIBLE
                }
                setSiteTitle(view.title, url)
                super.onPageStarted(view, url, favicon)
            }

            // Keeps the labels in step with history changes that do not start a new page load.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                if (!isAdded() || isDetached) {
                    return
                }
                if (view != null) {
                    setSiteTitle(view.title, url)
                }
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                if (!isAdded() || isDetached) {
                    return
                }
                if (binding.progressBar != null) {
                    binding.progressBar!!.visibility = View.GONE
                }
                // This callback has no url parameter, so this is the fragment's original address
                // rather than the failing request's.
                setSiteTitle(view.title, url)
                super.onReceivedError(view, request, error)
            }
        }
        // The cache is cleared and LOAD_NO_CACHE is set, so every load goes to the network.
        binding.webView.clearCache(true)
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        CookieManager.getInstance().setAcceptCookie(true)
        // Lets an HTTPS page load some HTTP content instead of blocking all of it.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = WebChromeClient()
        // officeViewer is already set because initData decides it before calling here.
        if (officeViewer) {
            bottomSheetBehavior?.isDraggable = false
        } else {
            // Only allow dragging the sheet while the page is scrolled to the top
            binding.webView.viewTreeObserver
                .addOnScrollChangedListener {
                    bottomSheetBehavior?.isDraggable = binding.webView.scrollY == 0
                }
        }
    }

    /**
     * Both labels are hidden first, and each is shown again only for a non-null input; an empty
     * title still shows an empty label.
     */
    private fun setSiteTitle(title: String?, url: String?) {
        if (binding.textTitle != null) {
            binding.textTitle.visibility = View.GONE
        }
        if (binding.textSite != null) {
            binding.textSite.visibility = View.GONE
        }
        if (title != null) {
            if (binding.textTitle != null) {
                binding.textTitle.text = title
            }
            if (binding.textTitle != null) {
                binding.textTitle.visibility = View.VISIBLE
            }
        }
        if (url != null) {
            val siteName =
                parseSiteName(url)
            if (binding.textSite != null) {
                binding.textSite.text = siteName
            }
            if (binding.textSite != null) {
                binding.textSite.visibility = View.VISIBLE
            }
        }
    }

    private fun parseSiteName(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // Group 3 is the host without the scheme and a leading "www."
        val pattern = Pattern.compile("(http|https)://(www\\.|)(.+?)/(.+?|)")
        val matcher = pattern.matcher(url)
        if (matcher.find()) {
            return try {
                matcher.group(3)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    private fun showOptionMenu() {
        // Inflated without a parent; setContentView then places it in the sheet container whose
        // layout params get the side margins.
        val view = layoutInflater.inflate(R.layout.layout_webview_in_app_option, null)
        val mBottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialog
        )
        mBottomSheetDialog.setContentView(view)
        // This cast relies on setContentView having already placed the view inside the sheet's
        // CoordinatorLayout.
        val lp = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        lp.setMargins(
            resources.getDimensionPixelSize(R.dimen.dimen_10),
            0,
            resources.getDimensionPixelSize(R.dimen.dimen_10),
            0
        )
        // Each option first closes the menu and then acts.
        mBottomSheetDialog.findViewById<View>(R.id.layoutRefresh)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
            binding.webView?.reload()
        }
        mBottomSheetDialog.findViewById<View>(R.id.layoutShare)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
            // Shares the original address, or "" when it is null.
            AppUtil.share(
                requireContext(),
                url ?: ""
            )
        }
        mBottomSheetDialog.findViewById<View>(R.id.layoutCopy)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the original address, not the viewer address.
            val clip = ClipData.newPlainText("copyLink", url)
            clipboard.setPrimaryClip(clip)
        }
        mBottomSheetDialog.findViewById<View>(R.id.layoutOpenWebBrowser)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
            AppUtil.openLink(
                requireContext(),
                url
            )
        }
        mBottomSheetDialog.show()
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }
        binding.buttonMore.setOnClickListener {
            showOptionMenu()
        }
    }

    /**
     * Back-button dismissal notifies the listener here; Back with no history and outside taps go
     * through onCancel instead.
     */
    override fun dismiss() {
        if (onDismissListener != null) {
            onDismissListener!!.dismiss()
        }
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        if (onDismissListener != null) {
            onDismissListener!!.dismiss()
        }
        super.onCancel(dialog)
    }

    /**
     * Clears the cache and frees the WebView; binding is never reset to null in this class, so it
     * can still be read here.
     */
    override fun onDetach() {
        if (binding.webView != null) {
            binding.webView!!.clearCache(true)
        }
        if (binding.webView != null) {
            binding.webView!!.destroy()
        }
        super.onDetach()
    }

    interface OnDismissListener {
        fun dismiss()
    }
}
