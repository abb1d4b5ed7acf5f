/*
 * Shows a bottom-sheet menu of utility categories fetched from the menu service, and opens the
 * matching tool sheet when an item is tapped. Settings travel through the Bundle written by
 * newInstance and are read back in onCreate; onViewCreated then expands the sheet, runs initData
 * (views, location, back stack listener, delayed first load) and initControl (retry, scroll and
 * pull-to-refresh). A load goes from getData through ServiceManager.getMenu to handleData and then
 * setData, which builds the adapter once and later only notifies it. isLoading blocks overlapping
 * requests, itemList is shared in place with the adapter, and itemClicked debounces taps. Each
 * lifecycle callback is forwarded to onLifeCycleListener.
 */
package vn.go.fenvibex.fragment

import android.content.DialogInterface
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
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

class MenuUtilFragment : BaseBottomSheetDialogFragment() {

    /**
     * Called on the host after the tapped item's tool sheet has been requested, inside the delayed
     * click handler.
     */
    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory, position: Int)
    }

    /**
     * Receives the activity back stack count on every change, after this fragment has paused or
     * resumed itself for counts 1 and 0.
     */
    interface OnBackStackEntryListener {
        fun onBackStack(backStackEntryCount: Int)
    }

    companion object {

        /**
         * Every argument is optional, and nulls become defaults before storing: containerId and
         * backgroundImageRes become -1, both booleans become true, and strings are stored as
         * given. For example, newInstance(title = "Tools") stores ID -1, which onViewCreated later
         * replaces with R.id.frameLayoutMenu.
         */
        fun newInstance(
            containerId: Int? = null,
            title: String? = null,
            statusBarMargin: Boolean? = true,
            useDefaultBackground: Boolean? = true,
            boxTitleColor: String? = null,
            backgroundColor: String? = null,
            backgroundImage: String? = null,
            backgroundImageRes: Int? = null,
            refreshColor: String? = null
        ): MenuUtilFragment {
            val fragment = MenuUtilFragment()
            val myBundle = Bundle()
            // These keys must match the ones read in onCreate exactly.
            myBundle.putInt("ID", containerId ?: -1)
            myBundle.putString("TITLE", title)
            myBundle.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: true)
            myBundle.putBoolean("USE_BACKGROUND", useDefaultBackground ?: true)
            myBundle.putString("BOX_TITLE_COLOR", boxTitleColor)
            myBundle.putString("BACKGROUND_COLOR", backgroundColor)
            myBundle.putString("BACKGROUND_IMAGE", backgroundImage)
            myBundle.putInt("BACKGROUND_IMAGE_RES", backgroundImageRes ?: -1)
            myBundle.putString("COLOR", refreshColor)
            fragment.arguments = myBundle
            return fragment
        }
    }

    /**
     * Stays 0 when there are no arguments; any value not above zero is replaced by
     * R.id.frameLayoutMenu in onViewCreated.
     */
    private var containerId: Int = 0
    private var title: String? = null
    private var statusBarMargin = true
    private var useDefaultBackground = true
    private var boxTitleColor: String? = null
    private var backgroundColor: String? = null
    private var backgroundImage: String? = null
    /**
     * Holds -1 when newInstance was given no resource, and initUI only uses values above zero.
     */
    private var backgroundImageRes: Int? = null
    private var refreshColor: String? = null

    /**
     * This same list instance is handed to MenuAdapter, so it is changed in place (addAll, clear)
     * and the adapter is notified, never given a new list.
     */
    private var itemList: ArrayList<ItemCategory> = arrayListOf()

    /**
     * Captured in onPreRequest so refresh and onDetach can cancel the request in flight.
     */
    private var myHttpRequest: MyHttpRequest? = null
    private var layoutManager: GridLayoutManager? = null

    var onLifeCycleListener: OnLifeCycleListener? = null
    var onItemClickListener: OnItemClickListener? = null
    var onBackStackEntryListener: OnBackStackEntryListener? = null

    /**
     * Set in onPreRequest and cleared in handleData, getData's offline branch and refresh; getData
     * returns early while it is true.
     */
    private var isLoading = false
    /**
     * Set by the first tap and cleared about 1200 ms later (a 200 ms dispatch delay plus 1000 ms),
     * so taps in between are dropped.
     */
    var itemClicked = false

    private var adapter: MenuAdapter? = null

    /**
     * Kept so onDestroyView removes exactly the listener that initData registered.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    private var _binding: FragmentMenuUtilBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why getContainerView checks _binding first.
     */
    private val binding: FragmentMenuUtilBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before the arguments are read, so the host must set the listener on the instance
        // before onCreate runs.
        onLifeCycleListener?.onCreate()

        // With no arguments every field keeps its initial value.
        arguments?.let {

            containerId = it.getInt("ID")
            title = it.getString("TITLE")

            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
            useDefaultBackground = it.getBoolean("USE_BACKGROUND")

            boxTitleColor = it.getString("BOX_TITLE_COLOR")
            backgroundColor = it.getString("BACKGROUND_COLOR")
            backgroundImage = it.getString("BACKGROUND_IMAGE")
            // A missing key reads as 0 here, which initUI treats the same as -1.
            backgroundImageRes = it.getInt("BACKGROUND_IMAGE_RES")

            refreshColor = it.getString("COLOR")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuUtilBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the old list and adapter are discarded so setData builds a fresh adapter
        // for the new view, and isLoading is reset so getData is not blocked.
        if (savedInstanceState != null) {

            itemList.clear()
            adapter?.notifyDataSetChanged()
            adapter = null
            isLoading = false
        }

        onLifeCycleListener?.onViewCreated()

        // Each time the dialog shows, the sheet opens fully expanded, skips the collapsed state
        // and cannot be dragged; if the design sheet view is not found nothing is changed.
        dialog?.setOnShowListener { ds ->
            val sheetDialog = ds as BottomSheetDialog
            val sheet =
                sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        if (containerId <= 0) {
            containerId = R.id.frameLayoutMenu
        }

        // initData sets up the views and schedules the first load; initControl then attaches the
        // retry, scroll and pull-to-refresh handlers.
        initData()
        initControl()

        // Runs in this fragment's lifecycleScope, so coroutines it launches there are cancelled
        // when the fragment is destroyed.
        CalendarData.initCalendarData(requireContext(), lifecycleScope)
    }

    /**
     * Returns null before onCreateView and after the view is destroyed.
     */
    fun getRootView(): View? {
        return view
    }

    fun getContainerView(): View? {
        _binding ?: return null
        return binding.layoutContainerView
    }

    /**
     * Background choice: the default image wins outright; otherwise a positive resource id, then a
     * non-empty URL, and with neither the image stays hidden.
     */
    private fun initUI() {

        // Persists the refresh color through DBManager even when none was given.
        DBManager.saveProgressColor(requireContext(), refreshColor ?: "")

        if (!refreshColor.isNullOrEmpty()) {
            AppUtil.setLayoutRefreshColor(binding.layoutRefresh, refreshColor!!)
        }

        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        // The action bar layout is passed only when statusBarMargin is true, otherwise null.
        AppUtil.setFullStatusTransparent(
            requireActivity(),
            if (statusBarMargin) binding.layoutActionbar else null
        )

        AppUtil.setBgColor(binding.layoutContainerView, backgroundColor)

        // When the default background is used, backgroundImage and backgroundImageRes are ignored.
        if (useDefaultBackground) {

            AppUtil.loadImage(requireContext(), binding.imageBg, R.drawable.img_menu)
            binding.imageBg.visibility = View.VISIBLE

            return
        }

        binding.imageBg.visibility = View.GONE

        // Neither a URL nor a positive resource id was given, so the image stays GONE.
        if (backgroundImage.isNullOrEmpty()
            && (backgroundImageRes == null || backgroundImageRes!! <= 0)
        ) {
            return
        }

        // A missing resource is stored as -1, so only a positive id takes precedence over the image URL
        if (backgroundImageRes != null && backgroundImageRes!! > 0) {
            AppUtil.loadImageNoPlaceHolder(
                requireContext(),
                binding.imageBg,
                backgroundImageRes!!,
                true
            )
        } else {
            // Reached only when the resource id is absent or not positive, and the check above
            // then guarantees backgroundImage is non-empty, so the !! holds.
            AppUtil.loadImageNoPlaceHolder(
                requireContext(),
                binding.imageBg,
                backgroundImage!!,
                true
            )
        }

        binding.imageBg.visibility = View.VISIBLE
    }

    /**
     * Assigned in checkLocation, which initData calls before scheduling getData, so the request
     * parameters never read it uninitialized.
     */
    private lateinit var location: String

    private fun initData() {

        // With no title the text is hidden, and the whole action bar too unless statusBarMargin
        // keeps it for status bar spacing.
        if (title.isNullOrEmpty()) {

            binding.textTitle.visibility = View.GONE

            if (!statusBarMargin) {
                binding.layoutActionbar.visibility = View.GONE
            }
        } else {
            binding.textTitle.text = title
        }

        initUI()

        checkLocation()

        // Pause this menu while another fragment is on top of it and resume it when the back stack empties
        val listener = FragmentManager.OnBackStackChangedListener {

            // The listener is attached to the activity's manager and removed in onDestroyView. If it
            // fires while this fragment is not added, requireActivity below would throw.
            if (!isAdded) return@OnBackStackChangedListener

            Loggers.e("MenuFragment", "onBackStackChanged")

            val backStackCount = requireActivity().supportFragmentManager.backStackEntryCount

            Loggers.e("MenuFragment", "backStackCount  = $backStackCount")

            // These are direct calls to the lifecycle methods, so onLifeCycleListener also
            // receives onResume or onPause; counts above 1 only notify the host.
            when (backStackCount) {
                0 -> this@MenuUtilFragment.onResume()
                1 -> this@MenuUtilFragment.onPause()
            }

            onBackStackEntryListener?.onBackStack(backStackCount)
        }
        backStackListener = listener
        activity?.supportFragmentManager?.addOnBackStackChangedListener(listener)

        // The first load waits 200 ms on the main looper; getData rechecks isAdded because the
        // fragment may be gone by then.
        Handler(Looper.getMainLooper()).postDelayed({

            getData()
        }, 200)

    }

    /**
     * Picks the location key: the saved app key, or "hanoi" when it is null; if a saved location
     * list is non-empty, its first entry's key wins, falling back to the current value when that
     * key is null. Otherwise the key is saved as a new location. Example: null app key and empty
     * list give location "hanoi" and store ItemWeatherLocation("hanoi", "").
     */
    private fun checkLocation() {

        location = DBManager.getAppKey(requireContext()) ?: "hanoi"

        // Built before the list lookup and only saved when the list is empty, at which point it
        // matches location.
        val itemLocation = ItemWeatherLocation(location, "")

        val cityList = DBManager.getLocationList(requireContext())

        if (cityList?.isNotEmpty() == true) {
            location = cityList[0].key ?: location
            return
        }

        DBManager.addLocation(requireContext(), itemLocation)
    }

    private fun getData() {

        // The isAdded check matters because this runs from a delayed handler and from the retry
        // tap.
        if (isLoading || !isAdded) {
            return
        }

        val isConnected = AppUtil.isNetworkConnect(requireContext())

        if (!isConnected) {
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }

        val params = RequestParams()
        // The same key is sent under both parameter names.
        params.put("key", location)
        params.put("location", location)

        ServiceManager.getMenu(
            requireContext(),
            params,
            object : ServiceManager.OnCategoryRequestListener {
                // Marking the load as running here makes later getData calls return until
                // handleData clears the flag.
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@MenuUtilFragment.myHttpRequest = myHttpRequest
                    isLoading = true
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

    /**
     * Clears the loading flag, shows a message for a failure or an empty list, and otherwise
     * appends the items and displays them.
     */
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemCategory>?
    ) {

        // Returns before touching any view when the fragment is detached.
        if (isDetached) return

        isLoading = false

        // With a null message showErrorNetwork shows nothing, so the progress bar stays visible.
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireActivity().getString(R.string.msg_empty_data))
            return
        }

        // Appends rather than replaces; refresh and the saved-state path clear the list first so
        // items are not repeated.
        this.itemList.addAll(itemList)

        try {

            setData()

            // Posted with runOnUiThread so the view change happens on the main thread whichever
            // thread delivered the response.
            activity?.runOnUiThread {
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The first call builds the adapter over itemList; later calls only notify it, since it
     * already shares the list.
     */
    private fun setData() {

        if (adapter != null) {

            activity?.runOnUiThread {
                adapter?.notifyDataSetChanged()
            }
            return
        }

        val spacingDecoration = resources
            .getDimensionPixelSize(R.dimen.space_item)

        val topDecoration = SpacesItemDecoration(spacingDecoration, 1)

        // A span count of 1 lays the items out in a single column.
        layoutManager = GridLayoutManager(requireContext(), 1)

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        requireActivity().runOnUiThread {

            adapter = MenuAdapter(requireContext(), itemList)

            if (!boxTitleColor.isNullOrEmpty()) {
                adapter?.setBoxTitleColor(boxTitleColor!!)
            }

            // Prevents stacking a second spacing decoration when setData builds a new adapter on
            // the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(topDecoration)
            }

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            binding.recyclerView.scheduleLayoutAnimation()

            // Every adapter callback goes to handleItemClick: buttonType 1 for date conversion, 2
            // for month view, null for a plain tap, and the car callback passes its ItemCarDetail.
            adapter?.setOnItemClickListener(object : MenuAdapter.OnItemClickListener {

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

                    handleItemClick(itemObj, position, itemCarDetail = itemCarDetail)
                }
            })
        }
    }

    /**
     * Opens the sheet matching contentType after 200 ms; an unmatched type opens nothing but still
     * notifies onItemClickListener.
     */
    private fun handleItemClick(
        itemObj: ItemCategory,
        position: Int,
        buttonType: Int? = null,
        itemCarDetail: ItemCarDetail? = null,
        itemBikeDetail: ItemBikeDetail? = null
    ) {

        // Example: a tap at 0 ms opens at 200 ms and clears the flag at 1200 ms, so a second tap
        // at 800 ms is ignored.
        if (itemClicked) return

        itemClicked = true

        Handler(Looper.getMainLooper()).postDelayed({

            when (itemObj.contentType) {

                "qrcode" -> showBottomSheetDialog(QRCodeFragment.newInstance(false))

                "weather" -> showBottomSheetDialog(WeatherFragment.newInstance(false))

                "bike_price" -> showBottomSheetDialog(
                    BikeFragment.newInstance(
                        itemObj.name,
                        false,
                        itemBikeDetail
                    )
                )

                "gold_price" -> showBottomSheetDialog(GoldFragment.newInstance(itemObj.name, false))

                "calendar" -> showBottomSheetDialog(CalendarFragment.newInstance(buttonType, false))

                "exchangerate" -> showBottomSheetDialog(CurrencyFragment.newInstance(itemObj.name, false))

                "covid" -> showBottomSheetDialog(CovidVnFragment.newInstance(itemObj.name, false))

                "car_price" -> showBottomSheetDialog(
                    CarFragment.newInstance(
                        itemObj.name,
                        false,
                        itemCarDetail
                    )
                )
            }

            onItemClickListener?.onClick(itemObj, position)

            Handler(Looper.getMainLooper()).postDelayed({
                itemClicked = false
            }, 1000)

        }, 200)
    }

    /**
     * A null message shows nothing and leaves the progress bar as it is.
     */
    private fun showErrorNetwork(message: String?) {

        if (message == null) return

        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Pops the activity's fragment manager back stack, not a child manager of this fragment.
     */
    fun goBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Cancels any request in flight, empties the shared list, recomputes the location and loads
     * again; isLoading is reset first so getData is not blocked.
     */
    private fun refresh() {

        binding.textNotify.visibility = View.GONE

        myHttpRequest?.cancel()
        isLoading = false

        itemList.clear()
        adapter?.notifyDataSetChanged()

        // The swipe spinner stops at once and the progress bar shows the reload instead.
        binding.layoutRefresh.isRefreshing = false

        binding.progressBar.visibility = View.VISIBLE

        checkLocation()

        getData()
    }

    private fun initControl() {

        // Tapping the error message hides it and retries the load.
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // While loading, the refresh layout keeps its current enabled state.
                if (isLoading) return

                // Pull-to-refresh is enabled only while the first item is fully visible, that is,
                // when the list is scrolled to the top.
                val firstVisibleItem = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                binding.layoutRefresh.isEnabled = (firstVisibleItem == 0)
            }
        })

        binding.layoutRefresh.setOnRefreshListener {
            // A swipe while loading or detached is cancelled by stopping the spinner.
            if (isLoading || isDetached) {
                binding.layoutRefresh.isRefreshing = false
                return@setOnRefreshListener
            }
            refresh()
        }
    }

    /**
     * Stops the adapter's auto-scroll and cancels any request before the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        adapter?.cancelAutoScrollUtil()
        myHttpRequest?.cancel()
        super.onDetach()
    }

    /**
     * Each lifecycle override calls super first and then forwards the event to
     * onLifeCycleListener.
     */
    override fun onStart() {
        super.onStart()
        onLifeCycleListener?.onStart()
    }

    override fun onResume() {
        super.onResume()
        onLifeCycleListener?.onResume()
    }

    override fun onStop() {
        super.onStop()
        onLifeCycleListener?.onStop()
    }

    override fun onPause() {
        super.onPause()
        onLifeCycleListener?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        onLifeCycleListener?.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onLifeCycleListener?.onDismiss()
    }

    /**
     * The back stack listener is removed before the binding is released, so later back stack
     * changes no longer reach this fragment.
     */
    override fun onDestroyView() {
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
        _binding = null
    }
}
