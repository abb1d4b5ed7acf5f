/*
 * Hosts the main screen: a five-page ViewPager2 driven by a custom bottom tab bar, a left drawer
 * menu, and an overlay container for a utility menu. onCreate sets the locale and layout, copies
 * the app config from the launch intent into DBManager, builds the static UI, registers FCM and
 * may auto-login; the pager itself is built 200 ms later. Every tab change runs through
 * handleOnPageSelected, which keeps the tab views, selectedFragment, currentTabTag and the live
 * player's pause and resume in step. A broadcast receiver, re-registered on each resume, routes
 * channel refresh, theme, notification and login actions back into the activity. The back key
 * walks through the drawer, the back stack, the utility overlay, the live tab and the home tab
 * before offering to exit.
 */
package vn.galnodex.go.activity

import android.Manifest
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.FirebaseApp
import org.litepal.LitePal

import vn.go.fenvibex.app.MDTUtilityConfig
import vn.go.fenvibex.fragment.FrameMenuUtilFragment
import vn.go.fenvibex.fragment.MenuUtilFragment
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ViewStatePagerAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.ActivityMainBinding
import vn.galnodex.go.databinding.ItemTabMainBinding
import vn.galnodex.go.fragment.NewsFragment
import vn.galnodex.go.fragment.SearchFragment
import vn.galnodex.go.fragment.TabDiscoveryFragment
import vn.galnodex.go.fragment.TabFavoriteFragment
import vn.galnodex.go.fragment.TabLiveFragment
import vn.galnodex.go.fragment.TabMenuFragment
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

class MainActivity : BaseActivity() {

  // region VARIABLE
  companion object {
    /**
     * Set in onCreate and cleared in onDestroy, so outside code can reach the created activity;
     * null whenever no MainActivity is between those two calls.
     */
    var instance: MainActivity? = null
  }

  private lateinit var binding: ActivityMainBinding
  private var broadcastReceiver: BroadcastReceiver? = null
  private var viewPagerAdapter: ViewStatePagerAdapter? = null
  private var fragmentList: ArrayList<Fragment> = ArrayList()
  var userFragment: UserFragment? = null
  /**
   * When false, onKeyUp hands every key, back included, to the superclass instead of running its
   * own back handling. It follows the utility menu's back stack and is reset to true when that
   * menu is removed.
   */
  private var isCanBack: Boolean = true
  /**
   * Written by handleOnPageSelected as baseTabTag plus the page index, for example
   * "TabMainActivity_2" for the live tab.
   */
  var currentTabTag: String? = null
  private val baseTabTag: String = "TabMainActivity_"

