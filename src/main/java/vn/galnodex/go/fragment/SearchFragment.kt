/*
 * A full-height bottom-sheet search screen that hosts a NewsFragment in search mode and passes it
 * the typed or spoken keyword together with the chosen sort filter. Shortly after the view is
 * created, it fetches featured keyword data and turns it into tappable keyword chips and a
 * numbered horizontal article list. Voice input goes through a permission check and a popup. It
 * then uses a SpeechRecognizer that is created once; its listener toggles isRecording, drives the
 * popup animations, and on a result writes the first recognised phrase into the search box and
 * runs the search. onDetach cancels the pending HTTP request, closes the popup and destroys the
 * recognizer.
 */
package vn.galnodex.go.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentSearchBinding
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.JsonParser
import vn.galnodex.go.util.MyDialog
import vn.galnodex.go.util.SharedPreferencesManager
import vn.galnodex.go.util.ToastType

class SearchFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws while _binding is null, so it may only be read after onCreateView has assigned the
     * inflated binding.
     */
    private val binding get() = _binding!!

    /**
     * Child results screen created in initData; handleSearch forwards every query to it and does
     * nothing while it is null.
     */
    private var fragment: NewsFragment? = null

    /**
     * Sort key sent with every search; it stays empty until a sort button sets it to "az", "za",
     * "mostview" or "like".
     */
    private var filter: String = ""

    /**
     * Handle captured in onPreRequest so that a repeated fetch or onDetach can cancel the
     * in-flight featured-keyword request.
     */
    private var myHttpRequest: MyHttpRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())

        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Wait until the dialog is actually shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Expanding, skipping the collapsed state and disabling dragging keeps the sheet
                // at full height and stops the user from dragging it down to dismiss it.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.setDraggable(false)
            }
        }

        SharedPreferencesManager.saveSearchHint(requireContext(), null)

        // initData must run before initControl's listeners can search, because handleSearch
        // delegates to the child fragment created there.
        initUI()
        initData()
        initControl()

        // The featured-keyword fetch is deferred 300 ms on the main looper. The detached check
        // here and the isAdded/network check inside getSearchFeature keep the fetch from running
        // on a screen that has gone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDetached)
                return@postDelayed

            getSearchFeature()
        }, 300L)
    }

    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle.text = "Tìm kiếm"

        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
    }

    private fun initData() {
        // The child is created with the search screen type and placed into frameLayout; the !!
        // assumes newInstance returns a fragment.
        fragment = NewsFragment.newInstance(Constant.SCREEN_TYPE_SEARCH)
        AppUtil.showFragment(this, R.id.frameLayout, fragment!!)
    }


    /**
     * Shared entry point for the keyboard action, keyword chips, sort buttons and voice results.
     * Whitespace-only input such as "   " trims to "" and returns early, so pressing a sort button
     * with an empty box only changes the selection. Otherwise it hides the keyboard, sends the
     * keyword and current filter, shows the filter row and hides the hint content.
     */
    private fun handleSearch() {
        val keysearch = binding.editSearch.text.toString().trim()
        if (keysearch.isEmpty()) return

        AppUtil.hideKeyboard(requireContext(), binding.editSearch)
        binding.editSearch.clearFocus()

        fragment?.search(keysearch, filter)

        binding.layoutFilter.visibility = View.VISIBLE
        binding.layoutSearchHintContent.visibility = View.GONE
    }

    private fun getSearchFeature() {
        if (isDetached || !isAdded || !AppUtil.isNetworkConnect(requireContext())) {
            return
        }

        // Cancels any earlier request before starting a new one, so only one featured-keyword
        // request is tracked at a time.
        myHttpRequest?.cancel()

        val api = DBManager.validAPI("v1/article/keysearchfeatured")
        ServiceManager.requestResultAPI(
            requireContext(),
            Method.GET,
            null,
            api,
            object : ServiceManager.OnResultRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@SearchFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    response: String?,
                    result: String?
                ) {
                    // A null or empty result is dropped silently. Parsing is posted to the
                    // activity's UI thread because handleSearchFeature changes views; if activity
                    // is null, nothing runs.
                    if (isDetached || result.isNullOrEmpty())
                        return

                    try {
                        activity?.runOnUiThread {
                            handleSearchFeature(result)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * Each array element carries title, type and items. "text" sections become keyword chips,
     * "horizontal" sections become the numbered article list, and any other type is ignored.
     * Visibility of the hint area is decided once, after all sections are processed.
     */
    private fun handleSearchFeature(result: String?) {
        val jArray = JsonParser.getJsonArray(result)
        if (jArray == null || jArray.length() == 0) {
            return
        }

        val length = jArray.length()
        for (i in 0 until length) {
            val jObject = jArray.getJSONObject(i)
            val title = JsonParser.getString(jObject, "title")
            val type = JsonParser.getString(jObject, "type")
            if (type == "text") {
                val items = JsonParser.getString(jObject, "items")
                val listString = ServiceManager.parseItemObjectList(items, String::class.java)
                initSearchHint(title, listString)
            } else if (type == "horizontal") {
                val items = JsonParser.getString(jObject, "items")
                val listItemNews = ServiceManager.parseItemObjectList(items, ItemNews::class.java)
                initSearchHorizontalHint(title, listItemNews)
            }
        }

        checkShowHintContent()
    }

    private fun checkShowHintContent() {
        // Hidden only when there are no chips and the list is gone. For example, zero chips with a
        // GONE recycler gives GONE, while a single chip gives VISIBLE.
        binding.layoutSearchHintContent.visibility =
            if (binding.chipGroupSearchHint.childCount == 0 && binding.recyclerView.visibility == View.GONE) View.GONE else View.VISIBLE
    }

    /**
     * Chips are appended, not replaced, so a second "text" section adds to the same group and
     * overwrites the title. An empty title hides the title and adds no chips, even when data has
     * entries.
     */
    private fun initSearchHint(title: String?, data: ArrayList<String>) {
        if (title.isNullOrEmpty()) {
            binding.textSearchHintTitle.visibility = View.GONE
        } else {
            binding.textSearchHintTitle.text = title
            binding.textSearchHintTitle.visibility = View.VISIBLE

            for (s in data) {
                val chip = layoutInflater.inflate(R.layout.item_chip_search_hint, binding.chipGroupSearchHint, false) as Chip
                chip.text = s
                chip.setOnClickListener {
                    // Tapping a chip fills the box, puts the cursor at the end and runs the search
                    // with the current filter.
                    binding.editSearch.setText(s)
                    binding.editSearch.setSelection(s.length)
                    handleSearch()
                }
                binding.chipGroupSearchHint.addView(chip)
            }
        }
    }

    /**
     * A null or empty list hides the recycler. Otherwise the adapter gets an optional header row
     * built from the title, followed by one "horizontal" row that wraps the whole list. A later
     * "horizontal" section replaces the adapter rather than adding to it.
     */
    private fun initSearchHorizontalHint(title: String?, data: ArrayList<ItemNews>?) {
        if (data.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }

        binding.recyclerView.visibility = View.VISIBLE

        val listData = ArrayList<ItemNews>()

        if (!title.isNullOrEmpty()) {
            listData.add(ItemNews(true, title))
        }

        data.let {
            val length = data.size
            var i = 0
            var itemNews: ItemNews
            // Mutates the parsed items in place to the numbered style with 1-based positions;
            // three items get numberOrder 1, 2 and 3.
            while (i < length) {
                itemNews = data[i]
                itemNews.style = "listview_number"
                itemNews.numberOrder = i + 1
                i++
            }
        }

        listData.add(ItemNews(style = "horizontal", data = data))

        // One span, so the outer list shows its header and horizontal rows stacked in a single
        // column.
        val layoutManager : GridLayoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false

        val adapter = NewsAdapter(requireContext(), listData, this)

        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)

        // Item taps are handed to AppUtil.handleOnItemClick with this fragment as host.
        adapter.onItemClickListener = object : NewsAdapter.OnItemClickListener {
            override fun onClick(itemObj: ItemNews, position: Int) {
                AppUtil.handleOnItemClick(this@SearchFragment, itemObj)
            }
        }
    }

    /**
     * Callers set filter first. This resets all four sort buttons to unselected with white text
     * and icons, marks tv as selected in blue, then re-runs the search so results follow the new
     * filter.
     */
    private fun validSelectedFilter(tv: TextView) {
        binding.buttonSortIncrease.isSelected = false
        binding.buttonSortDecrease.isSelected = false
        binding.buttonSortView.isSelected = false
        binding.buttonSortLike.isSelected = false

        tv.isSelected = true

        AppUtil.setTextColor(binding.buttonSortIncrease, "#FFFFFF")
        AppUtil.setTextColor(binding.buttonSortDecrease, "#FFFFFF")
        AppUtil.setTextColor(binding.buttonSortView, "#FFFFFF")
        AppUtil.setTextColor(binding.buttonSortLike, "#FFFFFF")

        AppUtil.setTextColor(tv, "#1341E2")

        AppUtil.setTextViewDrawableColor(binding.buttonSortIncrease, "#FFFFFF")
        AppUtil.setTextViewDrawableColor(binding.buttonSortDecrease, "#FFFFFF")
        AppUtil.setTextViewDrawableColor(binding.buttonSortView, "#FFFFFF")
        AppUtil.setTextViewDrawableColor(binding.buttonSortLike, "#FFFFFF")

        AppUtil.setTextViewDrawableColor(tv, "#1341E2")

        handleSearch()
    }

    /**
     * Number of times the system permission prompt has been launched since the permission was last
     * found granted; checkPermission resets it to 0 on grant.
     */
    private var requestPermissionsRecordAudioNumber = 0

    private var permissionsRecordAudio: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * Registered as a property initialiser because activity-result launchers must be registered
     * before the fragment is created. Permission counts as granted only if every returned entry is
     * true; any denial shows a toast and no popup.
     */
    private val activityResultPermissionRecordAudio = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Handle Permission
        var granted = true
        for (entry in it.entries) {
            if (!entry.value)
                granted = false
        }

        if (!granted) {
            AppUtil.showToastMessage(requireContext(), getString(R.string.msg_accept_permission))
            return@registerForActivityResult
        }

        showRecognizerPopup()
    }

    /**
     * With the permission held, the counter is cleared and the popup opens. Otherwise the counter
     * decides the next step: 0 launches the prompt and becomes 1, 1 launches it again and becomes
     * 2, and from 2 onward a dialog is shown whose right button opens the app's system settings.
     */
    private fun checkPermission() {
        if (AppUtil.hasPermission(requireContext(), permissionsRecordAudio)) {
            requestPermissionsRecordAudioNumber = 0

            showRecognizerPopup()

            return
        }

        if (requestPermissionsRecordAudioNumber > 1) {
            AppUtil.showDialog(requireContext(), false, R.string.notification, R.string.msg_accept_permission, R.string.close, R.string.yes, object: OnDialogButtonListener {
                override fun onRightButtonClick() {
                    AppUtil.openAppSystemSettings(requireActivity())
                }

                override fun onLeftButtonClick() {
                }

            })
        } else {
            requestPermissionsRecordAudioNumber++

            activityResultPermissionRecordAudio.launch(permissionsRecordAudio)
        }
    }

    /**
     * Any previous popup is dismissed before a new one is created. Tapping the animation stops
     * capture while recording and starts a new one otherwise. Dismissing or cancelling the popup
     * stops listening, and capture starts straight after the popup is shown.
     */
    private fun showRecognizerPopup() {
        dialogRecognizer?.dismiss()
        dialogRecognizer = AppUtil.createPopup(requireContext(), R.layout.layout_recognizer_popup)
        dialogRecognizer?.apply {
            findViewById<View>(R.id.animationView)?.setOnClickListener {
                if (isRecording) {
                    recognizer?.stopListening()
                    return@setOnClickListener
                }

                startListening()
            }
        }

        dialogRecognizer?.setOnDismissListener {
            recognizer?.stopListening()
        }

        dialogRecognizer?.setOnCancelListener {
            recognizer?.stopListening()
        }

        dialogRecognizer?.show()

        startListening()
    }

    /**
     * Switches the popup to its listening state; the try/catch keeps a missing view or animation
     * failure from crashing the callback.
     */
    private fun startAnimation() {
        try {
            dialogRecognizer?.findViewById<LottieAnimationView>(R.id.animationView)?.playAnimation()
            dialogRecognizer?.findViewById<View>(R.id.animListening)?.visibility = View.VISIBLE
            dialogRecognizer?.findViewById<LottieAnimationView>(R.id.animListening)?.playAnimation()
            dialogRecognizer?.findViewById<TextView>(R.id.textTitle)?.text = "Đang nghe"
            dialogRecognizer?.findViewById<TextView>(R.id.textDescription)?.text = "Xin mời nói"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the popup to its tap-to-retry state; INVISIBLE rather than GONE keeps the listening
     * animation's space in the layout.
     */
    private fun stopAnimation() {
        try {
            dialogRecognizer?.findViewById<LottieAnimationView>(R.id.animationView)?.cancelAnimation()
            dialogRecognizer?.findViewById<LottieAnimationView>(R.id.animListening)?.pauseAnimation()
            dialogRecognizer?.findViewById<View>(R.id.animListening)?.visibility = View.INVISIBLE
            dialogRecognizer?.findViewById<TextView>(R.id.textTitle)?.text = "Thử lại"
            dialogRecognizer?.findViewById<TextView>(R.id.textDescription)?.text = "Nhấn vào biểu tượng bên dưới và nói"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var dialogRecognizer : MyDialog? = null
    private var recognizer : SpeechRecognizer? = null
    /**
     * True only between onBeginningOfSpeech and onEndOfSpeech or onError; the popup's tap handler
     * reads it to choose stop or start.
     */
    private var isRecording = false

    private val handlerRecognizer = Handler(Looper.getMainLooper())

    /**
     * Timeout action scheduled when speech begins; it forces the recognizer to stop.
     */
    private var runnableRecognizer: Runnable = Runnable {
        recognizer?.stopListening()
    }

    /**
     * The recognizer is created on first use and then reused. onDetach destroys it and sets it to
     * null, so a later call builds a fresh one.
     */
    private fun initSpeechRecognizer() {
        if (recognizer != null)
            return

        val recognitionListener = object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle) {
            }

            override fun onBeginningOfSpeech() {
                isRecording = true

                startAnimation()

                // 30000 / 10 evaluates to 3000, so capture is forced to stop 3 seconds after
                // speech begins unless onEndOfSpeech or onError removes the callback first.
                handlerRecognizer.postDelayed(runnableRecognizer, 30000 / 10)
            }

            override fun onRmsChanged(rmsdB: Float) {
            }

            override fun onBufferReceived(buffer: ByteArray) {
            }

            override fun onEndOfSpeech() {
                isRecording = false

                stopAnimation()

                handlerRecognizer.removeCallbacks(runnableRecognizer)
            }

            // The timeout is removed before the fragment check, so it cannot fire later even when
            // the UI is gone. ERROR_CLIENT maps to -1 and shows no toast; codes not listed, such
            // as ERROR_NO_MATCH or ERROR_SPEECH_TIMEOUT, fall to the generic not-recognised
            // message.
            override fun onError(error: Int) {
                isRecording = false

                handlerRecognizer.removeCallbacks(runnableRecognizer)

                if (isDetached || !isAdded)
                    return

                stopAnimation()

                val msgId = when (error) {
                    SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> {
                        R.string.msg_network_error
                    }
                    SpeechRecognizer.ERROR_CLIENT -> {
                        -1
                    }
                    SpeechRecognizer.ERROR_SERVER -> {
                        R.string.msg_recognizer_error_server
                    }
                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> {
                        R.string.msg_recognizer_busy
                    }
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                        R.string.msg_require_accept_permission
                    }
                    else -> {
                        R.string.msg_not_recognizer
                    }
                }

                if (msgId != -1) {
                    AppUtil.showToastMessage(requireContext(), getString(msgId), ToastType.INFO)
                }
            }

            override fun onResults(results: Bundle) {
                // Listening is stopped before the fragment check, so capture ends even if the view is
                // gone. The recognizer itself is destroyed in onDetach.
                recognizer?.stopListening()

                if (isDetached || !isAdded)
                    return

                // A null list shows a toast. Otherwise only the first phrase is used, because the
                // loop breaks after one pass; an empty list does nothing. The popup is dismissed
                // before the search runs.
                val data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (data == null) {
                    AppUtil.showToastMessage(requireContext(), getString(R.string.msg_not_recognizer), ToastType.INFO)
                } else {
                    for (text in data) {
                        binding.editSearch.setText(text)
                        dialogRecognizer?.dismiss()

                        handleSearch()

                        break
                    }
                }
            }

            override fun onPartialResults(partialResults: Bundle) {
            }

            override fun onEvent(eventType: Int, params: Bundle) {
            }
        }

        recognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        recognizer?.setRecognitionListener(recognitionListener)
    }

    /**
     * Free-form language model with the calling package set; no language extra is added, so the
     * recognizer's default language applies.
     */
    private fun getIntentRecognizer(): Intent {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireContext().packageName)

        return intent
    }

    /**
     * Availability is checked on every start; devices without a recognition service get a warning
     * toast and no recognizer is created.
     */
    private fun startListening() {
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            AppUtil.showToastMessage(requireContext(), getString(R.string.msg_not_support), ToastType.WARNING)
            return
        }

        initSpeechRecognizer()

        recognizer?.startListening(getIntentRecognizer())
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the box has text.
                binding.buttonClearSearch.visibility = if (binding.editSearch.text.toString().isEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView?,
                actionId: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                // Done, Go, Search and an unspecified action all run the search and consume the
                // event; any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE
                    ||  actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handleSearch()

                    return true
                }

                return false
            }
        })

        binding.buttonClearSearch.setOnClickListener {
            // Setting empty text fires the watcher above, which hides the clear button again.
            binding.editSearch.setText("")
        }

        binding.buttonActionbarVoice.setOnClickListener {
            checkPermission()
        }

        // Each sort button stores its key in filter before validSelectedFilter re-runs the search
        // with it.
        binding.buttonSortIncrease.setOnClickListener {
            filter = "az"
            validSelectedFilter(binding.buttonSortIncrease)
        }

        binding.buttonSortDecrease.setOnClickListener {
            filter = "za"
            validSelectedFilter(binding.buttonSortDecrease)
        }

        binding.buttonSortView.setOnClickListener {
            filter = "mostview"
            validSelectedFilter(binding.buttonSortView)
        }

        binding.buttonSortLike.setOnClickListener {
            filter = "like"
            validSelectedFilter(binding.buttonSortLike)
        }
    }

    /**
     * The popup is dismissed while the recognizer still exists, so its dismiss listener can call
     * stopListening. The recognizer is then stopped, destroyed and cleared before super.onDetach.
     */
    override fun onDetach() {
        myHttpRequest?.cancel()

        dialogRecognizer?.dismiss()
        dialogRecognizer = null

        recognizer?.stopListening()
        recognizer?.destroy()
        recognizer = null

        super.onDetach()
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle.
         */
        fun newInstance(): SearchFragment {
            return SearchFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
