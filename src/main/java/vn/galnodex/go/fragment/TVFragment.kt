/*
 * Shows one channel's TV screen: a 16:9 player at the top and, below it, the program schedule for
 * one of five consecutive days, fetched for the channel id in the arguments. init resets state,
 * then runs initDateList, startTimerSchedule and getData in that order. The response goes to
 * handleData, which stores the channel and the rows, then builds or refreshes the player and
 * adapter on the UI thread and restarts the timer. Date chips, the date picker and the timer all
 * steer loading through the shared fields dateSelected, isLoading and itemList. Tapping a row
 * switches the player between the channel's live links and a per-program replay link.
 */
package vn.galnodex.go.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ScheduleAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentTvBinding
import vn.galnodex.go.listener.OnCancelListener
import vn.galnodex.go.model.ItemChannel
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.theme.ThemeList
import vn.galnodex.go.util.JsonParser
import vn.galnodex.go.util.ScreenSize

class TVFragment : BaseFragment() {

	companion object {
		/**
		 * Used both for the dateplay request parameter and for comparing days as strings: a
		 * four-digit year, then month, then day, joined by hyphens.
		 */
		const val DATE_FORMAT_SCHEDULE = "yyyy-MM-dd"

		/**
		 * Writes the keys "id" and "type", which onCreate and refresh also use, so all three must
		 * change together.
		 */
		fun newInstance(channelId : String?, type : String? = null): TVFragment {
			val fragment = TVFragment()
			val args = Bundle()
			args.putString("id", channelId)
			args.putString("type", type)
			fragment.arguments = args
			return fragment
		}
	}

	private var _binding: FragmentTvBinding ?= null

	/**
	 * Throws if read before onCreateView has set _binding, for example when refresh is called
	 * before the view exists.
	 */
	private val binding get() = _binding!!

	private var channelId : String ?= null
	private var type : String ?= null

	/**
	 * Set to null in init so that initPlayer attaches a new player for the new channel.
	 */
	var playerFragment : PlayerFragment ?= null

	/**
	 * The same list object is handed to ScheduleAdapter, so it is always cleared and refilled in
	 * place; assigning a new list would leave the adapter showing the old rows.
	 */
	private var itemList : ArrayList<ItemSchedule> = arrayListOf()
	private var scheduleAdapter: ScheduleAdapter? = null
	private var layoutManager : GridLayoutManager? = null

	/**
	 * Day sent as dateplay. initDateList leaves it at its offset-0 chip, chip taps change it, and
	 * startTimerSchedule compares it with today.
	 */
	private var dateSelected = ""

	/**
	 * The in-flight schedule request, kept so that the date picker and onDetach can cancel it;
	 * myHttpRequestReplay plays the same role for the loading dialog.
	 */
	private var myHttpRequest : MyHttpRequest? = null
	private var myHttpRequestReplay : MyHttpRequest? = null

	private var isLoading = false

	private var datePickerDialog : DatePickerDialog? = null

	/**
	 * The chip currently marked selected; a tap clears it before selecting the new chip, so only
	 * one chip shows as selected.
	 */
	private var selectedDate : View ?= null

	private var itemChannel : ItemChannel ?= null

	private var timerSchedule: Timer? = null

	/**
	 * Becomes true once a timer tick fires and stays true until init runs, so every getData in
	 * between sends type=view.
	 */
	private var isReloadSchedule = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			channelId = it.getString("id")
			type = it.getString("type")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		AppUtil.setLocale(requireContext())
		_binding = FragmentTvBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	/**
	 * Replaces arguments so a recreated fragment reads the new channel, then reruns init against
	 * the existing view.
	 */
	fun refresh(channelId : String?, type : String? = null) {
		arguments = Bundle().apply {
			putString("id", channelId)
			putString("type", type)
		}
		this.channelId = channelId
		this.type = type
		init()
	}

	private fun init() {
		isReloadSchedule = false
		// Runs before the empty-id check, so an empty channel id still stops playback and the
		// timer.
		pausePlayer()
		if (channelId.isNullOrEmpty())
			return
		itemList.clear()
		scheduleAdapter?.notifyDataSetChanged()
		playerFragment = null
		// initDateList only appends chips, so without this a second row of five would be added.
		binding.layoutListDate.removeAllViews()
		initTheme()
		binding.progressBarTV.visibility = View.VISIBLE
		initData()
		initControl()
	}

