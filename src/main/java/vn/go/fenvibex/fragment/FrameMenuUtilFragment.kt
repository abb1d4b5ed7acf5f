/*
 * Shows a one-column list of menu categories fetched for the user's stored location, and opens a
 * bottom-sheet screen for the category that is tapped. onCreate reads the arguments written by
 * newInstance. onViewCreated resets leftover list state, then initData styles the view, resolves
 * the location, registers a back-stack listener and schedules the first getData 200 ms later.
 * getData asks ServiceManager for the menu, and its callback goes through handleData, which
 * appends rows to itemList and calls setData to build or notify the single MenuAdapter.
 * Pull-to-refresh and a tap on the error text both restart the load, with isLoading keeping
 * requests from overlapping.
 */
package vn.go.fenvibex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.MenuAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.app.Loggers
import vn.go.fenvibex.databinding.FragmentMenuUtilBinding
import vn.go.fenvibex.fragment.bike.BikeFragment
import vn.go.fenvibex.fragment.calendar.CalendarData
import vn.go.fenvibex.fragment.calendar.CalendarFragment
import vn.go.fenvibex.fragment.car.CarFragment
import vn.go.fenvibex.fragment.covid.CovidVnFragment
import vn.go.fenvibex.fragment.currency.CurrencyFragment
import vn.go.fenvibex.fragment.gold.GoldFragment
import vn.go.fenvibex.fragment.qrcode.QRCodeFragment
import vn.go.fenvibex.fragment.weather.WeatherFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemBikeDetail
import vn.go.fenvibex.model.ItemCarDetail
import vn.go.fenvibex.model.ItemCategory
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.RequestParams
import vn.go.fenvibex.service.ServiceManager
import vn.go.fenvibex.util.DBManager
import vn.go.fenvibex.util.SpacesItemDecoration

class FrameMenuUtilFragment : BaseFragment() {

    /**
     * Gets a call from each lifecycle method this fragment overrides, including the onPause and
     * onResume calls forced by back-stack changes.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null
    var onBackStackEntryListener: OnBackStackEntryListener? = null
    /**
     * Told of a tap inside the same delayed post that requests the matching bottom sheet, just
     * after that request.
     */
    var onItemClickListener: OnItemClickListener? = null

    private var _binding: FragmentMenuUtilBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding, which is why
     * getContainerView checks _binding itself.
     */
    private val binding get() = _binding!!

    /**
     * Request handed back by ServiceManager in onPreRequest, kept so that refresh and onDetach can
     * cancel it.
     */
    private var myHttpRequest: MyHttpRequest? = null
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * The adapter is built over this same list object, so clearing or appending here is what the
     * adapter shows after the next notify.
     */
    private val itemList = ArrayList<ItemCategory>()

    private var layoutManager: GridLayoutManager? = null
    private var adapter: MenuAdapter? = null

    /**
     * Set true only in onPreRequest and cleared by handleData, a missing network, refresh or a
     * re-created view; getData, the refresh gesture and the scroll listener all read it.
     */
    private var isLoading: Boolean = false
    /**
     * While true, taps on menu rows are ignored; handleItemClick sets it and clears it about 1.2 s
     * later.
     */
    var itemClicked: Boolean = false

    private var refreshColor: String? = null
    private var title: String? = null
    private var backgroundColor: String? = null
    private var backgroundImage: String? = null
    private var backgroundImageRes: Int? = null
    private var boxTitleColor: String? = null

    /**
     * lateinit: checkLocation assigns it in initData before the first getData, so any earlier read
     * would throw.
     */
    private lateinit var location: String

    private var statusBarMargin: Boolean = true
    private var useDefaultBackground: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.onLifeCycleListener?.onCreate()

