/*
 * A full-height bottom-sheet profile screen that shows the current user's name, email and avatar,
 * the app version with an optional update notice, and a menu whose rows open other bottom sheets.
 * onViewCreated locks the sheet open and then runs initUI, initData and initControl in that order;
 * initData ends in initUserInfo, which redraws the user section from DBManager.itemUser. That
 * redraw runs again when the login or account sheet is dismissed, after logout, and on an
 * ACTION_LOGIN broadcast. The receiver for that broadcast is registered in onResume and
 * unregistered in onDetach. Several rows block a second tap for a short delay so one tap opens one
 * sheet.
 */
package vn.galnodex.go.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentUserBinding
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.service.MyHttpRequest

class UserFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentUserBinding? = null
    /**
     * Non-null accessor for _binding; it throws if read before onCreateView assigns _binding, so
     * every init method and callback needs the view to exist.
     */
    private val binding get() = _binding!!

    /**
     * Holds the receiver between registerBroadCast and unRegisterBroadcast; null means this
     * fragment has none to unregister.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    private var myHttpRequest: MyHttpRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        AppUtil.setLocale(requireContext())
        _binding = FragmentUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs when the dialog is shown, after the sheet container exists; if
        // design_bottom_sheet is not found the sheet keeps its default behaviour.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With skipCollapsed set and dragging off, the sheet opens at full height and cannot
            // be swiped to a collapsed or hidden state, so it closes through dismiss() from the
            // back button.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        // initData calls initUserInfo, which writes to views styled by initUI, so initUI has to
        // run first.
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle.text = "Cá nhân"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.loadImageHeader(requireContext(), binding.imageHeader)
        AppUtil.setRound(requireContext(), binding.layoutMenuContent, R.dimen.dimen_10)

        AppUtil.setRound(requireContext(), binding.textFullName, R.dimen.dimen_5)

        binding.layoutActionbar.layoutActionbarRightButton.visibility = View.VISIBLE
    }

    private fun initData() {
        binding.textVersion.text =
            "Phiên bản ứng dụng: ${AppUtil.getPackageInfo(requireContext()).versionName}"

        // The update notice needs a config versionCode, a non-empty url and a versionCode above
        // the installed one: installed 12 with config 13 shows the notice and makes the version
        // row open the url, while 13 with 13 leaves it hidden and the row without a click action.
        DBManager.itemAppConfig?.let {
            val version = it.version
            if (version?.versionCode != null) {
                if (version.url != null && version.url!!.isNotEmpty()) {
                    if (AppUtil.getVersionCode(requireContext()) < version.versionCode!!) {
                        binding.textNotifyUpdate.visibility = View.VISIBLE
                        binding.layoutVersion.setOnClickListener {
                            AppUtil.openLink(requireContext(), version.url)
                        }
                    }
                }
            }
        }

        initUserInfo()
    }

    private fun showHideImageShare() {
        DBManager.itemUser?.let {
        } ?: kotlin.run {
        }
    }

    /**
     * Public so other code can trigger a redraw. It returns at once when the fragment is not
     * added, since requireActivity and requireContext would throw. It also has MainActivity
     * refresh its logout button, then fills the views from DBManager.itemUser: with no user it
     * shows the sign-in label and ic_user, otherwise the name, email and avatar with
     * img_logo_round.
     */
    fun initUserInfo() {
        if (!isAdded)
            return
        if (requireActivity() is MainActivity)
            (requireActivity() as MainActivity).checkShowButtonLogout()
        val itemUser = DBManager.itemUser
        showHideImageShare()
        if (itemUser == null) {
            binding.layoutActionbar.buttonLogout.visibility = View.GONE
            binding.textEmail.visibility = View.GONE
            binding.textFullName.text = "Đăng nhập"
            AppUtil.loadImageAvatar(
                requireContext(),
                binding.imageAvatar,
                R.drawable.ic_user
            )
        } else {
            binding.layoutActionbar.buttonLogout.visibility = View.VISIBLE

            // A null fullName shows as an empty name rather than the text "null".
            binding.textFullName.text = itemUser.fullName ?: ""

            // The email row shows only for a non-empty value that is not the literal string
            // "null"; any other value hides it.
            if (itemUser.email != null && !itemUser.email.isNullOrEmpty() && itemUser.email != "null") {
                binding.textEmail.text = itemUser.email
                binding.textEmail.visibility = View.VISIBLE
            } else
                binding.textEmail.visibility = View.GONE

            val avatar = itemUser.avatar
            AppUtil.loadImageAvatar(
                requireContext(),
                binding.imageAvatar,
                avatar,
                true,
                R.drawable.img_logo_round
            )
        }
    }

    /**
     * Opens LoginFragment and redraws the user section when it is dismissed, so a successful login
     * shows at once; the isAdded check skips the redraw if this fragment is gone by then.
     */
    private fun login() {
        val fragment = LoginFragment.newInstance()
        fragment.onDialogListener = object : OnDialogListener {
            override fun onDismiss() {
                super.onDismiss()
                if (!isDetached && isAdded)
                    initUserInfo()
            }

        }
        AppUtil.showBottomSheetDialog(this, fragment)
    }

    /**
     * Calling unRegisterBroadcast first leaves the field null, so the check below always passes
     * and repeated onResume calls replace the receiver instead of stacking a second one.
     */
    private fun registerBroadCast() {
        unRegisterBroadcast()
        if (broadcastReceiver == null) {
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        val action: String? = intent.action
                        if (action != null && action.isNotEmpty()) {
                            // Exceptions from initUserInfo, such as reading the binding after the
                            // view is gone, are caught and printed so the broadcast does not crash
                            // the app.
                            if (action == "ACTION_LOGIN") {
                                try {
                                    initUserInfo()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    }
                }
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("ACTION_LOGIN")

            // API 33 and up takes an export flag. RECEIVER_NOT_EXPORTED accepts this action only from
            // within the app.
            if (Build.VERSION.SDK_INT >= 33) {
                if (activity != null)
                    requireActivity().registerReceiver(
                        broadcastReceiver,
                        intentFilter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
            } else {
                activity?.registerReceiver(broadcastReceiver, intentFilter)
            }
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered with that activity; the catch
     * still lets the field be cleared so the next registration starts fresh.
     */
    private fun unRegisterBroadcast() {
        if (broadcastReceiver != null) {
            try {
                activity?.unregisterReceiver(broadcastReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            broadcastReceiver = null
        }
    }

    /**
     * Teardown happens in onDetach rather than onPause, so the receiver stays active while the
     * fragment is paused but still attached.
     */
    override fun onResume() {
        registerBroadCast()
        super.onResume()
    }

    override fun onDetach() {
        unRegisterBroadcast()
        super.onDetach()
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }

        // The view is disabled for 500 ms so a double tap cannot open two sheets; the delayed
        // re-enable is skipped if the fragment is detached by then.
        binding.textFullName.setOnClickListener {
            it.setEnabled(false)
            val itemUser = DBManager.itemUser
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (isDetached)
                    return@Runnable
                it.isEnabled = true
            }, 500)
            // For a logged-in user, tapping the name opens the account info.
            if (itemUser == null) {
                login()
            } else {
                // Dismissing the account sheet redraws the user section so any change made there
                // shows here; the isAdded check guards against a fragment that is already gone.
                AppUtil.showBottomSheetDialog(this, UserInfoFragment.newInstance(), object : OnDialogListener {
                    override fun onDismiss() {
                        if (!isDetached && isAdded) initUserInfo()
                    }
                })
            }
        }

        binding.buttonComment.setOnClickListener {
            it.setEnabled(false)
            val itemUser = DBManager.itemUser
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (isDetached)
                    return@Runnable
                it.isEnabled = true
            }, 500)
            // Without a user the comment list stays closed; the dialog's right button starts login
            // and its left button only closes the dialog.
            if (itemUser != null) {
                AppUtil.showBottomSheetDialog(this, MyCommentListFragment.newInstance())
            } else {
                AppUtil.showDialog(
                    requireContext(),
                    true,
                    null,
                    "Bạn cần đăng nhập để sử dụng được tính năng này",
                    "Đóng",
                    "Đăng nhập",
                    object : OnDialogButtonListener {
                        override fun onRightButtonClick() {
                            login()
                        }

                        override fun onLeftButtonClick() {
                        }

                    })
            }
        }

        binding.buttonSavedNews.setOnClickListener {
            // Both news rows open SavedNewsFragment and differ only in the screen-type constant
            // passed to it.
            AppUtil.showBottomSheetDialog(this, SavedNewsFragment.newInstance(Constant.SCREEN_TYPE_SAVED_NEWS_LIST))
        }

        binding.buttonViewedNews.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, SavedNewsFragment.newInstance(Constant.SCREEN_TYPE_VIEWED_NEWS_LIST))
        }

        binding.buttonSetting.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, UserSettingFragment.newInstance())
        }

        binding.buttonNotification.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, NotificationFragment.newInstance())
        }

        binding.buttonShare.setOnClickListener {
            AppUtil.shareLinkApp(requireContext())
        }

        binding.imageShareApp.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, WebViewInAppFragment.newInstance("https://broadcaster.example/ads.html"))
        }

        binding.buttonPolicyPrivate.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, WebViewInAppFragment.newInstance("https://app.vendor.example/private/policy.html"))
        }

        binding.layoutActionbar.buttonLogout.setOnClickListener {

            AppUtil.showDialog(
                requireContext(),
                true,
                null,
                "Bạn sẽ không thể sử dụng được một số tính năng sau khi \"Đăng xuất\". Bạn có chắc chắn muốn thực hiện không",
                "Đóng",
                "Đăng xuất",
                object : OnDialogButtonListener {
                    // After DBManager.logoutUser returns, initUserInfo reads DBManager.itemUser
                    // again, so the logout button, email and name update right away.
                    override fun onRightButtonClick() {
                        DBManager.logoutUser(requireActivity())
                        initUserInfo()
                    }

                    override fun onLeftButtonClick() {
                    }

                })
        }

        binding.buttonUtility.setOnClickListener {
            // This row blocks taps through clickable rather than enabled, for 600 ms, and
            // re-enables it without checking whether the fragment is detached.
            it.setClickable(false)
			AppUtil.showBottomSheetDialog(this, UtilFragment.newInstance())
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                it.setClickable(true)
            }, 600)
        }
    }

    companion object {
        /**
         * The arguments Bundle is empty, and onCreate reads no values from it.
         */
        fun newInstance(): UserFragment {
            val fragment = UserFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