	private fun initData() {
		// initDateList must come first, because it sets the dateSelected value that
		// startTimerSchedule checks.
		initDateList()
		startTimerSchedule()
		getData()
	}

	private fun initPlayer() {
		// With an empty link list nothing is built, even when youtubeUrl is set.
		if (itemChannel?.linkList.isNullOrEmpty())
			return
		val linkParamList = arrayListOf<ItemSimpleParam>()
		itemChannel?.linkList?.forEach {
			linkParamList.add(ItemSimpleParam(it.title.toString(), it.link))
		}
		itemChannel?.youtubeUrl?.let {
			if (it.isNotEmpty())
				// Inserted at index 0, so links A and B plus a YouTube id X give the list [HD
				// ytb=X, A, B].
				linkParamList.add(0, ItemSimpleParam("HD", "ytb=$it"))
		}
		if (playerFragment == null)
		{
			val frameWidth = ScreenSize(requireContext()).width
			// Integer 16:9 height: a width of 1080 px gives 9720 / 16 = 607 px.
			val frameHeight = frameWidth * 9 / 16
			val layoutParams = binding.frameLayout.layoutParams as RelativeLayout.LayoutParams
			layoutParams.height = frameHeight
			// isAudio is true only when livestreamType equals "audio" exactly; a null type gives
			// false.
			playerFragment = PlayerFragment.newInstance(linkList = linkParamList,
				imageThumbnailAudioUrl = itemChannel?.image, isAudio = itemChannel?.livestreamType?.equals("audio") == true).apply {
				onPlayerMenuButton = object : PlayerFragment.OnPlayerMenuButton {
					override fun onMediaListClick() {
						super.onMediaListClick()
					}
					override fun onFullScreenClick() {}
					override fun onLockRotateClick(buttonLockRotate: ImageView) {}
					override fun onMinimizeClick() {}
					override fun onMoreClick() {}
					override fun onPlayerViewClick(playerView: PlayerView, player: ExoPlayer?) {}
					override fun onQualityClick() {}
					override fun onShowDialog(show: Boolean) {}
					override fun onVisibilityControllerChange(visibility: Int) {}
				}
			}
			// Attached only once per channel; later loads keep this player, and playReplay swaps
			// its links through refreshData.
			AppUtil.showFragment(this@TVFragment, R.id.frameLayout, playerFragment!!)
		}
	}