        // Without arguments the field defaults stay, so both flags remain true. A bundle from
        // newInstance holds every key, but a bundle built elsewhere that lacks a boolean key
        // yields false, and a missing image resource then reads as 0.
        arguments?.let {
            title = it.getString("TITLE")
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
            useDefaultBackground = it.getBoolean("USE_BACKGROUND")
            boxTitleColor = it.getString("BOX_TITLE_COLOR")
            backgroundColor = it.getString("BACKGROUND_COLOR")
            backgroundImage = it.getString("BACKGROUND_IMAGE")
            backgroundImageRes = it.getInt("BACKGROUND_IMAGE_RES")
            refreshColor = it.getString("COLOR")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuUtilBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the view is created again, start from an empty list and no adapter. handleData
        // appends to itemList, so leftover rows would be shown twice. Dropping the adapter makes
        // setData build a new one for the new RecyclerView.
        if (savedInstanceState != null || adapter != null || itemList.isNotEmpty() || isLoading) {
            itemList.clear()
            adapter?.notifyDataSetChanged()
            adapter?.cancelAutoScrollUtil()
            adapter = null

            isLoading = false
        }

        this.onLifeCycleListener?.onViewCreated()

        initData()
        initControl()

        CalendarData.initCalendarData(requireContext(), lifecycleScope)
    }

    /**
     * Null before onCreateView and after the view is destroyed.
     */
    fun getRootView(): View? {
        return view
    }

    fun getContainerView(): View? {
        return if (_binding == null) null else binding.layoutContainerView
    }

    private fun initUI() {
        // The color is saved even when absent, as an empty string; only a non-empty color is then
        // applied to the refresh layout.
        DBManager.saveProgressColor(requireContext(), this.refreshColor ?: "")
        if (!this.refreshColor.isNullOrEmpty()) {
            AppUtil.setLayoutRefreshColor(binding.layoutRefresh, this.refreshColor!!)
        }
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        // When statusBarMargin is false, setFullStatusTransparent receives null instead of the
        // action bar.
        val layoutActionBar = if (this.statusBarMargin) {
            binding.layoutActionbar
        } else null
        AppUtil.setFullStatusTransparent(requireActivity(), layoutActionBar)
        AppUtil.setBgColor(binding.layoutContainerView, this.backgroundColor)

        // With the default background, the bundled image is shown and the custom image arguments
        // are ignored. Otherwise the image stays hidden unless a resource id or image string is
        // set, and a resource id wins when both are. Example: backgroundImageRes -1 with an empty
        // backgroundImage leaves the image GONE.
        if (this.useDefaultBackground) {
            AppUtil.loadImage(requireContext(), binding.imageBg, R.drawable.img_menu)
            binding.imageBg.visibility = View.VISIBLE
        } else {
            binding.imageBg.visibility = View.GONE
            if (!this.backgroundImage.isNullOrEmpty() || this.backgroundImageRes != null && this.backgroundImageRes!! > 0) {
                // A missing resource is stored as -1, so only a positive id counts as set
                if (this.backgroundImageRes != null && this.backgroundImageRes!! > 0) {
                    AppUtil.loadImageNoPlaceHolder(
                        requireContext(),
                        binding.imageBg,
                        this.backgroundImageRes!!,
                        true
                    )
                } else {
                    AppUtil.loadImageNoPlaceHolder(
                        requireContext(),
                        binding.imageBg,
                        this.backgroundImage!!,
                        true
                    )
                }
                binding.imageBg.visibility = View.VISIBLE
            }
        }

    }

