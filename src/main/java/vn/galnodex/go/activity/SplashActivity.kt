/*
 * Runs the app's launch screen. It applies the saved locale and theme and shows a launch image,
 * and on a first run it pages through three welcome slides before anything else happens. After the
 * slides are dismissed, or straight away on later runs, it fetches the app config, stores parts of
 * it and may show an update dialog, then asks for one app-open ad. An image ad with a duration
 * gets a one-second countdown timer that drives the skip button and then moves on; with no usable
 * ad the screen goes directly to MainActivity with the config in its extras. The config request
 * handle and the timer are shared with finish and onDestroy so that leaving the screen stops both.
 */
package vn.galnodex.go.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import vn.galnodex.adsextension.AdViewManager
import vn.galnodex.adsextension.ItemAds
import vn.galnodex.adsextension.service.AdsService
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ViewStatePagerAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.ActivitySplashBinding
import vn.galnodex.go.fragment.WelcomeFragment
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.model.ItemAppConfig
import vn.galnodex.go.model.ItemWelcomeInfo
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.theme.ThemeList
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SharedPreferencesManager

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Launch image address read from the "IMG_LAUNCH" value that loadBgLaunch saved from an
     * earlier config response; when it is null or empty the current theme's splash image is used
     * instead.
     */
    private var currentBgLaunch: String? = null
    /**
     * Set only once a config response arrives; loadBgLaunch reads its bgLaunch and
     * showWaitingScreen hands it to MainActivity as "app_config".
     */
    private var itemAppConfig: ItemAppConfig? = null

    /**
     * Kept index-aligned with welcomeInfoList: pager page i shows fragmentList[i], and the title
     * and description under the pager come from welcomeInfoList[i].
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private val welcomeInfoList: ArrayList<ItemWelcomeInfo> = ArrayList()

    // Xử lý ads
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Assigned only from the first element of a successful ad list, just before handleAdsList; the
     * timer and skip-label code read it, so they must never run before that assignment.
     */
    private lateinit var itemAds: ItemAds

    /**
     * Whole seconds of the image ad that have elapsed, raised by one per tick on the UI thread and
     * compared against the ad's duration and skipTime.
     */
    private var currentPositionAdsImage: Long = 0
    private var timerAds = Timer()
    /**
     * Used as both the first delay and the period of the ad timer, so the first tick comes one
     * second after the ad appears.
     */
    private val INTERVAL: Long = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set locale theo ngôn ngữ người dùng lựa chọn
        AppUtil.setLocale(this)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the task already has other activities and this start is a plain launcher MAIN
        // intent, the screen closes at once and the existing task stays in front instead of
        // running the splash flow again.
        if (!isTaskRoot) {
            val intent = this.intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }

        // Reset dữ liệu app
        DBManager.reset()

        // Kiểm tra xóa cache
        DBManager.checkClearCache(this, lifecycleScope)

        // Lấy theme người dùng lựa chọn
        ThemeList.CURRENT_POSITION = SharedPreferencesManager.getTheme(this)

        // Hàm khởi tạo dữ liệu
        initData()
    }

    private fun initData() {
        // Set status bars transparent
        AppUtil.setFullStatusTransparent(this, binding.layoutWelcomeHeader)

        // Whatever the last config saved is shown at once, before the new config is fetched.
        currentBgLaunch = DBManager.getStringData(this, "IMG_LAUNCH")
        if(!currentBgLaunch.isNullOrEmpty()) {
            AppUtil.loadImage(this, binding.imageBackground, currentBgLaunch)
        } else {
            // The fallback image is chosen by the theme index that onCreate just read from
            // preferences.
            AppUtil.loadImage(this, binding.imageBackground, null, ThemeList.imageBgSplash[ThemeList.CURRENT_POSITION])
        }
        AppUtil.loadImageBitmapListener(this, R.drawable.bg_main, null)

        // Check màn hình hiển thị
        checkScreen()
    }

    private fun checkScreen() {
        // checkScreen is entered twice on a first run: once from initData with the flag set, then
        // again from the skip or last-page button after the flag is cleared, which takes the else
        // branch and starts getData.
        val isShowWelcomeScreen: Boolean = SharedPreferencesManager.showWelcomeScreen(this)
        if(isShowWelcomeScreen) {
            // Chỉnh màu chữ status bar
            AppUtil.setTextColorStatusBars(this, true)
            AppUtil.setRoundTop(this, binding.layoutWelcomeContainer, R.dimen.dimen_15)

            binding.viewPager.visibility = View.VISIBLE
            binding.layoutWelcomeButton.visibility = View.VISIBLE
            binding.layoutWelcomeHeader.visibility = View.VISIBLE
            initPager()
        } else {
            binding.viewPager.visibility = View.GONE
            binding.layoutWelcomeButton.visibility = View.GONE
            binding.layoutWelcomeHeader.visibility = View.GONE
            getData()
        }
    }

    private fun initPager() {
        // Welcome data
        welcomeInfoList.clear()
        // Three slides in fixed order; the last-page literal in onPageSelected and the three
        // newInstance calls below depend on this count.
        welcomeInfoList.add(
            ItemWelcomeInfo(
                R.drawable.bg_welcome_1,
                R.drawable.img_welcome_screenshot_1,
                "Trực tiếp & Xem lại\ntruyền hình hấp dẫn",
                "Dễ dàng xem trực tiếp & xem lại các\nchương trình truyền hình yêu thích"
            )
        )
        welcomeInfoList.add(
            ItemWelcomeInfo(
                R.drawable.bg_welcome_2,
                R.drawable.img_welcome_screenshot_2,
                "Luôn cập nhật các\nthông tin mới nhất",
                "Cập nhật nhanh chóng tin tức từ trong\nvà ngoài nước đến với bạn đọc"
            )
        )
        welcomeInfoList.add(
            ItemWelcomeInfo(
                R.drawable.bg_welcome_3,
                R.drawable.img_welcome_screenshot_3,
                "Đa dạng tiện ích\nthông minh",
                "Các tiện ích cung cấp thông tin về\nthị trường, thời tiết, giá vàng... chính xác nhất"
            )
        )

        AppUtil.setRound(this, binding.buttonSkip, R.dimen.dimen_20)
        AppUtil.setRound(this, binding.buttonSubmit, R.dimen.dimen_20)

        fragmentList.clear()
        fragmentList.add(WelcomeFragment.newInstance(welcomeInfoList.get(0)))
        fragmentList.add(WelcomeFragment.newInstance(welcomeInfoList.get(1)))
        fragmentList.add(WelcomeFragment.newInstance(welcomeInfoList.get(2)))

        val viewStatePagerAdapter = ViewStatePagerAdapter(this, fragmentList)
        binding.viewPager.adapter = viewStatePagerAdapter

        binding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Forwards the fractional scroll so the indicator's highlight moves between
                    // dots while the user drags.
                    val currentPage = position
                    binding.indicator.onPageScrolled(currentPage, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.indicator.onPageSelected(position)
                    // Index 2 is the last of the three pages, so the submit button gets its final
                    // label there; any other page gets the continue label.
                    if (position == 2) {
                        binding.buttonSubmit.text = "Trải nghiệm ngay"
                    } else {
                        binding.buttonSubmit.text = "Tiếp tục"
                    }
                    val item: ItemWelcomeInfo = welcomeInfoList.get(position)
                    setWelcomeDescriptionData(item)
                }
            })
        }
        binding.viewPager.setCurrentItem(0)
        with(AppUtil) { binding.viewPager.reduceDragSensitivity(3) }
        // Sets the first slide's text directly so page 0 shows its description without depending
        // on a page-change callback.
        setWelcomeDescriptionData(welcomeInfoList.get(0))

        ScreenSize(this)
        val indicatorCount = fragmentList.size
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dimen_7)
        // The highlight is a 7dp square filled with a solid colour; the unselected dots below use
        // the same size with a darker colour at 40% alpha.
        binding.indicator.setHighlighterViewDelegate {
            val highlightView = View(this)
            val layoutParams = FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize)
            highlightView.layoutParams = layoutParams
            highlightView.setBackgroundColor(Color.parseColor("#FF1212"))
            AppUtil.setRound(this, highlightView, R.dimen.dimen_7)
            highlightView
        }
        binding.indicator.setUnselectedViewDelegate {
            val unselectedView = View(this)
            val layoutParams = LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize)
            unselectedView.layoutParams = layoutParams
            unselectedView.setBackgroundColor(Color.parseColor("#282932"))
            unselectedView.alpha = 0.4f
            AppUtil.setRound(this, unselectedView, R.dimen.dimen_7)
            unselectedView
        }
        // The number of dots follows fragmentList, so it always matches the number of pages.
        binding.indicator.updateIndicatorCounts(indicatorCount)

        // Clearing the flag means later launches skip the welcome slides; checkScreen then hides
        // them and fetches the config.
        binding.buttonSkip.setOnClickListener {
            SharedPreferencesManager.setWelcomeScreen(this, false)
            checkScreen()
        }

        binding.buttonSubmit.setOnClickListener {
            // With three pages the button advances on page 0 to 1 and on 1 to 2; on page 2 the
            // condition 2 < 2 fails and it acts like skip.
            if (binding.viewPager.currentItem < fragmentList.size - 1) {
                var currentItem: Int = binding.viewPager.currentItem
                currentItem++
                binding.viewPager.currentItem = currentItem
            } else {
                SharedPreferencesManager.setWelcomeScreen(this, false)
                checkScreen()
            }
        }
    }

    private fun setWelcomeDescriptionData(itemInfo: ItemWelcomeInfo) {
        binding.textTitle.text = itemInfo.title
        binding.textDescription.text = itemInfo.description
    }

    private fun showErrorNetwork(msg: String) {
        // Close ends the activity; try again reruns getData, which checks the network again before
        // sending anything.
        AppUtil.showDialog(this, false, getString(R.string.notification), msg, getString(R.string.close), getString(R.string.try_again),
            object : OnDialogButtonListener {
                override fun onLeftButtonClick() {
                    finish()
                }

                override fun onRightButtonClick() {
                    getData()
                }

                override fun onDismiss() {}
            })
    }

    private fun getData() {
        // With no connection only the error dialog is shown, and its retry button is the only way
        // forward.
        if(!AppUtil.isNetworkConnect(this)) {
            showErrorNetwork(getString(R.string.msg_network_error))
            return
        }

        // Cancels any earlier config request so a retry from the error dialog does not leave two
        // requests running.
        if (myHttpRequest != null) {
            myHttpRequest!!.cancel()
        }

        val params = RequestParams()
        params.put("type", "android")
        ServiceManager.getConfig(this,
            Method.GET,
            params,
            object : ServiceManager.OnGetConfigRequestListener {

                // Keeps the request handle so both a later getData and finish can cancel it.
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@SplashActivity.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    itemObj: ItemAppConfig?
                ) {
                    // A response that arrives after the screen started closing is dropped, so no
                    // dialog or navigation is attempted on a dead activity.
                    if (isFinishing || isDestroyed) {
                        return
                    }

                    try {
                        handleData(isSuccess, message, itemObj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

    }

    private fun handleData(isSuccess: Boolean, message: String?, itemObj: ItemAppConfig?) {
        // Activity.runOnUiThread runs the block at once when already on the main thread and
        // otherwise posts it, so all view and dialog work here happens on the main thread.
        runOnUiThread {
            if (!isSuccess) {
                // A failed response with no message still opens the error dialog, just with an
                // empty message.
                showErrorNetwork(message ?: "")
            } else {
                itemAppConfig = itemObj

                if (itemObj == null) {
                    showErrorNetwork(getString(R.string.msg_empty_data))
                    return@runOnUiThread
                }

                // Published through DBManager before the theme and version steps, so the rest of
                // the app sees the config even while an update dialog is open.
                DBManager.itemAppConfig = itemAppConfig

                // Lưu base api
                if(!itemObj.apiUrl.isNullOrEmpty()) {
                    SharedPreferencesManager.saveBaseAPI(this, itemObj.apiUrl)
                }

                // Cài themeServer và themeStyle
                val themeServer: Int? = itemObj.themeServer
                val themeStyle: Int? = itemObj.themeStyle
                // The server style replaces the user's theme only when themeServer is 1 and the
                // index fits the theme list; with four themes, style 3 is applied and style 5
                // leaves the saved choice in place.
                if(themeServer == 1 && themeStyle != null) {
                    val inScopeStyle: Boolean = themeStyle in 0 until ThemeList.bgRadioPickTheme.size
                    if (inScopeStyle) {
                        ThemeList.CURRENT_POSITION = themeStyle
                    }
                }
                ThemeList.CURRENT_HEADER_POSITION = itemObj.themeHeader ?: 0

                // Load ảnh khởi động từ API để đó rồi show sau
                loadBgLaunch()

                val version = itemObj.version
                val versionCode: Int? = version?.versionCode
                // The update dialog needs a versionCode and a non-empty url, and appears only when
                // the installed versionCode is lower, e.g. installed 12 against server 13.
                if(version != null && versionCode != null) {
                    val url: String? = version.url
                    if(!url.isNullOrEmpty()) {
                        val currentVersionCode = AppUtil.getVersionCode(this)
                        if(currentVersionCode < versionCode) {
                            // When isUpdate is true the close button is left out, so only the
                            // update button remains; it opens the link without continuing, and the
                            // return below keeps checkShowAds from running.
                            AppUtil.showDialog(this, false, version.title, version.message,
                                if(version.isUpdate == true) null else getString(R.string.close),
                                getString(R.string.update), object: OnDialogButtonListener {
                                    override fun onLeftButtonClick() {
                                        checkShowAds()
                                    }

                                    override fun onRightButtonClick() {
                                        AppUtil.openLink(this@SplashActivity, itemObj.version?.url)
                                    }
                                })
                            return@runOnUiThread
                        }
                    }
                }
                checkShowAds()
            }
        }
    }

    private fun loadBgLaunch() {
        val bgLaunch: String? = itemAppConfig?.bgLaunch
        // Saved even when null or empty, which makes the next launch fall back to the theme's
        // splash image.
        DBManager.saveStringData(this, "IMG_LAUNCH", bgLaunch)

        // Lưu và load ảnh khởi động mới
        if(!bgLaunch.isNullOrEmpty()) {
            AppUtil.loadImage(this, binding.imageBackground, bgLaunch)
        }
    }

    private fun showWaitingScreen() {
        // Extras from the launching intent, such as a notification's, are passed on to
        // MainActivity with the config added.
        var bundle = intent.extras
        if(bundle == null) {
            bundle = Bundle()
        } else {
            val clickFromNotification: Boolean = bundle.getBoolean("notify", false)
            DBManager.isClickNotification = clickFromNotification
        }
        // MainActivity receives the config as a Parcelable under "app_config" on every path
        // through here.
        bundle.putParcelable("app_config", itemAppConfig)
        AppUtil.gotoActivity(this, MainActivity::class.java, bundle)
        // Closing here also cancels the request and the timer through the finish override.
        finish()
    }

    private fun checkShowAds() {
        getAds()
    }

    private fun getAds() {
        // Init request
        val params = vn.galnodex.adsextension.service.RequestParams()
        // Address built from the base API that handleData may have just saved, followed by the ad
        // list path.
        val url: String = SharedPreferencesManager.getBaseAPI(this) + "v1/advertise/index"
        params.put("type", "app_open")
        AdsService.getAdsList(this, false, params, url, object : AdsService.OnAdsListRequestListener {
            override fun onPreRequest(myHttpRequest: vn.galnodex.adsextension.service.MyHttpRequest) {}

            override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemList: ArrayList<ItemAds>?) {
                if (isDestroyed || isFinishing) {
                    return
                }

                try {
                    runOnUiThread {
                        // Any failure or empty list goes straight to MainActivity; only the first
                        // ad in the list is ever used.
                        if (isSuccess && !itemList.isNullOrEmpty()) {
                            itemAds = itemList[0]
                            handleAdsList()
                        } else {
                            showWaitingScreen()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun handleAdsList() {
        val fileLink: String? = itemAds.fileLink
        if(!fileLink.isNullOrEmpty()) {
            // Only image ads with a duration that is neither empty nor "0" are shown; every other
            // ad type goes straight on to MainActivity.
            if(itemAds.type == "image" && !itemAds.duration.isNullOrEmpty() && itemAds.duration != "0") {
                AppUtil.loadImageBitmapListener(this, itemAds.fileLink, object : AppUtil.OnLoadImageBitmapListener {
                    override fun onResourceReady(bitmap: Bitmap?) {
                        if (isDestroyed || isFinishing) {
                            return
                        }

                        // A failed image load skips the ad instead of showing an empty ad layout.
                        if(bitmap == null) {
                            showWaitingScreen()
                            return
                        }

                        val adViewManager = AdViewManager(this@SplashActivity, null)
                        // A view statistic is sent only once the image is ready, just before the
                        // ad becomes visible.
                        adViewManager.config(DBManager.validAPI("v1/advertise/index"), DBManager.validAPI("v1/advertise/view"))
                        adViewManager.sendStatistic(itemAds.id, "view", "app_open")

                        binding.imageAds.setImageBitmap(bitmap)
                        AppUtil.setRound(this@SplashActivity, binding.buttonLearnMore, R.dimen.dimen_25)
                        AppUtil.setRound(this@SplashActivity, binding.buttonSkipAds, R.dimen.dimen_4)

                        binding.layoutAds.visibility = View.VISIBLE
                        // Learn more appears only when the ad has a link; tapping it opens the
                        // link but leaves the countdown running.
                        binding.buttonLearnMore.visibility = if (itemAds.link.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.buttonLearnMore.setOnClickListener {
                            AppUtil.openLink(this@SplashActivity, itemAds.link)
                        }

                        binding.buttonSkipAds.setOnClickListener {
                            // While the label still shows the remaining seconds, taps do nothing;
                            // only the bare skip label without a count lets the user end the ad
                            // early.
                            if(binding.buttonSkipAds.text != "Bỏ qua") {
                                return@setOnClickListener
                            }

                            adViewManager.sendStatistic(itemAds.id, "click_skip", "app_open")
                            endTimerAds()
                        }

                        // The timer starts after the layout is visible, so the countdown measures
                        // time the ad was actually shown.
                        startTimerAds()
                    }
                })
            } else {
                showWaitingScreen()
            }
        } else {
            showWaitingScreen()
        }
    }

    private fun startTimerAds() {
        // Ticks run on the Timer's own thread; view updates are posted to the UI thread.
        timerAds.schedule(object: TimerTask() {
            override fun run() {
                if (isDestroyed || isFinishing) {
                    stopTimer()
                    return
                }

                val duration: String? = itemAds.duration
                if (!duration.isNullOrEmpty()) {
                    var durationLong: Long = 0
                    try {
                        // A duration that does not parse as a number stays 0, so the first tick
                        // ends the ad.
                        durationLong = duration.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // With duration "10", the tick at about eleven seconds finds the counter at 10
                    // and ends the ad.
                    if (durationLong <= currentPositionAdsImage) {
                        endTimerAds()
                        return
                    }

                    // The counter is raised after the label update, so the first tick shows
                    // skipTime minus 0.
                    runOnUiThread {
                        updateButtonSkipTime(currentPositionAdsImage)
                        currentPositionAdsImage ++
                    }
                } else {
                    endTimerAds()
                }
            }

        }, INTERVAL, INTERVAL)
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the ad countdown runs once per
     * activity. This is called from endTimerAds, finish and onDestroy, so a second cancel must be
     * harmless.
     */
    private fun stopTimer() {
        try {
            timerAds.cancel()
            timerAds.purge()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun endTimerAds() {
        // Stops the countdown, then opens MainActivity; used both when the duration runs out and
        // when the user skips.
        stopTimer()
        showWaitingScreen()
    }

    private fun updateButtonSkipTime(currentPositionVideo: Long) {
        if (isDestroyed || isFinishing) {
            return
        }

        // The skip button is updated only when the ad allows skipping; otherwise its text and
        // visibility are left as they were.
        if (itemAds.skip == true) {
            if (itemAds.skipTime != null) {
                // A skipTime that is empty or does not parse counts as 0, so the bare skip label
                // shows from the first tick.
                var skipTimeInSeconds: Long = if (itemAds.skipTime!!.isNotEmpty()) {
                    try {
                        itemAds.skipTime!!.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                } else {
                    0
                }
                skipTimeInSeconds -= currentPositionVideo

                // With skipTime "5", elapsed 0 to 4 gives a count from 5 down to 1, and elapsed 5
                // reaches 0 and shows the bare label that makes the click handler act.
                val skipTimeString: String = if (skipTimeInSeconds <= 0) {
                    "Bỏ qua"
                } else {
                    String.format(Locale.getDefault(), "Bỏ qua (%s)", skipTimeInSeconds)
                }
                binding.buttonSkipAds.text = skipTimeString
                binding.buttonSkipAds.visibility = if (itemAds.skip == true) View.VISIBLE else View.GONE
            }

            binding.buttonSkipAds.isClickable = true
        }
    }

    /**
     * Cancels the config request and the ad timer when finishing; onDestroy also stops the timer
     * for exits that skip finish.
     */
    override fun finish() {
        try {
            // myHttpRequest is null when no config request was sent, so the safe call skips it.
            myHttpRequest?.cancel()
            stopTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.finish()
    }

    override fun onDestroy() {
        // Stops the timer even when the activity is destroyed without a finish call, so no tick
        // keeps running afterwards.
        stopTimer()
        super.onDestroy()
    }
}