	private fun getData() {
		// isLoading becomes true only in onPreRequest. Any call made while a request is in flight
		// is dropped, including timer ticks. A date picked in the date picker cancels the request
		// in flight first.
		if (isLoading || isDetached)
			return
		if (!AppUtil.isNetworkConnect(requireContext()))
		{
			isLoading = false
			showMessage(activity?.getString(R.string.msg_network_error))
			return
		}
		val params = RequestParams()
		// init returns early on an empty id, so by this point channelId is set.
		params.put("channel_id", channelId.toString())
		params.put("dateplay", dateSelected)
		// Timer-driven reloads mark the request with type=view.
		if (isReloadSchedule) {
			params.put("type", "view")
		}
		ServiceManager.getScheduleTV(requireContext(), params, object : ServiceManager.OnScheduleTVRequestListener {
			override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
				this@TVFragment.myHttpRequest = myHttpRequest
				isLoading = true
			}

			override fun onResponse(
				isSuccess: Boolean,
				message: String?,
				errorCode: Int?,
				statusCode: Int?,
				total: Int?,
				itemObj: ItemChannel?,
				itemList: ArrayList<ItemSchedule>?,
			) {
				// Posted to the UI thread because it touches views; the try covers a view that no
				// longer exists.
				activity?.runOnUiThread {
					try {
						binding.progressBarTV.visibility = View.GONE
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
				try {
					handleData(isSuccess, message, errorCode, total, itemObj, itemList)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				// Runs even when handleData throws, so a failed response does not block later
				// loads.
				isLoading = false
			}
		})
	}

	private fun handleData(isSuccess : Boolean, message : String?, errorCode : Int?,
						   total : Int?, itemObj : ItemChannel?,
						   itemListData : ArrayList<ItemSchedule>?) {
		// A response that arrives after the fragment has left its activity is dropped.
		if (isDetached || !isAdded)
			return
		isLoading = false
		// On failure showMessage writes text only if no rows are listed, so a failed timer reload
		// keeps the schedule on screen.
		if (!isSuccess) {
			showMessage(message)
			return
		}
		if (itemObj == null) {
			showMessage(activity?.getString(R.string.msg_empty_data))
			return
		}
		itemChannel = itemObj
		itemList.clear()
		// A null list from the server leaves the schedule empty, and setScheduleData then shows
		// the empty notice.
		itemListData?.let { itemList.addAll(it) }
		try {
			activity?.runOnUiThread {
				setData()
				setScheduleData()
			}
		} catch (ignore : Exception) {
			ignore.printStackTrace()
		}
		// stopTimerSchedule runs first inside this call, so every load pushes the next tick a full
		// interval away. Only days equal to today get a timer.
		startTimerSchedule()
	}

	private fun setData() {
		binding.layoutContent.visibility = View.VISIBLE
		initPlayer()
	}

	private fun setScheduleData() {
		binding.progressBarSchedule.visibility = View.GONE
		binding.textNotify.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
		// Once the adapter exists, a reload only refreshes it; the layout manager and click
		// listener are set up a single time.
		if (scheduleAdapter != null) {
			scheduleAdapter?.notifyDataSetChanged()
			scrollToLiveProgram()
			return
		}
		layoutManager = GridLayoutManager(requireContext(), 1)
		binding.recyclerView.setHasFixedSize(false)
		binding.recyclerView.itemAnimator = DefaultItemAnimator()
		scheduleAdapter = ScheduleAdapter(requireContext(), itemList)
		binding.recyclerView.layoutManager = layoutManager
		binding.recyclerView.adapter = scheduleAdapter
		scrollToLiveProgram()
		scheduleAdapter!!.onItemClickListener = object : ScheduleAdapter.OnItemClickListener {
			override fun onClick(itemObj: ItemSchedule, position: Int) {
				// Row tap order: a live row with liveUrl plays the channel's live links; else a
				// row with sync 1 and apiUrl fetches a replay link; anything else shows a toast.
				if (itemObj.live == true && !itemObj.liveUrl.isNullOrEmpty())
				{
					playReplay(itemObj, position, true)
					return
				}
				if (itemObj.sync == 1 && !itemObj.apiUrl.isNullOrEmpty())
				{
					requestGetLinkReplay(itemObj, position)
					return
				}
				AppUtil.showToast(requireContext(), R.string.msg_replay_no_data)
			}
		}
	}

	/**
	 * For live playback the row is ignored and the channel links are rebuilt as in initPlayer;
	 * positionWatching -1 marks that no replay row is playing.
	 */
	private fun playReplay(itemObj : ItemSchedule, position: Int, isLive: Boolean? = false) {
		val type = if (isLive == true) "livestream" else "catchingup"
		playerFragment?.type = type
		playerFragment?.releasePlayer()
		playerFragment?.showProgressbar()
		val linkParamList = arrayListOf<ItemSimpleParam>()
		if (isLive == true) {
			scheduleAdapter?.positionWatching = -1
			itemChannel?.linkList?.forEach {
				linkParamList.add(ItemSimpleParam(it.title.toString(), it.link))
			}
			itemChannel?.youtubeUrl?.let {
				if (it.isNotEmpty())
					linkParamList.add(0, ItemSimpleParam("HD", "ytb=$it"))
			}
		}
		else {
			// Marks the replayed row for the adapter and stops scrollToLiveProgram from moving the
			// list.
			scheduleAdapter?.positionWatching = position
			linkParamList.add(ItemSimpleParam("HD", itemObj.liveUrl.toString()))
		}
		scheduleAdapter?.notifyDataSetChanged()
		playerFragment?.refreshData(linkParamList)
	}

	private fun requestGetLinkReplay(itemObj : ItemSchedule, position: Int) {
		// Cancelling the dialog cancels the replay request kept in myHttpRequestReplay.
		AppUtil.showLoadingDialog(requireContext(), false, object : OnCancelListener {
			override fun onCancel(isCancel: Boolean) {
				myHttpRequestReplay?.cancel()
			}
		})
		ServiceManager.requestAPI(requireContext(),
			Method.GET, null, itemObj.apiUrl!!, object : ServiceManager.OnRequestListener {
				override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
					myHttpRequestReplay = myHttpRequest
				}

				override fun onResponse(
					isSuccess: Boolean,
					message: String?,
					errorCode: Int?,
					statusCode: Int?,
					response: String?,
				) {
					activity?.runOnUiThread {
						AppUtil.hideLoadingDialog()
						val jsonObj = JsonParser.getJsonObject(response)
						val link = JsonParser.getString(jsonObj, "url")
						var errorMsg = ""
						// errorCode 0 is shown as the server message even if a url came back;
						// otherwise a missing url shows the empty-data text.
						if (errorCode == 0) {
							errorMsg = message ?: ""
						}
						else if (link.isNullOrEmpty()) {
							errorMsg = requireContext().getString(R.string.msg_empty_data)
						}
						if (errorMsg.isNotEmpty()) {
							AppUtil.showToast(requireContext(), errorMsg)
							return@runOnUiThread
						}
						// The fetched link is stored on the row itself, so the next tap finds
						// liveUrl set.
						itemObj.liveUrl = link
						playReplay(itemObj, position)
					}
				}
			})
	}

	private fun scrollToLiveProgram() {
		if (itemList.isEmpty())
			return
		// No auto-scroll while a replay row is playing, so reloads do not move the list away from
		// it.
		if (scheduleAdapter != null && scheduleAdapter!!.positionWatching != -1)
			return
		// Scrolls to the first row flagged live, if there is one.
		val spot = itemList.indexOfFirst { it.live == true }
		if (spot != -1)
			layoutManager?.scrollToPosition(spot)
	}

	private fun initDateList(calendarSelected : Calendar? = null) {
		val sdfDate = SimpleDateFormat("dd/MM", Locale.ENGLISH)
		val sdfDateServer = SimpleDateFormat(DATE_FORMAT_SCHEDULE, Locale.ENGLISH)
		// Five chips at offsets -4 to 0 from the base day, which is today or the picked date.
		// Picking a date shows that day and the four before it, with the picked day last and
		// selected.
		for (i in -4..0)
		{
			val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			val layout = inflater.inflate(R.layout.item_tv_date_list, binding.layoutListDate, false)
			val textDateList = layout.findViewById<TextView>(R.id.textDate)
			setTextDateListColor(layout, textDateList)
			// A fresh calendar for each chip, so add applies only that chip's offset.
			val instance = Calendar.getInstance(Locale.getDefault())
			calendarSelected?.let {
				instance.timeInMillis = it.timeInMillis
			}
			instance.add(Calendar.DATE, i)
			var date = sdfDate.format(instance.time)
			val dayOfWeek = instance.get(Calendar.DAY_OF_WEEK)
			var textDay = AppUtil.getDayStr(dayOfWeek)
			// Matched on the full date. The chip whose date equals the current date shows
			// the today label on both of its text lines.
			if (sdfDateServer.format(Calendar.getInstance().time) == sdfDateServer.format(instance.time)) {
				date = getString(R.string.today)
				textDay = getString(R.string.today)
			}
			if (i == 0) {
				layout.isSelected = true
				selectedDate = layout
			}
			// Captured for each chip so its click listener requests its own day. The loop
			// overwrites dateSelected, ending on the offset-0 day.
			val finalDate = sdfDateServer.format(instance.time)
			dateSelected = finalDate
			layout.findViewById<TextView>(R.id.textDate).text = date
			layout.findViewById<TextView>(R.id.textDay).text = textDay
			layout.setOnClickListener {
				// Taps during a load are refused with a toast, because getData would drop the
				// request anyway.
				if (isLoading) {
					AppUtil.showToast(requireContext(), R.string.msg_progress_waiting)
					return@setOnClickListener
				}
				selectedDate?.isSelected = false
				layout.isSelected = true
				selectedDate = layout
				dateSelected = finalDate
				resetScheduleLoading()
				getData()
			}
			AppUtil.setRound(requireContext(), layout, R.dimen.dimen_5)
			binding.layoutListDate.addView(layout)
		}
	}

	private fun reInitLayoutDate(calendarSelected: Calendar?) {
		binding.layoutListDate.removeAllViews()
		initDateList(calendarSelected)
	}

	private fun resetScheduleLoading() {
		itemList.clear()
		// Clearing positionWatching lets the next load scroll to the live row again.
		scheduleAdapter?.positionWatching = -1
		scheduleAdapter?.notifyDataSetChanged()
		binding.textNotify.visibility = View.GONE
		binding.progressBarSchedule.visibility = View.VISIBLE
	}

	private fun showDatePicker() {
		// The dialog is built once and reused, so it reopens on the date it last held.
		if (datePickerDialog != null) {
			datePickerDialog!!.show()
			return
		}
		val cal = Calendar.getInstance()
		val year = cal.get(Calendar.YEAR)
		val month = cal.get(Calendar.MONTH)
		val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
		datePickerDialog = DatePickerDialog(requireContext(), { view, year, month, day ->
			if (!view.isShown)
				return@DatePickerDialog
			// Cancels the load in flight and clears isLoading, so the getData below is not
			// dropped.
			myHttpRequest?.cancel()
			isLoading = false
			val calendar = Calendar.getInstance()
			calendar.set(Calendar.YEAR, year)
			calendar.set(Calendar.MONTH, month)
			calendar.set(Calendar.DAY_OF_MONTH, day)
			itemList.clear()
			scheduleAdapter?.positionWatching = -1
			scheduleAdapter?.notifyDataSetChanged()
			// Rebuilds the chips around the picked day and sets dateSelected to it.
			reInitLayoutDate(calendar)
			resetScheduleLoading()
			getData()
		}, year, month, dayOfMonth).apply {
			setOnShowListener {
				// The header is looked up by its framework id name, so it is recoloured only if
				// that view is found.
				val id = Resources.getSystem().getIdentifier("date_picker_header",
					"id", "android")
				datePickerDialog?.datePicker?.findViewById<View>(id)?.setBackgroundColor(
					Color.parseColor(ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]))
			}
		}
		datePickerDialog!!.show()
	}

