/*
 * Runs the app's main screen: a bottom tab bar drives a ViewPager2 of five fragments, and the
 * live-TV page has its player paused and resumed as tabs change. onCreate sets the locale, stores
 * a static instance, reads app config from the launch intent, then runs initUI, initData and
 * initControl before FCM registration and optional auto-login. The pager is built 200 ms later
 * from initData, so code that reads fragmentList or the adapter must allow for an empty list or a
 * null adapter. selectedFragment and currentTabTag are shared state that handleOnPageSelected
 * updates. A receiver registered in each onResume routes four app-level broadcast actions into the
 * screen.
 */
package vn.galnodex.go.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.litepal.LitePal
import vn.go.fenvibex.app.MDTUtilityConfig
import vn.go.fenvibex.fragment.FrameMenuUtilFragment
import vn.go.fenvibex.fragment.MenuUtilFragment
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ViewStatePagerAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.ActivityMainBackupBinding
import vn.galnodex.go.fragment.NewsFragment
import vn.galnodex.go.fragment.SearchFragment
import vn.galnodex.go.fragment.TabDiscoveryFragment
import vn.galnodex.go.fragment.TabFavoriteFragment
import vn.galnodex.go.fragment.TabLiveFragment
import vn.galnodex.go.fragment.TabNewsFragment
import vn.galnodex.go.fragment.UserFragment
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.model.ItemAppConfig
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemUser
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyFirebaseMessagingManager
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.theme.ThemeList

class MainActivityBackup : BaseActivity() {
    private lateinit var binding: ActivityMainBackupBinding

    companion object {
        /**
         * Static handle to the running activity, set in onCreate and cleared in onDestroy, so
         * other code gets null when no main screen exists.
         */
        private var instance: MainActivityBackup? = null

        fun setInstance(instance: MainActivityBackup?) {
            MainActivityBackup.instance = instance
        }

        fun getInstance(): MainActivityBackup? {
            return instance
        }
    }

    /**
     * Prefix joined with the page index to build currentTabTag, for example page 2 gives
     * "TabMainActivity_2".
     */
    private val baseTabTag = "TabMainActivity_"
    var currentTabTag: String? = null

    /**
     * Non-null only while the utility menu overlay is attached to frameLayoutDialog; onKeyUp
     * checks it to decide whether back should remove the overlay.
     */
    private var utilityFragment: MenuUtilFragment? = null

    /**
     * checkButtonTabLiveHeight returns early unless both of these flags are true.
     */
    private var isPostTabMain: Boolean = false
    private var isPostButtonTabLive: Boolean = false

    var isStart: Boolean = true

    var userFragment: UserFragment? = null
    var selectedFragment: Fragment? = null

