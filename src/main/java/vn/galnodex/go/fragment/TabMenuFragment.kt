/*
 * Builds a side menu that shows either the signed-in user's name or login and register buttons,
 * then loads a category list from the server into a three-column grid. It also opens bottom-sheet
 * dialogs for account actions and utilities. onViewCreated runs initUI, initData and initControl
 * in that order, and initData reads DBManager.itemUser before it requests the categories. The
 * request callback goes through handleData, which appends to itemList and then either refreshes
 * the current adapter or builds the grid on the UI thread. Failures go through setEmptyData, which
 * shows a message the user can tap to retry, and myHttpRequest holds the in-flight request so it
 * can be cancelled.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import it.sephiroth.android.library.xtooltip.Tooltip
import vn.go.fenvibex.fragment.car.CarFragment
import vn.go.fenvibex.fragment.gold.GoldFragment
import vn.go.fenvibex.fragment.weather.WeatherFragment
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.CategoryTextAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentTabMenuBinding
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SpacesItemDecoration

class TabMenuFragment : BaseFragment() {
    private var _binding: FragmentTabMenuBinding? = null
    private var adapter: CategoryTextAdapter? = null
    /**
     * Backing list shared with the adapter. The adapter is built over this same list, so items
     * added later show up after notifyDataSetChanged without creating a new adapter.
     */
    private val itemList = ArrayList<ItemCategory>()

    private var isLoading = false

    /**
     * Assigned in onPreRequest. It is cancelled before each new category request and again in
     * onDetach.
     */
    private var myHttpRequest: MyHttpRequest? = null

    /**
     * Only valid once onCreateView has assigned _binding. Reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(): TabMenuFragment {
            val fragment = TabMenuFragment()
            // An empty Bundle is attached, so arguments is non-null for instances made through
            // this factory.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())

        _binding = FragmentTabMenuBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore, the old adapter is dropped and the list is emptied. Without this, handleData
        // would find a non-null adapter and only call notify, so it would never attach an adapter
        // to the newly inflated RecyclerView.
        if (savedInstanceState != null) {
            itemList.clear()
            adapter?.notifyDataSetChanged()
            adapter = null
        }
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        AppUtil.setRound(requireContext(), binding.buttonLogin)
        AppUtil.setRound(requireContext(), binding.buttonRegister)
        AppUtil.setProgressBarColor(binding.progressBar)
        initTheme()

        AppUtil.setRound(requireContext(), binding.buttonWeather)
        AppUtil.setRound(requireContext(), binding.buttonGoldPrice)
        AppUtil.setRound(requireContext(), binding.buttonCarPrice)
    }

    private fun initTheme() {
        AppUtil.setTextColorTheme(binding.textCategoryHeader)
        AppUtil.setTextColorTheme(binding.textUtilityHeader)
    }

    private fun initData() {
        initUserInfo()

        getData()
    }

    /**
     * Public because dismissing the login or register dialogs and logging out all call it again.
     * For example, a user with fullName "" and userName "abc" is shown as "abc", and if userName
     * is also null an empty name is shown.
     */
    fun initUserInfo() {
        val itemUser = DBManager.itemUser
        if (itemUser == null) {
            binding.buttonLogout.visibility = View.GONE
            binding.textFullName.visibility = View.GONE
            binding.textChangePassword.visibility = View.GONE
            binding.layoutLogin.visibility = View.VISIBLE
            return
        }
        binding.layoutLogin.visibility = View.GONE
        binding.textChangePassword.visibility = View.VISIBLE
        binding.buttonLogout.visibility = View.VISIBLE
        if (itemUser.fullName.isNullOrEmpty()) {
            binding.textFullName.text = itemUser.userName ?: ""
        } else {
            binding.textFullName.text = itemUser.fullName
        }
        binding.textFullName.visibility = View.VISIBLE
    }

    private fun getData() {
        // When offline, the error message is shown and no request is made, so the progress bar is
        // never turned on.
        if (!AppUtil.isNetworkConnect(requireContext())) {
            setEmptyData(getString(R.string.msg_network_error))
            return
        }

        binding.progressBar.visibility = View.VISIBLE
        // Cancels any earlier request before a new one starts. This covers the retry tap on
        // textNotify, so two responses do not both append to itemList.
        myHttpRequest?.cancel()
        ServiceManager.getCategoryList(
            requireContext(),
            DBManager.validAPI("v1/home/menu"),
            null,
            object : ServiceManager.OnCategoryRequestListener {
                // Receives the request handle before the call runs, which lets onDetach or a later
                // getData cancel it.
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@TabMenuFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    serverCode: Int?,
                    statusCode: Int?,
                    tmpItemList: ArrayList<ItemCategory>?
                ) {
                    handleData(isSuccess, message, tmpItemList)
                }
            })
    }

    /**
     * Checks run in a fixed order: detached, then failure, then a null or empty list. Only a
     * successful, non-empty result reaches the grid. The UI work is wrapped in runOnUiThread, so
     * it is applied on the main thread whichever thread calls this.
     */
    private fun handleData(isSuccess: Boolean, message: String?, tmpItemList: ArrayList<ItemCategory>?) {
        if (isDetached) {
            return
        }
        if (!isSuccess) {
            setEmptyData(message)
            return
        }
        // A successful response with no items is treated like an error and shows the empty-data
        // message.
        if (tmpItemList.isNullOrEmpty()) {
            setEmptyData(requireContext().getString(R.string.msg_empty_data))
            return
        }
        // The items are appended on the calling thread, before the UI work is queued. The existing
        // adapter sees them when it is notified.
        itemList.addAll(tmpItemList)
        try {
            activity?.runOnUiThread {
                try {
                    // An adapter already exists and shares itemList, so refreshing it and hiding
                    // the progress bar is all that is needed.
                    if (adapter != null) {
                        adapter?.notifyDataSetChanged()
                        binding.progressBar.visibility = View.GONE
                        return@runOnUiThread
                    }
                    // The span count of 3 must match the 3 passed to SpacesItemDecoration, or the
                    // spacing will not line up with the columns.
                    val layoutManager = GridLayoutManager(this@TabMenuFragment.requireContext(), 3)
                    this@TabMenuFragment.binding.recyclerView.visibility = View.VISIBLE
                    this@TabMenuFragment.binding.recyclerView.layoutManager = layoutManager
                    this@TabMenuFragment.binding.recyclerView.setHasFixedSize(true)
                    this@TabMenuFragment.binding.recyclerView.setItemViewCacheSize(10)

                    val spacingInPixel = resources.getDimensionPixelSize(R.dimen.space_item)

                    adapter = CategoryTextAdapter(this@TabMenuFragment.requireContext(), itemList)
                    // Adds the spacing decoration only when the RecyclerView has none yet.
                    // Rebuilding the grid on the same view would otherwise add the spacing twice.
                    if (binding.recyclerView.itemDecorationCount == 0) {
                        binding.recyclerView.addItemDecoration(
                            SpacesItemDecoration(
                                spacingInPixel,
                                3
                            )
                        )
                    }
                    this@TabMenuFragment.binding.recyclerView.adapter = adapter
                    adapter?.onItemClickListener = object : CategoryTextAdapter.OnItemClickListener {
                        override fun onClick(item: ItemCategory) {
                            // Clicks do nothing unless the host is MainActivity. Otherwise the
                            // menu is closed and then the tab for the chosen category is selected.
                            if (!(requireActivity() is MainActivity)) {
                                return
                            }
                            (requireActivity() as MainActivity).toggleLeftMenu()
                            (requireActivity() as MainActivity).checkSelectedMainTab(item)
                        }
                    }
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
     * A null message changes nothing on screen. For example, a failure with a null message leaves
     * the progress bar visible.
     */
    private fun setEmptyData(message: String?) {
        if (message == null) {
            return
        }
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initControl() {
        // Tapping the error text hides it and runs the request again, including the network check.
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            getData()
        }
        binding.buttonLogin.setOnClickListener {
            // Dismissing the dialog refreshes the user section, so a successful login swaps the
            // login buttons for the name and logout controls.
            val dialogFragment: LoginFragment = LoginFragment.newInstance()
            dialogFragment.onDialogListener = object : OnDialogListener {
                override fun onDismiss() {
                    super.onDismiss()
                    // Skips the UI refresh if the fragment has been detached while the dialog was
                    // open.
                    if (isDetached) {
                        return
                    }
                    initUserInfo()
                }
            }
            AppUtil.showBottomSheetDialog(this, dialogFragment)
        }
        binding.buttonRegister.setOnClickListener {
            // Uses the same dialog as login but created with 2, and it refreshes the user section
            // on dismiss in the same way.
            val dialogFragment: LoginFragment = LoginFragment.newInstance(2)
            dialogFragment.onDialogListener = object : OnDialogListener {
                override fun onDismiss() {
                    super.onDismiss()
                    if (isDetached) {
                        return
                    }
                    initUserInfo()
                }
            }
            AppUtil.showBottomSheetDialog(this, dialogFragment)
        }
        binding.buttonLogout.setOnClickListener {
            AppUtil.showDialog(requireContext(),
                true,
                R.string.logout,
                R.string.logout_msg,
                R.string.close,
                R.string.exit,
                object : OnDialogButtonListener {
                    // The left (close) button only dismisses the dialog and logs nothing out.
                    override fun onLeftButtonClick() {
                    }

                    // Clears the in-memory user and saves an empty access token, then refreshes
                    // the UI to the logged-out state. Last, it signs out of Firebase and, only
                    // when a current Facebook access token exists, logs out of Facebook.
                    override fun onRightButtonClick() {
                        DBManager.itemUser = null
                        DBManager.saveAccessToken(requireContext(), "")
                        initUserInfo()
                        Firebase.auth.signOut()

                        val accessToken = AccessToken.getCurrentAccessToken()
                        if (accessToken != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                })
        }
        binding.textChangePassword.setOnClickListener {
            // Created with 4 and given no dismiss listener, so the user section is not refreshed
            // afterwards.
            val dialogFragment: LoginFragment = LoginFragment.newInstance(4)
            AppUtil.showBottomSheetDialog(this, dialogFragment)
        }
        // Show the button label as a tooltip on long press
        binding.buttonLogout.setOnLongClickListener { view ->
            AppUtil.showTooltip(
                requireContext(),
                view,
                getString(R.string.logout),
                Tooltip.Gravity.LEFT
            )
            // Returning true consumes the long press, so the logout click listener does not also
            // fire.
            true
        }

        // The categories header opens every category as a grid
        binding.textCategoryHeader.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, CategoryFragment.newInstance())
        }
        binding.buttonWeather.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, WeatherFragment.newInstance())
        }
        binding.buttonGoldPrice.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, GoldFragment.newInstance(getString(R.string.item_gold_price)))
        }
        binding.buttonCarPrice.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, CarFragment.newInstance(getString(R.string.item_car_price)))
        }
    }

    override fun broadcastData(type: String?) {
    }

    /**
     * Only the two header text colors are reapplied. The rounded button styling from initUI is not
     * redone.
     */
    override fun changeTheme() {
        initTheme()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels a request still in flight when the fragment leaves its activity. handleData also
        // returns early once the fragment is detached.
        myHttpRequest?.cancel()
    }
}