	private fun startTimerSchedule() {
		stopTimerSchedule()
		val sdfDateServer = SimpleDateFormat(DATE_FORMAT_SCHEDULE, Locale.ENGLISH)
		val finalDate = sdfDateServer.format(Calendar.getInstance(Locale.getDefault()).time)
		// Only today's schedule is reloaded periodically
		if (finalDate != dateSelected) {
			Loggers.e("startTimerSchedule", "not need timer reload")
			return
		}
		Loggers.e("startTimerSchedule", "need timer reload")
		timerSchedule = Timer()
		// java.util.Timer runs the task on its own background thread, first after one interval and
		// then once per interval.
		timerSchedule!!.schedule(object : TimerTask() {
			override fun run() {
				// Once the activity is gone or the fragment is detached, the timer cancels itself
				// instead of loading.
				if (activity != null && !isDetached) {
					isReloadSchedule = true
					getData()
					return
				}
				stopTimerSchedule()
			}
		}, Constant.TIME_RELOAD_SCHEDULE, Constant.TIME_RELOAD_SCHEDULE)
	}

	private fun stopTimerSchedule() {
		if (timerSchedule != null) {
			try {
				timerSchedule!!.cancel()
				timerSchedule!!.purge()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			// Cleared so startTimerSchedule and later stops see that no timer is running.
			timerSchedule = null
		}
	}

	private fun showMessage(message : String?) {
		activity?.runOnUiThread {
			try {
				// The message replaces the notice only when no rows are shown; the progress bars
				// are always hidden.
				if (itemList.isEmpty())
				{
					binding.textNotify.text = message ?: ""
					binding.textNotify.visibility = View.VISIBLE
				}
				binding.progressBarTV.visibility = View.GONE
				binding.progressBarSchedule.visibility = View.GONE
			} catch (ignore : Exception) {
				ignore.printStackTrace()
			}
		}
	}

	fun playWhenReady(autoPlay: Boolean) {
		if (playerFragment != null) {
			playerFragment!!.playWhenReady(autoPlay)
		}
	}

	private fun initControl() {
		binding.run {
			// Tapping the notice retries the load for the current channel and day.
			textNotify.setOnClickListener {
				textNotify.visibility = View.GONE
				binding.progressBarTV.visibility = View.VISIBLE
				getData()
			}
			buttonCalendarSchedule.setOnClickListener {
				showDatePicker()
			}
		}
	}

	fun stopAll() {
		if (playerFragment != null) {
			playerFragment!!.releasePlayer()
		}
		stopTimerSchedule()
	}

	override fun onPause() {
		stopTimerSchedule()
		super.onPause()
	}

	override fun onResume() {
		// A player exists only after a successful load with links, so before that no timer is
		// started here.
		if (playerFragment != null) {
			startTimerSchedule()
		}
		super.onResume()
	}

	fun resumePlay() {
		playerFragment?.initTheme()
		playerFragment?.checkPlayLink()
		startTimerSchedule()
	}

	fun pausePlayer() {
		if (playerFragment != null) {
			playerFragment?.releasePlayer()
		}
		stopTimerSchedule()
	}

	override fun onDetach() {
		// Cancels the pending schedule request so no response arrives after detach.
		myHttpRequest?.cancel()
		stopTimerSchedule()
		super.onDetach()
	}

	override fun changeTheme() {
		// Skipped when the fragment is not attached, because initTheme uses the binding.
		if (isAdded &&
			!isDetached &&
			activity != null &&
			binding.buttonCalendarSchedule != null) {
			initTheme()
			refreshDateListTheme()
			scheduleAdapter?.notifyDataSetChanged()
		}
	}

	override fun broadcastData(type: String?) {}

	private fun initTheme() {
		binding.run {
			AppUtil.setTextViewDrawableColor(buttonCalendarSchedule,
				ThemeList.textListDateSelected[ThemeList.CURRENT_POSITION])
			AppUtil.setProgressBarColor(progressBarTV)
			AppUtil.setProgressBarColor(progressBarSchedule)
		}
	}

	private fun refreshDateListTheme() {
		// Repaints the existing chips without rebuilding them, so the selected chip stays
		// selected.
		binding.layoutListDate?.let {
			for (i in 0 until it.childCount) {
				val childView = it.getChildAt(i)
				val textDate = childView.findViewById<TextView>(R.id.textDate)
				setTextDateListColor(childView, textDate)
			}
		}
	}

	private fun setTextDateListColor(layout : View, textDate : TextView) {
		// The first entry matches chips that are not selected and the second matches the selected
		// one, so toggling isSelected switches the colours.
		val states = arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf(android.R.attr.state_selected))
		val colors = intArrayOf(Color.parseColor(ThemeList.textListDate[ThemeList.CURRENT_POSITION]), Color.parseColor(ThemeList.textListDateSelected[ThemeList.CURRENT_POSITION]))
		textDate.setTextColor(ColorStateList(states, colors))
		//set background
		val dr = StateListDrawable()
		val colorDrawable = GradientDrawable()
		// Unselected chips get a transparent fill; the selected chip gets a white fill with a
		// themed stroke and rounded corners.
		colorDrawable.setColor(Color.parseColor("#00000000"))
		val colorDrawableSelected = GradientDrawable()
		colorDrawableSelected.setColor(Color.parseColor("#FFFFFF"))
		colorDrawableSelected.setStroke(resources.getDimensionPixelSize(R.dimen.dimen_1),
			Color.parseColor(ThemeList.textListDateSelected[ThemeList.CURRENT_POSITION]))
		colorDrawableSelected.cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_15).toFloat()
		dr.addState(intArrayOf(-android.R.attr.state_selected), colorDrawable)
		dr.addState(intArrayOf(android.R.attr.state_selected), colorDrawableSelected)
		layout.background = dr
	}
}