    private var viewPagerAdapter: ViewStatePagerAdapter? = null
    /**
     * Page index to fragment, filled by initPager in the order news, discovery, live, favorite,
     * utility menu; showTVFragment and showTabLive rely on index 2 being the live page.
     */
    private var fragmentList = ArrayList<Fragment>()

    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * When false, onKeyUp skips all custom back handling and defers to super; the utility menu's
     * back-stack listener sets it.
     */
    private var isCanBack: Boolean = true
    /**
     * True between onResume and onPause.
     */
    var isOnScreen: Boolean = false

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    private val requestPermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions ->
            for (entry in permissions.entries) {
                val result = entry.value
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        AppUtil.setLocale(context)
        binding = ActivityMainBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opens the LitePal database, creating or upgrading it if needed, before any other setup
        // step runs.
        LitePal.getDatabase()

        instance = this
        DBManager.setAppIsRunning(true)

        MDTUtilityConfig.config(context, "quangngai")

        // App config comes from the launch extras under "app_config"; a parse failure is only
        // logged, so the activity still starts without it.
        intent.extras?.let {
            try {
                val itemAppConfig = AppUtil.getParcelable<ItemAppConfig>(it, "app_config", ItemAppConfig::class.java)
                DBManager.setItemAppConfig(itemAppConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Order matters: initUI colors the tab bar first, then initData schedules initPager, and
        // initControl wires the live button.
        initUI()
        initData()
        initControl()

        val firebaseMessagingManager = MyFirebaseMessagingManager(context)
        try {
            // Push registration errors are caught so a failure here cannot abort onCreate.
            firebaseMessagingManager.registerFCM(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The login callback may arrive off the main thread, which is why view work below is
        // posted to the main looper or run through runOnUiThread.
        if (DBManager.autoLogin(context)) {
            ServiceManager.autoLogin(context, object : ServiceManager.OnLoginRequestListener {

                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}

                override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemObj: ItemUser?) {
                    // The activity may have closed while the request was in flight; returning here
                    // avoids touching views of a dead screen.
                    if (isDestroyed || isFinishing) {
                        return
                    }

                    // configInteractive runs after both success and failure, 100 ms later on the
                    // main thread, and rechecks the lifecycle because the screen could finish
                    // during the delay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isDestroyed || isFinishing) {
                            return@postDelayed
                        }

                        configInteractive(true)
                    }, 100)

                    // On success, ACTION_LOGIN is broadcast to other listeners and the avatar is
                    // also refreshed directly.
                    if (isSuccess && itemObj != null) {
                        AppUtil.sendBroadcast(this@MainActivityBackup, "ACTION_LOGIN")
                        runOnUiThread {
                            initUserAvatar()
                        }
                    }
                }
            })
        }
        startLightSweepShine()

        requestPermissionNotification()
    }

    private fun requestPermissionNotification() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices and
        // already-granted installs request nothing.
        if (Build.VERSION.SDK_INT < 33 || AppUtil.hasPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }

        requestPermissions.launch(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
    }

    /**
     * Used for whole UI init.
     */
    private fun initUI() {
        AppUtil.setFullStatusTransparent(this)

        AppUtil.setDefaultBackground(this, binding.imageBg, binding.viewRoot)
        AppUtil.loadImageHeader(this, binding.imageHeader)

        setTabMainBgColor()
        loadImageLogoActionbar()
    }

