/*
 * Shows a bottom-sheet screen with COVID figures for Vietnam, fetched once through
 * ServiceManager.getCovid with the type parameter "vn". After the view is created, a 200 ms
 * delayed call starts getData, whose callback passes the result to handleData. handleData stores
 * it in itemObj and then fills a summary box, a province list and a line chart on the UI thread.
 * The isLoading flag blocks overlapping requests. itemProvinceList is shared with the province
 * adapter, so the "more" click can append rows to it in place.
 */
package vn.go.fenvibex.fragment.covid

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.anychart.AnyChart
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.charts.Cartesian
import com.anychart.core.cartesian.series.Line
import com.anychart.data.Set
import com.anychart.enums.Anchor
import com.anychart.enums.MarkerType
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.CovidProvinceAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCovidVnBinding
import vn.go.fenvibex.databinding.LayoutCovidGeneralBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemCategory
import vn.go.fenvibex.model.ItemCovid
import vn.go.fenvibex.model.ItemCovidProvince
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.RequestParams
import vn.go.fenvibex.service.ServiceManager
import vn.go.fenvibex.util.TextUtil

/**
 * Each lifecycle callback is also forwarded to onLifeCycleListener, if one is set, so a host can
 * track this sheet.
 */
class CovidVnFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentCovidVnBinding? = null
    /**
     * Non-null view binding: it holds only between onCreateView and onDestroyView and throws
     * outside that window, which is why late UI work checks _binding or catches exceptions.
     */
    private val binding get() = _binding!!

    private var _bindingCovidGeneral: LayoutCovidGeneralBinding? = null
    /**
     * The summary box binding is taken from the main binding's included layout and is cleared
     * together with it.
     */
    private val bindingCovidGeneral get() = _bindingCovidGeneral!!

    //LIFECYCLE
    var onLifeCycleListener: OnLifeCycleListener? = null

    //VARIABLE
    private var containerId = 0
    private var title: String? = null
    private var statusBarMargin = false

    /**
     * This is set true in onPreRequest and back to false in handleData, so a second getData call
     * while a request is in flight returns at once.
     */
    private var isLoading = false
    /**
     * This keeps the in-flight request so that onDetach can cancel it.
     */
    private var myHttpRequest: MyHttpRequest? = null

    /**
     * This is the same list instance the adapter holds. Rows are added to it in place, and the
     * adapter is then notified.
     */
    private val itemProvinceList = ArrayList<ItemCovidProvince>()

    /**
     * This holds the last successful response. Every setData* method and the "more" click read
     * from it.
     */
    private var itemObj: ItemCovid? = null

    companion object {
        /**
         * Both values travel in the arguments Bundle, so they survive re-creation. A null
         * statusBarMargin is stored as false.
         */
        fun newInstance(
            title: String? = null,
            statusBarMargin: Boolean? = false
        ): CovidVnFragment {
            val fragment = CovidVnFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The listener is told before super runs. The arguments are read here so that title and
     * statusBarMargin are ready before the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)

        arguments?.let {
            title = it.getString("TITLE")
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCovidVnBinding.inflate(inflater, container, false)
        _bindingCovidGeneral = binding.layoutCovidGeneral
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLifeCycleListener?.onViewCreated()

        // Once the dialog is shown, it opens fully expanded. skipCollapsed and isDraggable = false
        // keep the user from dragging it into a collapsed or half state. Only the back button
        // (dismiss) closes it from this code.
        dialog?.let { dialog ->
            dialog.setOnShowListener { di ->
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isDraggable = false
                }
            }
        }

        initData()
        initControl()
    }

    /**
     * The action bar gets the status-bar margin only when STATUS_BAR_MARGIN was true. The title is
     * rendered as HTML.
     */
    private fun initData() {
        AppUtil.setFullStatusTransparent(
            requireActivity(),
            if (statusBarMargin) binding.layoutActionbar else null
        )
        AppUtil.setStatusBarColor(requireActivity(), true, null)

        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        TextUtil.setHtmlTextView(title, binding.textTitle)

        // Loading is deferred by 200 ms. The guard drops the call if the fragment was detached or
        // its view destroyed in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDetached || !isAdded || _binding == null) {
                return@postDelayed
            }
            getData()
        }, 200L)
    }

    /**
     * The request goes out only when no other load is running and a network is available. Without
     * a network, the error text is shown instead, and tapping it retries.
     */
    private fun getData() {
        if (isLoading) {
            return
        }
        if (isDetached) {
            return
        }

        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }

        val params = RequestParams().apply {
            put("type", "vn")
        }
        ServiceManager.getCovid(requireContext(), params,
            object : ServiceManager.OnCovidRequestListener {
                // The flag is raised only once ServiceManager hands back the request. This also
                // gives onDetach the request it can cancel.
                override fun onPreRequest(aMyHttpRequest: MyHttpRequest?) {
                    myHttpRequest = aMyHttpRequest
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    statusCode: Int?,
                    aItemObj: ItemCovid?
                ) {
                    handleData(isSuccess, message, aItemObj)
                }
            })
    }

    /**
     * The loading flag is cleared first, so a retry is possible after any outcome. A failure shows
     * the server message, and a null payload shows the empty-data message. Only a non-null item
     * replaces itemObj. setData itself posts to the UI thread, so the try covers only posting the
     * work, not rendering.
     */
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        aItemObj: ItemCovid?
    ) {
        if (isDetached) {
            return
        }
        this.isLoading = false

        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }
        if (aItemObj == null) {
            showErrorNetwork(requireActivity().getString(R.string.msg_empty_data))
            return
        }

        itemObj = aItemObj

        try {
            //SET DATA
            setData()

            //HIDE PROGRESSBAR
            activity?.runOnUiThread {
                try {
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
     * The whole render runs on the UI thread, because handleData may be called from the request's
     * thread. The update time is shown only when it is non-empty.
     */
    private fun setData() {
        requireActivity().runOnUiThread {
            binding.layoutContent.visibility = View.VISIBLE

            if (!itemObj?.updateTime.isNullOrEmpty()) {
                binding.textTime.text = itemObj!!.updateTime
                binding.textTime.visibility = View.VISIBLE
            }

            setDataGeneral()
            setDataProvince()
            setDataChart()
        }
    }

    /**
     * isToday decides whether the cases and deaths boxes show the today or the yesterday value. A
     * box is filled only when its today field is non-empty, even when the yesterday value is the
     * one displayed. The cured and treated boxes always use the today label.
     */
    private fun setDataGeneral() {
        if (itemObj?.general == null) {
            return
        }
        val itemGeneral = itemObj!!.general!!
        val isToday = itemGeneral.isToday ?: false

        bindingCovidGeneral.textBoxSubTitle1.text = "Tổng: ${itemGeneral.totalNumber}"
        if (!itemGeneral.todayNumber.isNullOrEmpty()) {
            val text = if (isToday) {
                "Hôm nay: ${itemGeneral.todayNumber}"
            } else {
                "Hôm qua: ${itemGeneral.yesterdayNumber}"
            }
            bindingCovidGeneral.textBox1.text = text
        }

        bindingCovidGeneral.textBoxSubTitle2.text = "Tổng: ${itemGeneral.curedNumber}"
        if (!itemGeneral.todayCuredNumber.isNullOrEmpty()) {
            bindingCovidGeneral.textBox2.text = "Hôm nay: ${itemGeneral.todayCuredNumber}"
        }

        bindingCovidGeneral.textBoxSubTitle3.text = "Tổng: ${itemGeneral.treatedNumber}"
        if (!itemGeneral.todayTreatedNumber.isNullOrEmpty()) {
            bindingCovidGeneral.textBox3.text = "Hôm nay: ${itemGeneral.todayTreatedNumber}"
        }

        bindingCovidGeneral.textBoxSubTitle4.text = "Tổng: ${itemGeneral.dieNumber}"
        if (!itemGeneral.todayDieNumber.isNullOrEmpty()) {
            val text = if (isToday) {
                "Hôm nay: ${itemGeneral.todayDieNumber}"
            } else {
                "Hôm qua: ${itemGeneral.yesterdayDieNumber}"
            }
            bindingCovidGeneral.textBox4.text = text
        }
    }

    /**
     * Both views are hidden first, so that empty or missing province data leaves nothing visible
     * from an earlier state.
     */
    private fun setDataProvince() {
        val provinceList = itemObj?.provinceList

        binding.recyclerViewProvince.visibility = View.GONE
        binding.textViewMoreProvince.visibility = View.GONE
        if (provinceList.isNullOrEmpty()) {
            return
        }

        AppUtil.setRound(
            requireContext(),
            binding.recyclerViewProvince,
            R.dimen.dimen_3
        )

        binding.recyclerViewProvince.visibility = View.VISIBLE
        // At most 10 rows are shown at first. For example, with 25 provinces, rows 0 to 9 are
        // added and the "more" link is shown. With 8 provinces, all 8 are added and no link
        // appears.
        if (provinceList.size <= 10) {
            itemProvinceList.addAll(provinceList)
        } else {
            binding.textViewMoreProvince.visibility = View.VISIBLE
            for (i in 0 until 10) {
                itemProvinceList.add(provinceList[i])
            }
        }

        // One column is used, and nested scrolling is off, so the list scrolls with the sheet
        // rather than on its own.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewProvince.isNestedScrollingEnabled = false
        binding.recyclerViewProvince.setHasFixedSize(false)
        val adapter = CovidProvinceAdapter(requireContext(), itemProvinceList)
        binding.recyclerViewProvince.layoutManager = layoutManager
        binding.recyclerViewProvince.adapter = adapter
        // Run layout animation
        binding.recyclerViewProvince.scheduleLayoutAnimation()
    }

    //chart
    private fun setDataChart() {
        // The chart needs labels and at least three data sets, because exactly dataSets[0] to
        // dataSets[2] are read. Each of those data lists must be at least as long as labelList,
        // since it is indexed by label position.
        if (itemObj?.chart?.labelList == null ||
            itemObj?.chart?.dataSets == null || itemObj!!.chart!!.dataSets!!.size < 3
        ) {
            return
        }

        val labelList = itemObj!!.chart!!.labelList!!
        val dataSets = itemObj!!.chart!!.dataSets!!

        binding.layoutChart.visibility = View.VISIBLE
        binding.chartView.setProgressBar(binding.progressBarChart)
        binding.chartView.setZoomEnabled(true)

        val cartesian: Cartesian = AnyChart.line()
        cartesian.animation(true)
        cartesian.padding(10.0, 20.0, 5.0, 20.0)
        cartesian.crosshair().enabled(true)
        cartesian.crosshair().yLabel(true).yStroke(null as Stroke?, null, null, null as String?, null as String?)
        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        cartesian.title("Biểu đồ cập nhật tình hình dịch Covid-19 tại Việt Nam")
        cartesian.yAxis(0).title("Số ca nhiễm")
        cartesian.xAxis(0).labels().padding(5.0, 5.0, 5.0, 5.0)

        val seriesData: MutableList<DataEntry> = ArrayList()

        var index = 0
        // Only the latest 60 labels are plotted. For example, 75 labels give index 15, so entries
        // 15 to 74 are drawn, which is 60 points. With 60 labels or fewer, all of them are drawn.
        if (labelList.size > 60) {
            index = labelList.size - 60
        }

        for (i in index until labelList.size) {
            // The literal "/2021" suffix is removed from each label to shorten the x-axis text.
            // Labels without it stay unchanged.
            val label = labelList[i].replace("/2021", "")
            seriesData.add(
                CustomDataEntry(
                    label,
                    dataSets[0].data!![i],
                    dataSets[1].data!![i],
                    dataSets[2].data!![i]
                )
            )
        }

        // All three series share one data set. Each mapping picks a different field ("value",
        // "value2" or "value3") as the y value against the same x label.
        val set = Set.instantiate()
        set.data(seriesData)
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")
        val series3Mapping = set.mapAs("{ x: 'x', value: 'value3' }")

        // The three series are set up identically: each is named after its data set's label, with
        // hover markers and a tooltip to the right of the point.
        val series1: Line = cartesian.line(series1Mapping)
        series1.name(dataSets[0].label)
        series1.hovered().markers().enabled(true)
        series1.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series1.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        val series2: Line = cartesian.line(series2Mapping)
        series2.name(dataSets[1].label)
        series2.hovered().markers().enabled(true)
        series2.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series2.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        val series3: Line = cartesian.line(series3Mapping)
        series3.name(dataSets[2].label)
        series3.hovered().markers().enabled(true)
        series3.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series3.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        cartesian.legend().enabled(true)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 10.0, 0.0)

        binding.chartView.setChart(cartesian)
    }

    private fun setDataChart2() {

    }

    /**
     * This extends ValueDataEntry with two extra fields, whose keys must match the names used in
     * the mapAs strings above.
     */
    private class CustomDataEntry(
        x: String?,
        value: Number?,
        value2: Number?,
        value3: Number?
    ) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)
        }
    }

    /**
     * Nothing happens when there is no message or no activity. The view updates run on the UI
     * thread and are wrapped in a try, because the binding may already be gone.
     */
    private fun showErrorNetwork(message: String?) {
        if (message == null || activity == null) {
            return
        }

        requireActivity().runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }
        // Tapping the error text hides it, shows the spinner again and repeats the request.
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()
        }
        // The remaining provinces are appended to the shared list, and the existing adapter is
        // notified. For example, with 25 provinces, rows 10 to 24 are added. The link is hidden
        // even when there is nothing to add.
        binding.textViewMoreProvince.setOnClickListener {
            binding.textViewMoreProvince.visibility = View.GONE

            val provinceList = itemObj?.provinceList
            if (provinceList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            if (provinceList.size > 10) {
                for (i in 10 until provinceList.size) {
                    itemProvinceList.add(provinceList[i])
                }
                val adapter = binding.recyclerViewProvince.adapter
                if (adapter is CovidProvinceAdapter) {
                    adapter.notifyDataSetChanged()
                }
            }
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

    override fun onStop() {
        onLifeCycleListener?.onStop()
        super.onStop()
    }

    override fun onPause() {
        onLifeCycleListener?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        onLifeCycleListener?.onDestroy()
        super.onDestroy()
    }

    /**
     * Both bindings are dropped before super, so later callbacks must check _binding rather than
     * use binding.
     */
    override fun onDestroyView() {
        onLifeCycleListener?.onDestroyView()

        _binding = null
        _bindingCovidGeneral = null
        super.onDestroyView()
    }

    /**
     * Cancelling here stops a pending response from arriving after the fragment has left its
     * activity.
     */
    override fun onDetach() {
        myHttpRequest?.cancel()
        onLifeCycleListener?.onDetach()
        super.onDetach()
    }

    private fun handleItemClick(itemObj: ItemCategory) {
    }

}