    private fun initData() {
        // Without a title, the title text is hidden; the whole action bar is hidden only when
        // statusBarMargin is also false.
        if (!this.title.isNullOrEmpty()) {
            binding.textTitle.text = this.title
        } else {
            binding.textTitle.visibility = View.GONE
            if (!this.statusBarMargin) {
                binding.layoutActionbar.visibility = View.GONE
            }
        }

        initUI()

        // Must run before getData is posted, since getData reads location.
        checkLocation()

        val fragmentManager = activity?.supportFragmentManager
        // The listener is registered on the activity's manager and removed in onDestroyView.
        // The isAdded check stops requireActivity from throwing if it fires while not added. A count of 1
        // means one screen sits above the menu, so listeners are told it paused; a count of 0
        // tells them it resumed. Counts above 1 change nothing.
        backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            if (!isAdded) {
                return@OnBackStackChangedListener
            }
            Loggers.e("MenuFragment", "onBackStackChanged")
            val manager = requireActivity().supportFragmentManager
            val backStackEntryCount = manager.backStackEntryCount
            Loggers.e("MenuFragment", "backStackCount  = $backStackEntryCount")
            if (backStackEntryCount != 0) {
                if (backStackEntryCount == 1) {
                    onPause()
                }
            } else {
                onResume()
            }

            this.onBackStackEntryListener?.onBackStack(backStackEntryCount)
        }
        fragmentManager?.addOnBackStackChangedListener(backStackChangedListener!!)