    private fun checkButtonTabLiveHeight() {
        if ((!this.isPostTabMain) or (!isPostButtonTabLive)) {
            return
        }
        // The bottom margin is one third of the button height, plus the navigation bar height on
        // API 30 and up; for example, a 90 px button and a 48 px bar give 30 + 48 = 78.
        var bottomMargin = binding.buttonTabLive.height / 3

        val layoutParams = binding.buttonTabLive.layoutParams as RelativeLayout.LayoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val naviHeight = AppUtil.getNavigationBarHeight(this)
                Loggers.e("checkButtonTabLiveHeight", "naviHeight = $naviHeight")
                bottomMargin += naviHeight
            }
        layoutParams.bottomMargin = bottomMargin
    }

    private fun loadImageLogoActionbar() {
        val logoUrl = DBManager.getItemAppConfig()?.logo

    }

    /**
     * Two delayed tasks: the pager is built after 200 ms and a news item passed under "result" is
     * opened after 1000 ms, so the pager exists before the item is handled.
     */
    private fun initData() {
        val extras = intent.extras

        val itemNews = extras?.let { AppUtil.getParcelable<ItemNews>(it, "result", ItemNews::class.java) }

        if (itemNews != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (isFinishing || isDestroyed) {
                        return@postDelayed
                    }

                    try {
                        AppUtil.handleOnItemClick(this@MainActivityBackup, itemNews)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                1000,
            )
        }

        // Until this runs, fragmentList is empty and viewPager.adapter is null, which is why
        // several public methods check both.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (isFinishing || isDestroyed) {
                    return@postDelayed
                }
                initPager()
            },
            200,
        )
    }

    /**
     * Maps a category type to a page: "news" gives 0, "video" gives 1, and any other type returns.
     * For example, "video" with 5 pages passes the bounds check and selects page 1. The id is
     * forwarded only if the selected page is a TabNewsFragment.
     */
    fun checkSelectedMainTab(itemObj: ItemCategory?) {
        if ((binding.viewPager.adapter == null) or (itemObj == null)) {
            return
        }

        if (itemObj!!.type.isNullOrEmpty()) {
            return
        }

        var position = -1
        when (itemObj!!.type) {
            "news" -> {
                position = 0
            }

            "video" -> {
                position = 1
            }
        }
        if (position < 0) {
            return
        }

        val itemCount = binding.viewPager.adapter!!.itemCount
        if (position >= itemCount) {
            return
        }

        handleOnPageSelected(position)

        this.selectedFragment?.let {
            if (it is TabNewsFragment) {
                it.checkSelectedTab(itemObj!!.id)
            }
        }
    }

    /**
     * Used for initialize pager.
     */
    private fun initPager() {
        // The tint lists are applied before the pages are built, and the list is cleared so
        // running this again does not add duplicate pages.
        setTabMainData()
        fragmentList.clear()

        // Uses the same theme table that setTabMainData uses for the selected-icon tint.
        val colorIconReduce = ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]
        val frameMenuUtilFragment =
            FrameMenuUtilFragment.newInstance(
                null,
                true,
                false,
                "#FFFFFF",
                null,
                null,
                null,
                colorIconReduce,
            )

        // The insertion order must match the menu item order of tabMain, because page indices and
        // menu indices are used interchangeably in both listeners below.
        fragmentList.add(NewsFragment.newInstance(7))
        fragmentList.add(TabDiscoveryFragment.newInstance())
        fragmentList.add(TabLiveFragment.newInstance())
        fragmentList.add(TabFavoriteFragment.newInstance())
        fragmentList.add(frameMenuUtilFragment)

        binding.tabMain.visibility = View.VISIBLE

        viewPagerAdapter = ViewStatePagerAdapter(this, fragmentList)
        // Swiping is disabled, so pages change only through the tab bar or through code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps the tab bar's checked item in step when the page changes from code, for example
        // showTabLive's setCurrentItem(2).
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val menuItem = binding.tabMain.menu.getItem(position)
                menuItem?.isChecked = true
            }
        })

        // Finds the tapped item's menu index by a linear scan and selects the page at the same
        // index; returning true lets the bar mark the item selected.
        binding.tabMain.setOnItemSelectedListener {
            val itemCount = binding.tabMain.menu.size()
            for (i in 0 until itemCount) {
                val menuItem = binding.tabMain.menu.getItem(i)
                if (menuItem.itemId == it.itemId) {
                    handleOnPageSelected(i)
                    break
                }
            }
            true
        }
        // This goes through the item listener set just above, so startup opens the live page and
        // sets selectedFragment; the listener must be registered before this call.
        binding.tabMain.setSelectedItemId(R.id.tabLive)
        // Removes the window-insets listener from the tab bar, so it no longer adjusts itself
        // through that listener when insets are dispatched.
        binding.tabMain.setOnApplyWindowInsetsListener(null)

        AppUtil.reduceDragSensitivity(binding.viewPager)
    }

    private fun setTabMainData() {
        val textColors = IntArray(3)
        val iconColors = IntArray(3)

        val textTab = ThemeList.textTabMain[ThemeList.CURRENT_POSITION]
        val textTabSelected = ThemeList.textTabMainSelected[ThemeList.CURRENT_POSITION]
        val bgTabSelected = ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]

        // ColorStateList takes the first matching spec in array order, so unchecked items use
        // entry 0 and checked items use entry 1.
        val states =
            arrayOf(
                // Unchecked state
                intArrayOf(-android.R.attr.state_checked),
                // Checked state
                intArrayOf(android.R.attr.state_checked),
                // Selected state
                intArrayOf(android.R.attr.state_selected),
            )

        // Set the colors for the unchecked, checked and selected states
        textColors[0] = Color.parseColor(textTab)
        // Color.parseColor throws IllegalArgumentException on a malformed theme string, and
        // nothing here catches it; changeTheme calls this method again when the theme changes.
        textColors[1] = Color.parseColor(textTabSelected)
        textColors[2] = Color.parseColor(textTabSelected)

        iconColors[0] = Color.parseColor(textTab)
        iconColors[1] = Color.parseColor(bgTabSelected)
        iconColors[2] = Color.parseColor(bgTabSelected)

        // Create the text and icon ColorStateLists and apply them to the tab bar
        val colorStateList = ColorStateList(states, textColors)
        val colorStateIconList = ColorStateList(states, iconColors)

        binding.tabMain.setItemIconTintList(colorStateIconList)
        binding.tabMain.setItemTextColor(colorStateList)
    }

    private fun setTabMainBgColor() {
        // The background color is read from the theme table at CURRENT_POSITION; initUI calls this
        // once at startup.
        binding.tabMain.setBackgroundColor(Color.parseColor(ThemeList.bgTabMain[ThemeList.CURRENT_POSITION]))
    }

    fun validateFullStatusBar() {
        if (isDestroyed || isFinishing) {
            return
        }
    }

    /**
     * Central page switch: locks orientation to sensor portrait, pauses the old live player, jumps
     * to the page and updates the shared tab state. position must be a valid index in the built
     * fragmentList. Selecting the live page while it is already shown pauses its player and then
     * resumes it.
     */
    private fun handleOnPageSelected(position: Int) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        selectedFragment?.let {
            if (it is TabLiveFragment) {
                it.pausePlayer()
            }
        }

        // false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(position, false)

        currentTabTag = baseTabTag + position

        selectedFragment = fragmentList[position]

        selectedFragment?.let {
            if (it is TabLiveFragment) {
                it.resumePlayer()
            }
        }

        validateFullStatusBar()
    }

    private fun setTopMarginPager(topMargin: Int = R.dimen.dimen_7) {
        val params = binding.viewPager.layoutParams as RelativeLayout.LayoutParams
        // A non-positive argument means no margin; any other value is treated as a dimension
        // resource id and resolved to pixels.
        params.topMargin = if (topMargin <= 0) 0 else resources.getDimensionPixelSize(topMargin)
    }

    override fun onResume() {
        // The receiver is re-registered on every resume; registerBroadCast first drops any
        // previous one.
        registerBroadCast()
        isOnScreen = true

        super.onResume()
        checkShowIcon()
    }

    override fun onPause() {
        super.onPause()
        isOnScreen = false
    }

    fun openTVFragment(
        itemObj: ItemCategory,
        position: Int,
    ) {
        showTVFragment(itemObj, position)
    }

    private fun showTVFragment(
        itemObj: ItemCategory,
        position: Int,
    ) {
        // The live page is at index 2; its player has already been resumed by handleOnPageSelected
        // before playChannel is called.
        handleOnPageSelected(2)
        if (selectedFragment is TabLiveFragment) {
            (selectedFragment as TabLiveFragment).playChannel(itemObj, position)
        }
    }

    fun showTabLive() {
        // This goes straight to the pager, not through handleOnPageSelected, so selectedFragment
        // and currentTabTag keep their old values here; the page callback only re-checks the tab
        // item.
        binding.viewPager.setCurrentItem(2)
    }

    private fun showUtilityFragment() {
        // The overlay is added without a back-stack entry; isCanBack is true only when the menu's
        // own back-stack count is 0, so onKeyUp leaves back handling to it while it has entries.
        utilityFragment = MenuUtilFragment.newInstance(null, "TIỆN ÍCH", true, true)
        utilityFragment?.setOnBackStackEntryListener(object : MenuUtilFragment.OnBackStackEntryListener {
            override fun onBackStack(itemCount: Int) {
                isCanBack = (itemCount == 0)
            }
        })

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        transaction.add(R.id.frameLayoutDialog, utilityFragment!!)
        // commitAllowingStateLoss lets the overlay be added even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss()
    }

    private fun removeUtilityFragment() {
        if (utilityFragment == null) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_in_down)
        transaction.remove(utilityFragment!!)
        // A plain commit throws IllegalStateException if it runs after the state has been saved;
        // afterwards back handling is re-enabled and the live player is resumed if that page is
        // selected.
        transaction.commit()

        utilityFragment = null
        isCanBack = true

        checkResumeTV()
    }

    /**
     * Returns a listener only when the current page is a NewsFragment, otherwise null; this needs
     * the pager to be built, because it indexes fragmentList by currentItem.
     */
    private fun getNewsDialogListener(): OnDialogListener? {
        val position = binding.viewPager.currentItem
        val fragment = fragmentList[position]
        if (fragment is NewsFragment) {
            return fragment.getDialogListener()
        }
        return null
    }

    fun switchTabLive() {
        // Clicking the tab view routes through the item listener and so through
        // handleOnPageSelected; nothing happens if the view is not found.
        val localView = binding.tabMain.findViewById<View>(R.id.tabLive)
        if (localView != null) {
            localView.performClick()
        }
    }

    private fun initControl() {
        binding.buttonTabLive.setOnClickListener {
            switchTabLive()
        }
    }

    private fun handleSearchButtonClick(button: View) {
        // The button is disabled for 1000 ms to ignore repeated taps, and the live player is
        // paused before the search sheet opens over it.
        button.isEnabled = false
        checkPauseTV()

        val fragment = SearchFragment.newInstance()
        AppUtil.showBottomSheetDialog(this, fragment!!, getNewsDialogListener())

        Handler(Looper.getMainLooper()).postDelayed({
            button.isEnabled = true
        }, 1000)
    }

    private fun checkPauseTV() {
        selectedFragment?.let {
            if (it is TabLiveFragment) {
                it.pausePlayer()
            }
        }
    }

    private fun checkResumeTV() {
        // No resume while the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }

        selectedFragment?.let {
            if (it is TabLiveFragment) {
                it.resumePlayer()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        AppUtil.isLandscape(this)
    }

    private fun showExitConfirmDialog() {
        AppUtil.showDialog(
            context = this, isOneButton = true, isCancelable = true,
            title = getString(R.string.notification),
            message = getString(R.string.exit_msg),
            leftButtonText = getString(R.string.yes2),
            rightButtonText = getString(R.string.no),
            listener = object : OnDialogButtonListener {
                override fun onLeftButtonClick() {
                    finish()
                }

                override fun onDismiss() {}
                override fun onRightButtonClick() {}
            }
        )
    }

    /**
     * Back is handled on key up in a fixed order: close the drawer, pop the fragment back stack,
     * remove the utility overlay, let the live page consume it, return to tabHome from any page
     * after the first, and otherwise ask before exiting. For example, back on the favorites page
     * with nothing open selects tabHome.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (!isCanBack) {
            return super.onKeyUp(keyCode, event)
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawers()
                return true
            } else if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                return true
            } else if (utilityFragment != null) {
                removeUtilityFragment()
                return true
            } else {
                // This indexes fragmentList by the current page, so it relies on initPager having
                // already filled the list.
                val fragment = fragmentList[binding.viewPager.currentItem]
                if (fragment is TabLiveFragment && fragment.onKeyUp(keyCode, event)) {
                    return true
                } else if (binding.viewPager.currentItem > 0) {
                    binding.tabMain.selectedItemId = R.id.tabHome
                    return true
                } else {
                    showExitConfirmDialog()
                    return true
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        // Clears the static handle first so other code stops reaching this activity while it is
        // being torn down.
        instance = null
        DBManager.reset()
        unRegisterBroadcast()
        super.onDestroy()
    }

    fun changeTheme() {
        setTabMainData()
    }

    private fun registerBroadCast() {
        // Unregistering first means each onResume leaves exactly one receiver registered, never a
        // stacked duplicate. The receiver stays registered through onPause and is dropped only
        // here, in finish or in onDestroy.
        unRegisterBroadcast()

        if (broadcastReceiver != null) {
            return
        }

        // Actions that are null or empty are ignored; each handler catches its own exceptions so a
        // bad broadcast cannot crash the screen. ACTION_OPEN_NOTIFICATION reads an ItemNews under
        // "result", the same key that initData uses, and returns if it is missing.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                val bundle = intent.extras
                val action = intent.action

                if (action == null || action.isEmpty()) {
                    return
                }

                when (action) {
                    "ACTION_REFRESH_CHANNEL" -> {
                        try {
                            checkRefreshChannel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "ACTION_CHANGE_THEME" -> {
                        try {
                            changeTheme()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "ACTION_OPEN_NOTIFICATION" -> {
                        if (bundle != null) {
                            try {
                                val itemNews = AppUtil.getParcelable<ItemNews>(bundle, "result", ItemNews::class.java) ?: return
                                AppUtil.handleOnItemClick(this@MainActivityBackup, itemNews, getNewsDialogListener())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "ACTION_LOGIN" -> initUserAvatar()
                }
            }
        }

        // This filter must list every action matched in onReceive; a new action needs an entry in
        // both places.
        val filter = IntentFilter()
        filter.addAction("ACTION_REFRESH_CHANNEL")
        filter.addAction("ACTION_CHANGE_THEME")
        filter.addAction("ACTION_OPEN_NOTIFICATION")
        filter.addAction("ACTION_LOGIN")

        // RECEIVER_NOT_EXPORTED exists from API 33. With it, broadcasts from other apps are not
        // delivered to this receiver. Older versions use the ContextCompat form, which also keeps
        // it unexported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun checkRefreshChannel() {
        // Only refreshes when the live page is the current page, and it bounds-checks the index
        // first because the pager may not be built yet.
        val currentPos = binding.viewPager.currentItem
        if (viewPagerAdapter == null || fragmentList.isEmpty() || currentPos >= fragmentList.size) {
            return
        }

        val fragment = fragmentList[currentPos]
        if (fragment is TabLiveFragment) {
            fragment.refreshChannelList()
        }
    }

    private fun logoutOTT() {
        // After clearing the stored user, ACTION_LOGIN is broadcast so receivers refresh the
        // avatar state.
        DBManager.logoutUser(this)
        AppUtil.sendBroadcast(this, "ACTION_LOGIN")
    }

    private fun unRegisterBroadcast() {
        // The null check makes this safe to call more than once from onResume, finish and
        // onDestroy; unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver)
            broadcastReceiver = null
        }
    }

    override fun finish() {
        // The receiver is dropped as soon as finishing starts, so no broadcast reaches a closing
        // screen before onDestroy.
        unRegisterBroadcast()

        super.finish()
    }

    /**
     * Nothing is sent while finishing or offline; the default path goes through
     * DBManager.validAPI, and on success the avatar is refreshed on the UI thread after a
     * lifecycle check.
     */
    private fun requestLoginSocial(requestParams: RequestParams, api: String = "v1/user/social") {
        if (isFinishing || isDestroyed) {
            return
        }

        val context: Context = this
        if (!AppUtil.isNetworkConnect(context)) {
            return
        }

        ServiceManager.login(
            context, Method.POST, DBManager.validAPI(api), requestParams,
            object : ServiceManager.OnLoginRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}

                override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemObj: ItemUser?) {
                    try {
                        if (!this@MainActivityBackup.isDestroyed && !this@MainActivityBackup.isFinishing && isSuccess && itemObj != null) {
                            runOnUiThread {
                                initUserAvatar()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }

    private fun initUserAvatar() {
    }

    private fun startLightSweepShine() {
    }

    private fun configInteractive(boolean: Boolean) {
    }

    fun updateInteractiveLiveStatus(isPlaying: Boolean) {
        // Skipped until the pager exists; the status is then forwarded to every NewsFragment in
        // the list, and a failure in one is logged without stopping the rest.
        if (isDestroyed || isFinishing || fragmentList.isEmpty() || viewPagerAdapter == null) {
            return
        }

        for (fragment in fragmentList) {
            if (fragment is NewsFragment) {
                try {
                    fragment.updateInteractiveLiveStatus(isPlaying)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun checkShowIcon() {

    }

    fun checkShowButtonLogout() {

    }

    fun showInteractive() {

    }

    fun toggleLeftMenu() {

    }
}
