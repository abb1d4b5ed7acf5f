/*
 * Shows a bottom sheet that loads two data sets side by side: a currency list, shown as tabbed
 * child pages with an auto-scrolling price strip, and a calculator list that drives a two-field
 * currency converter. onViewCreated expands the sheet, and 200 ms later initData starts getData
 * and getDataCalculator. Each request sets its own loading flag in onPreRequest, and its handler
 * clears that flag, refills its list and updates views inside runOnUiThread. The converter shares
 * focusType, itemCurrencyFrom and itemCurrencyTo, which handleCalculator reads to convert the
 * focused field into the other one. onDetach cancels both requests and the auto scroll, and
 * onDestroyView drops the binding.
 */
package vn.go.fenvibex.fragment.currency

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator

import java.text.NumberFormat

import vn.go.fenvibex.adapter.CurrencyPriceHorizontalAdapter
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.app.Loggers
import vn.go.fenvibex.databinding.FragmentCurrencyBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemCurrency
import vn.go.fenvibex.model.ItemCurrencyCalculator
import vn.go.fenvibex.model.ItemCurrencyPrice
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.ServiceManager
import vn.go.fenvibex.util.RecycleViewAutoScrollUtil
import vn.go.fenvibex.util.TextUtil

class CurrencyFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentCurrencyBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException before onCreateView or after
     * onDestroyView, which is why the UI-thread blocks below wrap their view work in try/catch.
     */
    internal val binding get() = _binding!!
    /**
     * Optional observer. Each lifecycle override calls it before calling super.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null
    var recycleViewAutoScrollUtil: RecycleViewAutoScrollUtil? = null
    private var viewPagerAdapter: ViewStatePagerAdapter? = null
    private var myHttpRequest: MyHttpRequest? = null
    private var myHttpCalculatorRequest: MyHttpRequest? = null
    private val itemList = ArrayList<ItemCurrency>()
    private val itemCalculatorList = ArrayList<ItemCurrencyPrice>()
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Stops a second currency request while one is running. It is set to true only in onPreRequest
     * and cleared in handleData.
     */
    private var isLoading: Boolean = false
    /**
     * Set to 0 until the user first focuses one of the converter fields. handleCalculator does
     * nothing while it is 0.
     */
    internal var focusType: Int = 0
    private var isLoadingCalculator: Boolean = false
    private var containerId = 0
    private var title: String? = null
    private var statusBarMargin: Boolean = false

    companion object {
        const val TYPE_FROM = 1
        const val TYPE_TO = 2

        /**
         * A null statusBarMargin is stored as false, so onCreate always reads a real boolean back.
         */
        fun newInstance(title: String? = null, statusBarMargin: Boolean? = false): CurrencyFragment {
            val fragment = CurrencyFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.title = it.getString("TITLE")
            this.statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCurrencyBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)
        // Forces the sheet fully expanded and stops the user from dragging it, so it cannot be
        // pulled down into a collapsed state.
        this.dialog?.setOnShowListener { dialog1 ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }

        }
        // initData posts the network loads, and initControl then wires the retry and back buttons,
        // which call those same loaders.
        initData()
        initControl()
    }

    private fun initData() {
        AppUtil.setFullStatusTransparent(requireActivity(), if (statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)
        TextUtil.setHtmlTextView(title, binding.textTitle)
        AppUtil.setRound(requireContext(), binding.layoutHeaderContent)
        // Both loads start on the main looper after a 200 ms delay. The isAdded guard in each
        // loader covers the case where the fragment has left by then.
        Handler(Looper.getMainLooper()).postDelayed({
            getData()
            getDataCalculator()
        }, 200)
    }

    private fun getData() {
        // The isAdded check also protects the requireContext call below, which would throw once
        // the fragment is detached.
        if (isLoading || !isAdded) return
        // Check Network
        val isNetworkConnect = AppUtil.isNetworkConnect(requireContext())
        if (!isNetworkConnect) {
            isLoading = false
            showErrorNetwork(activity?.getString(vn.go.fenvibex.R.string.msg_network_error))
            return
        }

        ServiceManager.getCurrency(
            requireContext(),
            null,
            object : ServiceManager.OnCurrencyRequestListener {
                // The request handle is kept so onDetach can cancel it. Loading is marked only
                // after this point, so a call that never reaches onPreRequest leaves the flag
                // false.
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@CurrencyFragment.myHttpRequest = myHttpRequest
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    statusCode: Int?,
                    itemList: ArrayList<ItemCurrency>?
                ) {
                    handleData(isSuccess, message, itemList)
                }

            })
    }

    /**
     * The parameter itemList shadows the field, so the field is reached as this.itemList. A
     * failure or an empty result shows a message and leaves the existing pages untouched.
     */
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemCurrency>?
    ) {
        // isDetached reports only an explicit detach. The try blocks below cover a view that has
        // already been destroyed.
        if (isDetached) return
        isLoading = false
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }
        // Rejecting an empty list here guarantees that initHeaderData can read element 0.
        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireActivity().getString(vn.go.fenvibex.R.string.msg_empty_data))
            return
        }

        // Clearing first makes a retry replace the old list instead of adding to it.
        this.itemList.clear()
        this.itemList.addAll(itemList)

        try {
            this.activity?.runOnUiThread {
                try {
                    // The progress bar is hidden only if both the header and the pager are built
                    // without throwing.
                    initHeaderData()
                    initPager()
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one CurrencyChildFragment and one tab title per currency, in list order, so
     * titles[position] matches the page. A null name gives an empty tab label.
     */
    private fun initPager() {
        fragmentList.clear()
        val titles = arrayListOf<String>()
        this.itemList.forEach { item ->
            val fragment = CurrencyChildFragment.newInstance(item)
            fragmentList.add(fragment)
            titles.add(item.name ?: "")
        }

        // A new adapter is created on each call, so a reload rebuilds every page.
        this.viewPagerAdapter = ViewStatePagerAdapter(this, fragmentList)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = this.viewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        initTabIcon()
    }

    /**
     * The strip shows the data of the first currency only. If that data is null or empty, the
     * strip's visibility is not changed here.
     */
    private fun initHeaderData() {
        val listData = this.itemList[0].data
        if (!listData.isNullOrEmpty()) {
            binding.recyclerViewAutoScroll.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewAutoScroll.setHasFixedSize(true)
            binding.recyclerViewAutoScroll.itemAnimator = DefaultItemAnimator()
            val adapter = CurrencyPriceHorizontalAdapter(requireContext(), listData)
            binding.recyclerViewAutoScroll.layoutManager = layoutManager
            binding.recyclerViewAutoScroll.adapter = adapter
            binding.recyclerViewAutoScroll.scheduleLayoutAnimation()
            // A new scroller is created on each call and held in the field that onDetach cancels.
            recycleViewAutoScrollUtil = RecycleViewAutoScrollUtil(binding.recyclerViewAutoScroll)
            recycleViewAutoScrollUtil?.startScroll(1000)
        }
    }

    /**
     * Mirrors getData for the calculator request. It uses its own flag, handle and error views, so
     * the two loads do not block each other.
     */
    private fun getDataCalculator() {
        if (isLoadingCalculator || !isAdded) return
        // Check Network
        val isNetworkConnect = AppUtil.isNetworkConnect(requireContext())
        if (!isNetworkConnect) {
            isLoadingCalculator = false
            showErrorNetworkCalculator(activity?.getString(vn.go.fenvibex.R.string.msg_network_error))
            return
        }

        ServiceManager.getCurrencyCalculator(
            requireContext(),
            null,
            object : ServiceManager.OnCurrencyCalculatorRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@CurrencyFragment.myHttpCalculatorRequest = myHttpRequest
                    isLoadingCalculator = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    statusCode: Int?,
                    itemCurrencyCalculator: ItemCurrencyCalculator?
                ) {
                    handleDataCalculator(isSuccess, message, itemCurrencyCalculator)
                }
            })
    }

    /**
     * Requires a non-empty data list before anything else, so initCalculatorData can read index 0.
     */
    private fun handleDataCalculator(
        isSuccess: Boolean,
        message: String?,
        itemCurrencyCalculator: ItemCurrencyCalculator?
    ) {
        if (isDetached) return
        isLoadingCalculator = false
        if (!isSuccess) {
            showErrorNetworkCalculator(message)
            return
        }
        val listData = itemCurrencyCalculator?.data
        if (itemCurrencyCalculator == null || listData.isNullOrEmpty()) {
            showErrorNetworkCalculator(requireActivity().getString(vn.go.fenvibex.R.string.msg_empty_data))
            return
        }

        this.itemCalculatorList.clear()
        this.itemCalculatorList.addAll(listData)

        try {
            this.activity?.runOnUiThread {
                try {
                    // All three views are hidden first, and each non-empty value shows itself and
                    // the shared divider. The divider is therefore visible when either the source
                    // or the time is present.
                    binding.textSource.visibility = View.GONE
                    binding.textUpdateTime.visibility = View.GONE
                    binding.viewLineCalculator.visibility = View.GONE
                    // Load update source
                    val textSource = itemCurrencyCalculator.source
                    if (textSource?.isNotEmpty() == true) {
                        binding.textSource.text = textSource
                        binding.textSource.visibility = View.VISIBLE
                        binding.viewLineCalculator.visibility = View.VISIBLE
                    }
                    // Load update time
                    val updateTime = itemCurrencyCalculator.updateTime
                    if (updateTime?.isNotEmpty() == true) {
                        binding.textUpdateTime.text = updateTime
                        binding.textUpdateTime.visibility = View.VISIBLE
                        binding.viewLineCalculator.visibility = View.VISIBLE
                    }
                    initCalculatorData()
                    binding.progressBarCalculator.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned in initCalculatorData before any listener that reads them is registered. Reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var itemCurrencyFrom: ItemCurrencyPrice
    internal lateinit var itemCurrencyTo: ItemCurrencyPrice

    /**
     * Refreshes the icons and codes for both sides. It is called after the defaults are set and
     * after each selection.
     */
    internal fun initCalculatorUnitData() {
        AppUtil.loadImage(requireContext(), binding.imageIconFrom, itemCurrencyFrom.icon)
        AppUtil.loadImage(requireContext(), binding.imageIconTo, itemCurrencyTo.icon)
        binding.textCodeFrom.text = itemCurrencyFrom.code
        binding.textCodeTo.text = itemCurrencyTo.code
    }

    /**
     * Defaults to the first two entries. With a single entry, size - 1 is 0, so both sides start
     * as the same currency.
     */
    private fun initCalculatorData() {
        binding.layoutHeaderContent.visibility = View.VISIBLE
        this.itemCurrencyFrom = this.itemCalculatorList[0]
        if (this.itemCalculatorList.size > 1) {
            this.itemCurrencyTo = this.itemCalculatorList[1]
        } else {
            this.itemCurrencyTo = this.itemCalculatorList[this.itemCalculatorList.size - 1]
        }
        initCalculatorUnitData()
        // The hasFocus argument is ignored, so a field either gaining or losing focus writes its
        // type.
        binding.editNumberFrom.setOnFocusChangeListener { _, _ ->
            this@CurrencyFragment.focusType = TYPE_FROM
        }
        binding.editNumberTo.setOnFocusChangeListener { _, _ ->
            this@CurrencyFragment.focusType = TYPE_TO
        }
        binding.editNumberFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // When focus is on the To field, edits here are ignored. Without this check,
            // handleCalculator writing into editNumberFrom would make this watcher convert
            // straight back into editNumberTo.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (this@CurrencyFragment.focusType == TYPE_TO) return
                handleCalculator(binding.editNumberFrom)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        binding.editNumberTo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Same guard in the other direction: the output that handleCalculator writes into
                // editNumberTo while From is focused returns here without recomputing.
                if (this@CurrencyFragment.focusType == TYPE_FROM) return
                handleCalculator(binding.editNumberTo)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // The currently chosen To currency is passed as the item to exclude, and the To tap below
        // excludes the From currency.
        binding.layoutFrom.setOnClickListener {
            showCalculatorSelectFragment(TYPE_FROM, itemCurrencyTo)
        }
        binding.layoutTo.setOnClickListener {
            showCalculatorSelectFragment(TYPE_TO, itemCurrencyFrom)
        }
    }

    /**
     * Opens a picker over the whole calculator list. On a pick, it updates the given side,
     * refreshes the labels and recomputes from the focused field, using editNumberFrom when
     * nothing has had focus. In that case handleCalculator returns at once, because focusType is
     * 0.
     */
    private fun showCalculatorSelectFragment(type: Int, itemExclude: ItemCurrencyPrice) {
        val bottomSheet = CurrencySelectFragment.newInstance(itemExclude, itemCalculatorList)
        bottomSheet.onItemSelectListener = (object : CurrencySelectFragment.OnItemSelectListener {
            override fun onItemSelected(itemObj: ItemCurrencyPrice) {
                if (type == TYPE_FROM) {
                    this@CurrencyFragment.itemCurrencyFrom = itemObj
                } else if (type == TYPE_TO) {
                    this@CurrencyFragment.itemCurrencyTo = itemObj
                }
                initCalculatorUnitData()
                val editTextFrom = if (focusType == TYPE_FROM) {
                    binding.editNumberFrom
                } else if (focusType == TYPE_TO) {
                    binding.editNumberTo
                } else {
                    binding.editNumberFrom
                }
                handleCalculator(editTextFrom)

            }

        })
        showBottomSheetDialog(bottomSheet)
    }


    /**
     * Converts the focused field into the other one at rate = (focused currency's rate) / (other
     * currency's rate). For example, with From rate 4, To rate 2 and input "3" in From, rate is
     * 2.0, the result is 6.0, "%.2f" gives "6.00", and the output is trimmed to "6". A null rate
     * on either currency throws here.
     */
    internal fun handleCalculator(editTextInput: EditText) {
        if (focusType == 0) return
        val rateFrom = if (focusType == TYPE_FROM) {
            this.itemCurrencyFrom.rate!!
        } else {
            this.itemCurrencyTo.rate!!
        }
        val rateTo = if (focusType == TYPE_FROM) {
            this.itemCurrencyTo.rate!!
        } else {
            this.itemCurrencyFrom.rate!!
        }
        val rate = rateFrom.toDouble() / rateTo.toDouble()
        Loggers.e(
            "handleCalculator",
            "from: " + this.itemCurrencyFrom.rate + ", to: " + this.itemCurrencyTo.rate + ", rate = " + rate
        )
        val stringText = editTextInput.text.toString().trim()
        // The output is always the field opposite the focused one, matching the rate direction
        // chosen above.
        val editTextOutput = if (this.focusType == TYPE_FROM) binding.editNumberTo else binding.editNumberFrom
        // Clearing the input clears the output, so the two fields never show a stale pairing.
        if (stringText.isEmpty()) {
            editTextOutput.setText("")
            return
        }

        // Grouping commas are stripped before parsing, so "1,234.5" is read as 1234.5.
        val requestNumber = stringText.replace(",", "")
        var result: Double
        try {
            // Text that does not parse, such as "1.2.3", falls back to 0.0 and is shown as "0".
            result = requestNumber.toDouble() * rate
        } catch (e: Exception) {
            e.printStackTrace()
            result = 0.0
        }
        val compare = result.compareTo(0.0)
        if (compare == 0) {
            editTextOutput.setText("0")
            return
        }
        // Results below 1 keep seven decimals, so small rates do not round to 0.00; 0.25 becomes
        // "0.2500000".
        val pattern = if (result < 1) "%.7f" else "%.2f"
        // The default locale may format the decimal as a comma; turning it into a dot keeps the
        // later toDouble parse working.
        var resultString = String.format(pattern, result).replace(",", ".")
        // Only an exact ".00" ending is trimmed: "6.00" becomes "6", but "6.50" stays as it is.
        if (resultString.endsWith(".00")) {
            resultString = resultString.substring(0, resultString.length - 3)
        }
        Loggers.e("handleCalculator", "compare = $compare, result = $resultString")
        val resultFloat = resultString.toDouble()
        // Values above 1000 are regrouped by NumberFormat in the default locale. The three
        // replaces swap "." and ",", so an English-style "1,234.5" is shown as "1.234,5".
        if (resultFloat > 1000) {
            resultString = NumberFormat.getInstance().format(resultFloat)
            resultString = resultString.replace(".", "-").replace(",", ".").replace("-", ",")
        }
        editTextOutput.setText(resultString)
    }


    /**
     * Stops the auto scroll and both pending requests before notifying the listener, so neither
     * response lands on a fragment that has left.
     */
    override fun onDetach() {
        recycleViewAutoScrollUtil?.cancel()
        myHttpRequest?.cancel()
        myHttpCalculatorRequest?.cancel()
        onLifeCycleListener?.onDetach()
        super.onDetach()
    }

    override fun onPause() {
        onLifeCycleListener?.onPause()
        super.onPause()
    }

    override fun onStop() {
        onLifeCycleListener?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        onLifeCycleListener?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        onLifeCycleListener?.onDestroyView()
        // Drops the view binding so the view is not kept alive. After this, any code that reads
        // binding throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Assumes the tab layout's first child is the strip that holds the tab views, each with
     * LinearLayout params, and gives every tab the same end margin.
     */
    private fun initTabIcon() {
        val tabLayout = binding.tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabLayout.childCount) {
            val tab = tabLayout.getChildAt(i)
            val p = tab.layoutParams as LinearLayout.LayoutParams
            p.marginEnd = resources.getDimensionPixelSize(vn.go.fenvibex.R.dimen.dimen_2)
            binding.tabLayout.requestLayout()
        }
    }


    /**
     * A null message is ignored. The notice text then doubles as a retry button, as wired in
     * initControl.
     */
    private fun showErrorNetwork(message: String?) {
        if (message == null) return
        this.activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showErrorNetworkCalculator(message: String?) {
        if (message == null) return
        this.activity?.runOnUiThread {
            try {
                binding.textNotifyCalculator.text = message
                binding.textNotifyCalculator.visibility = View.VISIBLE
                binding.progressBarCalculator.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Back hides the keyboard for both fields before dismissing. Tapping either error notice hides
     * it, shows its spinner and calls its loader again, and that loader's loading flag skips the
     * call if a request is still running.
     */
    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            AppUtil.hideKeyboard(this@CurrencyFragment.requireContext(), binding.editNumberFrom)
            AppUtil.hideKeyboard(this@CurrencyFragment.requireContext(), binding.editNumberTo)
            this@CurrencyFragment.dismiss()
        }
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()
        }
        binding.textNotifyCalculator.setOnClickListener {
            binding.textNotifyCalculator.visibility = View.GONE
            binding.progressBarCalculator.visibility = View.VISIBLE
            getDataCalculator()
        }
    }

}