        // The first load runs on the main thread 200 ms later. By then getData's isAdded check
        // covers a fragment that has already gone.
        Handler(Looper.getMainLooper()).postDelayed({
            getData()
        }, 200L)
    }

    private fun checkLocation() {
        // Starts from the stored app key, or "hanoi" when none is stored. The key of the first
        // saved location then overrides it. When no location is saved, the fallback is stored as
        // the first entry, so later calls read it back. Example: no app key and an empty list give
        // location "hanoi" and add a "hanoi" entry.
        val appKey = DBManager.getAppKey(requireContext())
        this.location = appKey ?: "hanoi"

        val locationObj = ItemWeatherLocation(this.location, "")

        val listItem = DBManager.getLocationList(requireContext())
        if (!listItem.isNullOrEmpty()) {
            this.location = listItem[0].key ?: this.location
        } else {
            DBManager.addLocation(requireContext(), locationObj)
        }
    }

    private fun getData() {
        // Does nothing while a request is pending or while the fragment is not added.
        if (this.isLoading || !isAdded) return

        val isNetworkConnect = AppUtil.isNetworkConnect(requireContext())
        // With no connection, the error text is shown with the network message and no request is
        // made; tapping that text retries.
        if (!isNetworkConnect) {
            this.isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }

        val params = RequestParams()
        // Both parameters carry the same location value.
        params.put("key", this.location)
        params.put("location", this.location)

        ServiceManager.getMenu(requireContext(), params, object : ServiceManager.OnCategoryRequestListener {
            // isLoading turns true only when ServiceManager reports that the request has started.
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                this@FrameMenuUtilFragment.myHttpRequest = myHttpRequest
                this@FrameMenuUtilFragment.isLoading = true
            }

            override fun onResponse(
                isSuccess: Boolean,
                message: String?,
                statusCode: Int?,
                itemList: ArrayList<ItemCategory>?
            ) {
                handleData(isSuccess, message, itemList)
            }

        })
    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemCategory>?
    ) {
        // Stops once the fragment is detached, leaving isLoading and the rows as they were.
        if (isDetached) {
            return
        }

        this.isLoading = false
        // A failure shows the server message; a null message shows nothing and leaves the progress
        // bar visible.
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        // A null or empty list is treated like a failure and shows the empty-data message.
        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireActivity().getString(R.string.msg_empty_data))
            return
        }

        // Rows are appended, not replaced. refresh() and a re-created view clear the list first, so a
        // reload does not duplicate rows.
        this.itemList.addAll(itemList)

        try {
            setData()
            // The progress bar is hidden on the UI thread; the inner try keeps a binding cleared
            // meanwhile from escaping as an exception.
            this.activity?.runOnUiThread {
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

    private fun setData() {
        // Once an adapter exists, it is reused and only notified. A new one is built only when
        // none exists, either on first load or after the view is re-created.
        if (this.adapter != null) {
            this.activity?.runOnUiThread {
                this.adapter?.notifyDataSetChanged()
            }
            return
        }

        // Decoration and layout manager are prepared before the UI post; the scroll listener reads
        // layoutManager with !!, so it relies on this assignment.
        val space = resources.getDimensionPixelSize(R.dimen.space_item)
        val spacesItemDecoration = SpacesItemDecoration(space, 1)

        this.layoutManager = GridLayoutManager(requireContext(), 1)

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.setItemAnimator(DefaultItemAnimator())

        requireActivity().runOnUiThread {
            this.adapter = MenuAdapter(requireContext(), this.itemList)
            if (!this.boxTitleColor.isNullOrEmpty()) {
                this.adapter?.setBoxTitleColor(this.boxTitleColor!!)
            }
            // Keeps a second setData on the same RecyclerView from adding the spacing twice.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(spacesItemDecoration)
            }
            binding.recyclerView.let {
                it.layoutManager = this.layoutManager
                it.adapter = this.adapter
                it.scheduleLayoutAnimation()
            }
            // Plain taps pass no button type, the convert-date button passes 1 and the view-month
            // button passes 2. The car-detail callback passes its ItemCarDetail. None of these
            // callbacks passes a bike detail, so the bike_price branch gets null.
            this.adapter?.setOnItemClickListener(object : MenuAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemCategory, position: Int) {
                    handleItemClick(itemObj, position)
                }

                override fun onCalendarButtonConvertDate(itemObj: ItemCategory, position: Int) {
                    handleItemClick(itemObj, position, 1)
                }

                override fun onCalendarButtonViewMonth(itemObj: ItemCategory, position: Int) {
                    handleItemClick(itemObj, position, 2)
                }

                override fun onCarDetail(
                    itemObj: ItemCategory,
                    itemCarDetail: ItemCarDetail,
                    position: Int
                ) {
                    handleItemClick(itemObj, position, null, itemCarDetail)
                }

            })
        }
    }

    private fun handleItemClick(
        itemObj: ItemCategory,
        position: Int,
        buttonType: Int? = null,
        itemCarDetail: ItemCarDetail? = null,
        itemBikeDetail: ItemBikeDetail? = null
    ) {
        // Debounce: a tap while the last one is still in flight is dropped. The sheet opens 200 ms
        // after the tap, and itemClicked is cleared 1000 ms after that, so the next tap is
        // accepted about 1.2 s after the first.
        if (this.itemClicked) {
            return
        }
        this.itemClicked = true

        Handler(Looper.getMainLooper()).postDelayed({
            // A contentType not listed here opens nothing, but onItemClickListener is still told
            // of the tap.
            when (itemObj.contentType) {
                "gold_price" -> {
                    showBottomSheetDialog(GoldFragment.newInstance(itemObj.name, false))
                }

                "exchangerate" -> {
                    showBottomSheetDialog(CurrencyFragment.newInstance(itemObj.name, false))
                }

                "weather" -> {
                    showBottomSheetDialog(WeatherFragment.newInstance(false))
                }

                "bike_price" -> {
                    showBottomSheetDialog(BikeFragment.newInstance(itemObj.name, false, itemBikeDetail))
                }

                "covid" -> {
                    showBottomSheetDialog(CovidVnFragment.newInstance(itemObj.name, false))
                }

                "calendar" -> {
                    // buttonType is 1 or 2 from the calendar buttons, or null for a plain tap on
                    // the row.
                    showBottomSheetDialog(CalendarFragment.newInstance(buttonType, false))
                }

                "car_price" -> {
                    showBottomSheetDialog(CarFragment.newInstance(itemObj.name, false, itemCarDetail))
                }

                "qrcode" -> {
                    showBottomSheetDialog(QRCodeFragment.newInstance(false))
                }
            }
            this.onItemClickListener?.onClick(itemObj, position)

            Handler(Looper.getMainLooper()).postDelayed({
                this@FrameMenuUtilFragment.itemClicked = false
            }, 1000L)
        }, 200L)
    }

    private fun showErrorNetwork(message: String?) {
        // A null message leaves the screen unchanged, including the progress bar.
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

    fun goBack() {
        // Pops the top entry of the activity's back stack, whichever fragment it belongs to.
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun refresh() {
        binding.textNotify.visibility = View.GONE
        // Cancels any pending request and clears isLoading first, so the getData call below is not
        // blocked by the guard.
        this.myHttpRequest?.cancel()
        this.isLoading = false

        // Rows are cleared and the adapter notified before reloading, since handleData appends
        // rather than replaces.
        this.itemList.clear()
        this.adapter?.notifyDataSetChanged()

        // The swipe spinner stops at once and the progress bar shows the reload instead.
        binding.layoutRefresh.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE

        // Reads the location again, so a location changed since the last load is used.
        checkLocation()

        getData()
    }

    private fun initControl() {
        // Tapping the error text hides it and retries with the current location, without clearing
        // rows.
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While a request is pending, the refresh layout keeps its current enabled state.
                if (this@FrameMenuUtilFragment.isLoading) return
                // Pull-to-refresh is enabled only when the first row is fully visible. Example:
                // when the second row is the first fully visible one, the position is 1 and
                // refresh is disabled.
                val visibleItemPos =
                    this@FrameMenuUtilFragment.layoutManager!!.findFirstCompletelyVisibleItemPosition()
                this@FrameMenuUtilFragment.binding.layoutRefresh.isEnabled = visibleItemPos == 0
            }
        })

        binding.layoutRefresh.setOnRefreshListener {
            // A pull while loading or detached only stops the spinner.
            if (this.isLoading || this.isDetached) {
                binding.layoutRefresh.isRefreshing = false
                return@setOnRefreshListener
            }
            refresh()
        }
    }

    override fun onDetach() {
        // Stops the adapter's automatic scrolling and cancels the pending request before the
        // listener hears onDetach.
        this.adapter?.cancelAutoScrollUtil()
        this.myHttpRequest?.cancel()
        this.onLifeCycleListener?.onDetach()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        this.onLifeCycleListener?.onStart()
    }

    override fun onResume() {
        super.onResume()
        this.onLifeCycleListener?.onResume()
    }

    override fun onStop() {
        super.onStop()
        this.onLifeCycleListener?.onStop()
    }

    override fun onPause() {
        super.onPause()
        this.onLifeCycleListener?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.onLifeCycleListener?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is held by the activity's manager, so it is removed here; otherwise it
        // would keep running for a view that is gone.
        backStackChangedListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackChangedListener = null
        // The adapter and itemList outlive the view; onViewCreated clears them when a new view is
        // created.
        _binding = null
    }

    /**
     * Receives the back-stack count after every back-stack change, including counts above 1.
     */
    interface OnBackStackEntryListener {
        fun onBackStack(backStackEntryCount: Int)
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory, position: Int)
    }

    companion object {
        fun newInstance(
            title: String? = null,
            statusBarMargin: Boolean? = true,
            useDefaultBackground: Boolean? = true,
            boxTitleColor: String? = null,
            backgroundColor: String? = null,
            backgroundImage: String? = null,
            backgroundImageRes: Int? = null,
            refreshColor: String? = null,
        ): FrameMenuUtilFragment {
            val fragment = FrameMenuUtilFragment()
            val args = Bundle()
            args.putString("TITLE", title)
            // Null flags become true and a null resource id becomes -1, so every key is always
            // written; null strings are stored as null.
            args.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: true)
            args.putBoolean("USE_BACKGROUND", useDefaultBackground ?: true)
            args.putString("BOX_TITLE_COLOR", boxTitleColor)
            args.putString("BACKGROUND_COLOR", backgroundColor)
            args.putString("BACKGROUND_IMAGE", backgroundImage)
            args.putInt("BACKGROUND_IMAGE_RES", backgroundImageRes ?: -1)
            args.putString("COLOR", refreshColor)
            fragment.arguments = args
            return fragment
        }
    }
}