  /**
   * Registered as a field initializer because registerForActivityResult must be called before the
   * activity reaches STARTED; requestPermissionNotification launches it at the end of onCreate.
   */
  private val requestPermissions = registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
  ) { isGranted ->
    for (entry in isGranted.entries) {
      entry.value
    }
    isGranted.size
  }

  /**
   * The fragment at the last position passed to handleOnPageSelected. It stays null until the
   * delayed initPager runs, so checkPauseTV, checkResumeTV and the cast in checkSelectedMainTab do
   * nothing before then.
   */
  var selectedFragment: Fragment? = null
  var isStart = true

  /**
   * True only between onResume and onPause.
   */
  var isOnScreen: Boolean = false
  private var isPostButtonTabLive = false
  private var isPostTabMain = false
  /**
   * Non-null only while the overlay added by showUtilityFragment is on screen; the back key
   * removes it through removeUtilityFragment.
   */
  private var utilityFragment: MenuUtilFragment? = null

  // endregion VARIABLE

  // region OVERRIDE
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs before the layout is inflated, so whatever it changes is already in place when the
    // views and strings below are resolved.
    AppUtil.setLocale(this)

    this.binding = ActivityMainBinding.inflate(this.layoutInflater)
    setContentView(this.binding.root)

    LitePal.getDatabase()
    // Published only after setContentView, so outside callers that reach the activity find binding
    // already initialized.
    instance = this

    DBManager.appIsRunning = true

    val packageName = "quangngai"
    MDTUtilityConfig.config(this, packageName)

    // The config arrives as a parcelable under "app_config". If reading it throws, the error is
    // printed and DBManager.itemAppConfig keeps its previous value, which loadImageLogoActionbar
    // then reads.
    this.intent.extras?.let { extras ->
      try {
        DBManager.itemAppConfig =
            AppUtil.getParcelable(extras, "app_config", ItemAppConfig::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    // initData only schedules the pager, so for about 200 ms fragmentList is empty and
    // binding.viewPager has no adapter; methods that index fragmentList must not be called in that
    // window.
    initUI()
    initData()
    initControl()

    // region FCM REGISTER
    MyFirebaseMessagingManager(this).let {
      try {
        // The default app from values/firebase.xml, as Firebase's start-up provider would make it
        FirebaseApp.initializeApp(this)
        it.registerFCM(null)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // endregion FCM REGISTER

    if (DBManager.autoLogin(this)) {
      // The callback re-checks the lifecycle first, because the response can arrive after the
      // activity has started finishing.
      ServiceManager.autoLogin(this, object : ServiceManager.OnLoginRequestListener {
        override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
        }

        override fun onResponse(
            isSuccess: Boolean,
            message: String?,
            errorCode: Int?,
            statusCode: Int?,
            itemObj: ItemUser?
        ) {
          if (this@MainActivity.isDestroyed || this@MainActivity.isFinishing) {
            return
          }

          // Deferred by 100 ms on the main looper and checked again inside, since the activity can
          // finish during the delay. It runs whether or not the login succeeded.
          Handler(Looper.getMainLooper()).postDelayed({
            if (this@MainActivity.isDestroyed || this@MainActivity.isFinishing) {
              return@postDelayed
            }

            configInteractive(isGetConfig = true)
          }, 100)

          // On success the avatar is refreshed twice: once directly through runOnUiThread, and
          // again if the ACTION_LOGIN broadcast reaches the receiver registered in onResume.
          if (isSuccess && itemObj != null) {
            // region LOGGED IN THEN UPDATE USER INTERACTIVE FOR AVATAR AND BUTTON
            AppUtil.sendBroadcast(this@MainActivity, "ACTION_LOGIN")
            this@MainActivity.runOnUiThread {
              this@MainActivity.initUserAvatar()
            }
            // endregion LOGGED IN THEN UPDATE USER INTERACTIVE FOR AVATAR AND BUTTON
          }

        }
      })
    }

    startLightSweepShine()
    requestPermissionNotification()
  }

  private fun requestPermissionNotification() {
    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so earlier
    // versions skip the request entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppUtil.hasPermission(this@MainActivity, Manifest.permission.POST_NOTIFICATIONS)) {
      requestPermissions.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    }
  }

  private fun initUI() {
    AppUtil.setFullStatusTransparent(this@MainActivity)

    val context: Context = this@MainActivity
    AppUtil.setDefaultBackground(context, this@MainActivity.binding.imageBg, this@MainActivity.binding.viewRoot)

    // region HEADER
    AppUtil.loadImageHeader(context, this@MainActivity.binding.imageHeader)
    // endregion HEADER

    setTabMainBgColor()

    // region IMAGE LOGO ACTION BAR
    this.loadImageLogoActionbar()
    // endregion IMAGE LOGO ACTION BAR

    // The left menu lives in the drawer
    supportFragmentManager.beginTransaction().replace(R.id.frameLayoutLeftMenu, TabMenuFragment.newInstance()).commit()
  }

  private fun loadImageLogoActionbar() {
    val logoUrl = DBManager.itemAppConfig?.logo
    if (logoUrl?.isNotEmpty() == true) {
    }
  }

  @Suppress("SetTextI18n")
  private fun initData() {
    val extras = this@MainActivity.intent.extras
    val parcelable =
        AppUtil.getParcelable(extras, "result", ItemNews::class.java)

    // A news item passed under "result" is opened 1000 ms after onCreate. Both delays are posted
    // to the same main looper, so the 200 ms pager setup below runs first, and handleOnItemClick
    // sees a built pager.
    parcelable?.let { itemNews ->
      Handler(Looper.getMainLooper()).postDelayed({
        if (this@MainActivity.isFinishing || this@MainActivity.isDestroyed) {
          return@postDelayed
        }
        try {
          AppUtil.handleOnItemClick(this@MainActivity, itemNews)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }, 1000L)
    }

    Handler(Looper.getMainLooper()).postDelayed({
      if (this@MainActivity.isFinishing || this@MainActivity.isDestroyed) {
        return@postDelayed
      }
      this.initPager()
    }, 200L)
  }

  /**
   * Maps a category to a bottom tab. It returns early while the pager is not built yet, or when
   * the category or its type is missing.
   */
  fun checkSelectedMainTab(itemObj: ItemCategory?) {
    if (binding.viewPager.adapter == null || itemObj == null || itemObj.type.isNullOrEmpty()) {
      return
    }

    // Only "video" maps to a tab (1). A category of any other type opens its list, as a
    // category item of the home feed does, and gives -1.
    val position = when (itemObj.type) {
      "video" -> {
        1
      }

      else -> {
        AppUtil.handleOnItemClick(this, ItemNews(contentType = "category", title = itemObj.title,
            type = itemObj.type, categoryId = itemObj.id, id = itemObj.id))
        -1
      }
    }

    // The range check drops the -1 from non-video types. For "video" the position is 1, so the
    // pager switches to page 1; checkSelectedTab is then called only if the fragment now selected
    // is a TabNewsFragment, and the as? cast skips it otherwise.
    if (position >= 0 && position < binding.viewPager.adapter!!.itemCount) {
      handleOnPageSelected(position)

      (selectedFragment as? TabNewsFragment)?.checkSelectedTab(
          itemObj.id
      )
    }
  }

  /**
   * Builds the tab views first, then the fragments in a fixed order: 0 home, 1 discovery, 2 live,
   * 3 favorite, 4 utility menu. Each index must match the tab view at the same index for click
   * handling and validateTabItemState to line up.
   */
  private fun initPager() {
    this.initTabMainView()
    setTabMainData()

    // Clearing first keeps indices 0..4 valid if the pager is ever rebuilt.
    if (this.fragmentList.isNotEmpty()) {
      this.fragmentList.clear()
    }

    // The theme arrays are indexed by ThemeList.CURRENT_POSITION, which must be in range for them.
    val menuUtilColor = ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]
    val menuUtilFragment = FrameMenuUtilFragment.newInstance(
        null, true, false, "#FFFFFF", null, null, null, menuUtilColor
    )

    this.fragmentList.add(NewsFragment.newInstance(Constant.SCREEN_TYPE_TAB_HOME))
    this.fragmentList.add(TabDiscoveryFragment.newInstance())
    this.fragmentList.add(TabLiveFragment.newInstance())
    this.fragmentList.add(TabFavoriteFragment.newInstance())
    this.fragmentList.add(menuUtilFragment)

    this.viewPagerAdapter = ViewStatePagerAdapter(this, this.fragmentList)
    // Swiping is off, so page changes happen only through handleOnPageSelected, which keeps
    // selectedFragment and the tab state consistent with the visible page.
    binding.viewPager.isUserInputEnabled = false
    binding.viewPager.adapter = this.viewPagerAdapter
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
      }
    })
    // The pager opens on the live tab (2), matching validateTabItemState(2) at the end of
    // initTabMainView.
    handleOnPageSelected(2)
    with(AppUtil) {
      // with(AppUtil) brings AppUtil's reduceDragSensitivity extension into scope for the pager.
      binding.viewPager.reduceDragSensitivity()
    }
  }

  private fun initTabMainView() {
    // Removing the old views first stops a rerun from appending a second set of tabs.
    this.binding.layoutTabMainRoot.layoutTabMainList.removeAllViews()

    val titles = arrayOf(
      getString(R.string.tab_home),
      getString(R.string.tab_discovery),
      getString(R.string.tab_tv),
      getString(R.string.tab_favorite),
      getString(R.string.tab_extends)
    )
    val icons = arrayOf(
      R.drawable.ic_tab_home,
      R.drawable.ic_tab_discovery,
      R.drawable.ic_tab_live,
      R.drawable.ic_tab_favorite,
      R.drawable.ic_tab_extends
    )

    for (i in titles.indices) {
      val context: Context = this@MainActivity

      val itemTabMainBinding = ItemTabMainBinding.inflate(LayoutInflater.from(context), null, false)
      itemTabMainBinding.textTitle.text = titles[i]

      // The live tab at index 2 hides its icon with INVISIBLE rather than GONE, so the cell keeps
      // its space; buttonTabLive, wired in initControl, also opens that tab.
      if (i != 2) {
        AppUtil.loadImage(
          context = context,
          imageView = itemTabMainBinding.imageIcon,
          url = null,
          placeHolderId = icons[i],
        )

        itemTabMainBinding.imageIcon.visibility = View.VISIBLE
      } else {
        itemTabMainBinding.imageIcon.visibility = View.INVISIBLE
      }

      // Width 0 with weight 1 gives each of the five tab cells an equal share of the row.
      val layoutParams = LinearLayout.LayoutParams(
        0,
        ViewGroup.LayoutParams.MATCH_PARENT,
        1.0f
      )

      itemTabMainBinding.root.layoutParams = layoutParams

      // Each listener captures its own i, so tapping the cell at index i opens page i.
      itemTabMainBinding.root.setOnClickListener {
        handleOnPageSelected(i)
      }

      if (i == 0) {
        AppUtil.setTintImage(itemTabMainBinding.imageIcon, "#ED2C25")
      }

      this.binding.layoutTabMainRoot.layoutTabMainList.addView(itemTabMainBinding.root)
    }

    this.validateTabItemState(2)
  }

  /**
   * Marks exactly the child at position as selected. A position outside the children, such as -1,
   * leaves them all unselected.
   */
  private fun validateTabItemState(position: Int) {
    val count = binding.layoutTabMainRoot.layoutTabMainList.childCount
    for (i in 0 until count) {
      binding.layoutTabMainRoot.layoutTabMainList.getChildAt(i).isSelected = (i == position)
    }
  }

  private fun setTabMainData() {
    // One colour per state spec below: index 0 is the normal colour, and indices 1 and 2 take the
    // selected colours.
    val textColors = IntArray(3)
    val accentColors = IntArray(3)

    val colorValue = ThemeList.textTabMain[ThemeList.CURRENT_POSITION]
    val selectedTextColor = ThemeList.textTabMainSelected[ThemeList.CURRENT_POSITION]
    val accentColor = ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]
    val states = arrayOf(
      intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_selected)
    )

    // Color.parseColor throws IllegalArgumentException on a malformed theme string.
    textColors[0] = Color.parseColor(colorValue)
    textColors[1] = Color.parseColor(selectedTextColor)
    textColors[2] = Color.parseColor(selectedTextColor)

    accentColors[0] = Color.parseColor(colorValue)
    accentColors[1] = Color.parseColor(accentColor)
    accentColors[2] = Color.parseColor(accentColor)

    ColorStateList(states, textColors)
    ColorStateList(states, accentColors)
  }

  fun validateFullStatusBar() {
    if (this@MainActivity.isDestroyed || this@MainActivity.isFinishing) {
      return
    }
  }

  /**
   * Order matters here. The old live player is paused while selectedFragment still points at the
   * outgoing page, then the page and selectedFragment change, then the new page's player resumes.
   * fragmentList[position] throws if the pager is not built or if position is outside 0..4.
   */
  private fun handleOnPageSelected(position: Int) {
    Loggers.e("handleOnPageSelected", "position: $position")

    validateTabItemState(position)
    // Every tab switch sets the orientation back to sensor portrait.
    this@MainActivity.requestedOrientation =
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

    if (selectedFragment is TabLiveFragment) {
      (selectedFragment as TabLiveFragment).pausePlayer()
    }

    binding.viewPager.setCurrentItem(position, false)
    currentTabTag = "$baseTabTag$position"
    selectedFragment = fragmentList[position]

    if (selectedFragment is TabLiveFragment) {
      val selectedFragment = (selectedFragment as TabLiveFragment)
      selectedFragment.resumePlayer()
    }

    validateFullStatusBar()
  }

  /**
   * A non-positive resource id gives a zero margin. The cast requires the pager's parent to be a
   * RelativeLayout.
   */
  private fun setTopMarginPager(topMargin: Int = R.dimen.dimen_7) {
    (binding.viewPager.layoutParams as RelativeLayout.LayoutParams).topMargin =
        if (topMargin <= 0) 0 else this.resources.getDimensionPixelSize(topMargin)
  }

  override fun onResume() {
    // Unregistering first stops repeated onResume calls from stacking receivers. The receiver
    // stays registered through onPause and is removed in finish, in onDestroy or on the next onResume.
    this.registerBroadCast()
    this.isOnScreen = true
    // The receiver is registered before super.onResume.
    super.onResume()

    this.checkShowIcon()
  }

  override fun onPause() {
    super.onPause()
    this.isOnScreen = false
  }

  // endregion OVERRIDE

  // region CUSTOM METHOD

  fun openTVFragment(itemObj: ItemCategory, position: Int) {
    this.showTVFragment(itemObj, position)
  }

  private fun showTVFragment(itemObj: ItemCategory, position: Int) {
    // After the switch to page 2, selectedFragment is the TabLiveFragment, so the channel plays.
    // handleOnPageSelected has already resumed its player.
    handleOnPageSelected(2)
    if (selectedFragment is TabLiveFragment) {
      (selectedFragment as TabLiveFragment).playChannel(itemObj, position)
    }
  }

  fun showTabLive() {
    handleOnPageSelected(2)
  }

  private fun showUtilityFragment() {
    utilityFragment = MenuUtilFragment.newInstance(null, "TIỆN ÍCH", true, true)

    // Back stays blocked while the menu has entries on its own back stack, so its inner navigation
    // receives the back key first.
    utilityFragment?.onBackStackEntryListener = object : MenuUtilFragment.OnBackStackEntryListener {
      override fun onBackStack(backStackEntryCount: Int) {
        isCanBack = backStackEntryCount == 0
      }

    }

    val fragmentManager = supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.setCustomAnimations(
        R.anim.slide_in_up, R.anim.slide_out_up
    )
    fragmentTransaction.add(
        R.id.frameLayoutDialog, utilityFragment!!
    )
    // commitAllowingStateLoss does not throw if the state has already been saved, but the
    // transaction may then be lost across a recreate.
    fragmentTransaction.commitAllowingStateLoss()
  }

  /**
   * Does nothing when no overlay exists. Otherwise it removes the overlay, re-enables back
   * handling and resumes the live player if the live tab is selected.
   */
  private fun removeUtilityFragment() {
    if (utilityFragment == null) {
      return
    }

    val fragmentManager = supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.setCustomAnimations(
        R.anim.slide_out_down, R.anim.slide_in_down
    )
    fragmentTransaction.remove(utilityFragment!!)
    fragmentTransaction.commit()

    utilityFragment = null
    isCanBack = true

    checkResumeTV()
  }

  @Suppress("SameReturnValue")
  private fun getNewsDialogListener(): OnDialogListener? {
    // Only the home page (a NewsFragment) supplies a dialog listener; every other page gives null.
    // It needs the pager to be built.
    val currentFragment = fragmentList[binding.viewPager.currentItem]
    if (currentFragment is NewsFragment) {
      return currentFragment.dialogListener
    }

    return null
  }

  fun switchTabLive() {
    handleOnPageSelected(2)
  }

  private fun initControl() {
    binding.layoutTabMainRoot.buttonTabLive.setOnClickListener {
      this.switchTabLive()
    }
  }

  @Suppress("unused")
  private fun handleSearchButtonClick(view: View) {
    // The button is disabled for 1000 ms so a double tap cannot open two sheets, and the live
    // player is paused before the sheet covers it.
    view.isEnabled = false
    this@MainActivity.checkPauseTV()
    val bottomSheetDialogFragment =
      SearchFragment.newInstance()

    AppUtil.showBottomSheetDialog(
        this@MainActivity, bottomSheetDialogFragment, getNewsDialogListener()
    )

    Handler(Looper.getMainLooper()).postDelayed({
      view.isEnabled = true
    }, 1000L)
  }

  private fun checkPauseTV() {
    if (selectedFragment is TabLiveFragment) {
      (selectedFragment as? TabLiveFragment)?.pausePlayer()
    }
  }

  private fun checkResumeTV() {
    if (this@MainActivity.isFinishing || this@MainActivity.isDestroyed) {
      return
    }

    if (selectedFragment is TabLiveFragment) {
      (selectedFragment as? TabLiveFragment)?.resumePlayer()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    AppUtil.isLandscape(this@MainActivity)
  }

  private fun showExitConfirmDialog() {
    AppUtil.showDialog(
        this@MainActivity,
        true,
        title = this@MainActivity.getString(R.string.notification),
        message = this@MainActivity.getString(R.string.exit_msg),
        leftButtonTitle = this@MainActivity.getString(R.string.yes2),
        rightButtonTitle = this@MainActivity.getString(R.string.no),
        onDialogButtonListener = object : OnDialogButtonListener {
          override fun onDismiss() {
          }

          // Only the left ("yes") button closes the activity; the right button and dismiss both
          // leave it open.
          override fun onLeftButtonClick() {
            this@MainActivity.finish()
          }

          override fun onRightButtonClick() {
          }
        }
    )
  }

  @Suppress("DEPRECATION")
  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
    // Other keys pass to super unchanged. For back, each branch is tried in order: on the favorite
    // tab (3) with nothing open, back moves to home (0); on home it shows the exit dialog. Every
    // handled back press returns true.
    if (!isCanBack) {
      return super.onKeyUp(keyCode, event)
    }
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
        binding.drawerLayout.closeDrawers()
      } else if (supportFragmentManager.backStackEntryCount > 0) {
        supportFragmentManager.popBackStack()
      } else if (utilityFragment != null) {
        removeUtilityFragment()
      } else {
        val currentFragment = fragmentList[binding.viewPager.currentItem]
        // The live tab can consume back itself, for example to leave its own player state, before
        // the tab changes.
        if (currentFragment is TabLiveFragment && currentFragment.onKeyUp(
                keyCode, event
            )
        ) {
          return true
        } else if (binding.viewPager.currentItem > 0) {
          handleOnPageSelected(0)
        } else {
          showExitConfirmDialog()
        }
      }
      return true
    }
    return super.onKeyUp(keyCode, event)
  }

  override fun onDestroy() {
    // The receiver is removed before instance is cleared and DBManager is reset.
    this.unRegisterBroadcast()
    instance = null
    DBManager.reset()
    super.onDestroy()
  }

  fun changeTheme() {
    setTabMainData()
  }

  private fun configInteractive(isGetConfig: Boolean) {
  }

  private fun registerBroadCast() {
    unRegisterBroadcast()
    if (null != broadcastReceiver) {
      return
    }
    // The receiver calls back into this activity, so it must be unregistered before the activity
    // goes away, as finish and onDestroy do.
    broadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        val action = intent.action
        // A null or empty action is ignored, and actions not listed below fall through the when
        // unchanged.
        if (action == null || action.isEmpty()) return
        when (action) {
          "ACTION_REFRESH_CHANNEL" -> {
            try {
              this@MainActivity.checkRefreshChannel()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }

          "ACTION_CHANGE_THEME" -> {
            try {
              this@MainActivity.changeTheme()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }

          "ACTION_OPEN_NOTIFICATION" -> {
            // These returns leave only onReceive; they fire when the broadcast carries no extras
            // or no "result" item.
            if (extras == null) {
              return
            }

            try {
              val itemObj = AppUtil.getParcelable(
                  extras, "result",
                  ItemNews::class.java
              ) ?: return

              AppUtil.handleOnItemClick(this@MainActivity, itemObj, getNewsDialogListener())
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }

          "ACTION_LOGIN" -> {
            this@MainActivity.initUserAvatar()
          }
        }
      }
    }
    val intentFilter = IntentFilter()
    intentFilter.addAction("ACTION_REFRESH_CHANNEL")
    intentFilter.addAction("ACTION_CHANGE_THEME")
    intentFilter.addAction("ACTION_OPEN_NOTIFICATION")
    intentFilter.addAction("ACTION_LOGIN")

    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app. ContextCompat
    // applies the flag on versions that support it.
    ContextCompat.registerReceiver(
        this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
    )
  }

  private fun checkRefreshChannel() {
    val pos = binding.viewPager.currentItem
    // The live list is refreshed only if the current page is a TabLiveFragment, and only after the
    // pager has been built.
    if (viewPagerAdapter != null && fragmentList.isNotEmpty() && pos < fragmentList.size) {
      val itemFragment = fragmentList[pos]

      if (itemFragment is TabLiveFragment) {
        itemFragment.refreshChannelList()
      }
    }
  }

  @Suppress("unused")
  private fun logoutOTT() {
    DBManager.logoutUser(this)
    AppUtil.sendBroadcast(this, "ACTION_LOGIN")
  }

  private fun unRegisterBroadcast() {
    val receiver = broadcastReceiver
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
    // Nulling the field makes a second call from finish, onDestroy or onResume a no-op.
    if (null != receiver) {
      this.unregisterReceiver(receiver)
      broadcastReceiver = null
    }
  }

  override fun finish() {
    // Unregistering here stops broadcasts while the activity is finishing, and it makes the later
    // call from onDestroy a no-op.
    this.unRegisterBroadcast()
    super.finish()
  }

  @Suppress("unused")
  private fun requestLoginSocial(
      requestParams: RequestParams,
      api: String = "v1/user/social"
  ) {
    // Returns silently if the activity is finishing or the network is down. The api path,
    // "v1/user/social" by default, is passed through DBManager.validAPI before the POST.
    if (this@MainActivity.isFinishing || this@MainActivity.isDestroyed) {
      return
    }

    if (!AppUtil.isNetworkConnect(this@MainActivity)) {
      return
    }

    ServiceManager.login(this@MainActivity, Method.POST, DBManager.validAPI(api), requestParams, object : ServiceManager.OnLoginRequestListener {
      override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
      }

      override fun onResponse(
          isSuccess: Boolean,
          message: String?,
          errorCode: Int?,
          statusCode: Int?,
          itemObj: ItemUser?
      ) {
        try {
          if (this@MainActivity.isDestroyed || this@MainActivity.isFinishing
          ) {
            return
          }

          if (isSuccess && itemObj != null) {
            // region LOGGED IN THEN UPDATE USER INTERACTIVE FOR AVATAR AND BUTTON
            this@MainActivity.runOnUiThread {
              this@MainActivity.initUserAvatar()
            }
            // endregion LOGGED IN THEN UPDATE USER INTERACTIVE FOR AVATAR AND BUTTON
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

    })
  }

  /**
   * Forwards the live status to every NewsFragment in the pager; currently only the home page at
   * index 0 is one. Each call is wrapped on its own, so one failure does not stop the rest. Does
   * nothing before the pager exists.
   */
  fun updateInteractiveLiveStatus(isLive: Boolean) {
    if (this@MainActivity.isDestroyed || this@MainActivity.isFinishing || fragmentList.isEmpty() ||
      viewPagerAdapter == null
    ) {
      return
    }

    fragmentList.forEach { newsViewPagerItem ->
      if (newsViewPagerItem is NewsFragment) {
        try {
          newsViewPagerItem.updateInteractiveLiveStatus(isLive)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  private fun checkButtonTabLiveHeight() {
  }

  private fun startLightSweepShine() {
  }

  private fun setTabMainBgColor() {

  }

  /**
   * Opens the left drawer from the start edge if it is closed and closes it if it is open.
   */
  fun toggleLeftMenu() {
    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
      binding.drawerLayout.closeDrawer(GravityCompat.START)
    } else {
      binding.drawerLayout.openDrawer(GravityCompat.START)
    }
  }

  private fun checkShowIcon() {

  }

  // endregion CUSTOM METHOD

  // region INTERACTIVE
  fun checkShowButtonLogout() {
  }

  fun showInteractive() {

  }

  private fun initUserAvatar() {

  }
  // endregion INTERACTIVE
}
