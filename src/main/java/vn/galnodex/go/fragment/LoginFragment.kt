/*
 * Shows a full-height bottom sheet where the user signs in or registers by phone number and
 * password, or signs in through Facebook or Google. Every path builds a RequestParams map and ends
 * in requestLoginSocial, which posts it to an endpoint through ServiceManager. handleData then
 * reads the returned ItemUser: it saves the auto-login choice, sends an "ACTION_LOGIN" broadcast
 * and closes the sheet. formType holds which form is on screen, and handleSwitchForm toggles it
 * together with the visible fields and labels.
 */
package vn.galnodex.go.fragment

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentLoginBinding
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.model.ItemUser
import vn.galnodex.go.service.LoginGoogleManager
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.ToastType

class LoginFragment : BaseBottomSheetDialogFragment() {

    /**
     * Holds the view binding from onCreateView; binding assumes it is set, so binding is only safe
     * to use between view creation and teardown.
     */
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in initData and passed to the Facebook LoginManager in loginFacebook, so initData
     * must run before the Facebook button can be tapped.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var auth: FirebaseAuth
    /**
     * The in-flight request handed over by onPreRequest, kept so onDetach can cancel it.
     */
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Created on the first Google login and reused for every later attempt.
     */
    private var loginGoogleManager: LoginGoogleManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a "type" argument is present it overrides the default of 1; onViewCreated later
        // reads it to pick the first form.
        arguments?.let { data ->
            submitType = data.getInt("type")
        }
    }

    /**
     * The form requested by the caller, compared with TYPE_REGISTER once in onViewCreated.
     */
    private var submitType: Int = 1
    /**
     * The form now on screen; handleConfirm and handleSwitchForm branch on it.
     */
    private var formType: Int = TYPE_LOGIN

    private val launcherLoginPhone: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Runs only on RESULT_OK; any other result code leaves the sheet as it was.
                Loggers.e("Login_Phone_onActivityResult", "---- ok -----")
                // Does nothing when DBManager.itemUser is null. Otherwise the stored name, avatar
                // and email go to the update endpoint through the same request and response
                // handling as a login.
                DBManager.itemUser?.let { user ->
                    val requestParams = RequestParams()
                    requestParams.put("full_name", "${user.fullName}")
                    requestParams.put("avatar", "${user.avatar}")
                    requestParams.put("email", "${user.email}")
                    requestLoginSocial(requestParams, "v1/user/update")
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the dialog is shown, so the sheet opens fully expanded. With
        // skipCollapsed and dragging disabled it cannot be swiped to a half or closed state.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout? = d.findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let { bottomView ->
                val behavior: BottomSheetBehavior<FrameLayout?> = BottomSheetBehavior.from(bottomView)
                behavior.state = STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }
        }
        // Acts only on key-up. The back key is consumed only when onBack returns false, and every
        // other key is passed on.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent? ->
            if (keyEvent?.action == KeyEvent.ACTION_UP) {
                return@OnKeyListener if (i == KeyEvent.KEYCODE_BACK && !onBack()) {
                    true
                } else false
            }
            false
        })
        initUI()
        initData()
        initControl()
        // formType always starts as TYPE_LOGIN, so this toggles to the register form exactly when
        // the caller asked for TYPE_REGISTER. Any other value keeps the login form.
        if (submitType == TYPE_REGISTER && formType == TYPE_LOGIN) handleSwitchForm()
    }

    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle.text = "Đăng nhập"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.setRound(requireContext(), binding.buttonConfirm)
        AppUtil.setRound(requireContext(), binding.buttonSubtitle)
        AppUtil.setRound(requireContext(), binding.buttonLoginGoogle)
        AppUtil.setRound(requireContext(), binding.buttonLoginFacebook)
        AppUtil.setRound(requireContext(), binding.buttonForgotPassword, R.dimen.dimen_3)
    }

    private fun initData() {
        auth = Firebase.auth
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * A failed request shows the server message. A successful one counts as a login only when the
     * returned user has a non-empty access token; otherwise a missing-data or missing-token
     * message is shown and the sheet stays open.
     */
    private fun handleData(isSuccess: Boolean, message: String?, errorCode: Int?, itemObj: ItemUser?) {
        if (isSuccess) {
            if (itemObj == null) {
                showMessage(getString(R.string.msg_empty_data))
            } else {
                if (!itemObj.accessToken.isNullOrEmpty()) {
                    // The remember checkbox is read even when the register form has hidden it, so
                    // its last checked state decides auto-login after a registration.
                    DBManager.saveAutoLogin(requireContext(), binding.checkboxRemember.isChecked)
                    AppUtil.sendBroadcast(requireContext(), "ACTION_LOGIN")
                    dismiss()
                } else {
                    showMessage(getString(R.string.msg_token_not_found))
                }
            }
        } else {
            showMessage(message)
        }
    }

    private fun showMessage(message: String?) {
        // Callers include network callbacks, so the dialog is posted to the UI thread. It does
        // nothing if the fragment has no activity.
        activity?.runOnUiThread {
            AppUtil.showDialog(requireContext(), false, null, message, R.string.close, null, object : OnDialogButtonListener {
                override fun onDismiss() {
                    super.onDismiss()
                }

                override fun onLeftButtonClick() {
                }

                override fun onRightButtonClick() {
                }

            })
        }
    }

    private fun loginFacebook() {
        val loginManager = LoginManager.getInstance()
        // Registers the callback on the shared LoginManager each time; only onSuccess continues,
        // into the Firebase exchange.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                handleFacebookAccessToken(result.accessToken)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                error.printStackTrace()
            }
        })
        loginManager.logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile", "read_insights"))
    }

    private fun handleFacebookAccessToken(token: AccessToken) {
        // Turns the Facebook token into a Firebase credential, so the profile fields below come
        // from the Firebase user rather than from Facebook directly.
        val credential: AuthCredential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential).addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                val user: FirebaseUser? = auth.currentUser
                val fullName = user?.displayName
                val email = user?.email
                val photoUrl = user?.photoUrl
                val uid = user?.uid
                val providerId = user?.providerId
                Loggers.e("Login_Facebook", "success: $fullName, $email, $photoUrl, $uid, $providerId")
                val requestParams = RequestParams()
                // social_id is the Facebook user id from the token, not the Firebase uid that is
                // logged just above.
                requestParams.put("social_id", token.userId)
                requestParams.put("full_name", user?.displayName ?: "")
                requestParams.put("type", "facebook")
                requestParams.put("email", user?.email ?: "")
                // The token is appended as an access_token query parameter so the avatar link can
                // be loaded; without a photo, an empty string is sent.
                requestParams.put("avatar", if (photoUrl != null) "${photoUrl}?access_token=${token.token}" else "")
                requestLoginSocial(requestParams)
            } else {
                Loggers.e("Login_Facebook", "signInWithCredential:failure :" + task.exception)
                activity?.runOnUiThread {
                    AppUtil.showDialog(requireContext(), getString(R.string.msg_can_not_login))
                }
            }
        }
    }

    private fun loginGoogle() {
        if (loginGoogleManager == null) {
            loginGoogleManager = LoginGoogleManager(requireActivity(), object : LoginGoogleManager.LoginListener {
                override fun onResult(firebaseUser: LoginGoogleManager.ItemFirebaseUser?) {
                    // Ignores the result once the fragment is detached, because the listener can
                    // outlive the view.
                    if (isDetached) return
                    if (firebaseUser == null) {
                        activity?.runOnUiThread {
                            AppUtil.showDialog(requireContext(), "Đăng nhập lỗi. Vui lòng thử lại.")
                        }
                        return
                    }
                    val requestParams = RequestParams()
                    requestParams.put("social_id", firebaseUser.id)
                    requestParams.put("full_name", firebaseUser.displayName ?: "")
                    requestParams.put("type", "google")
                    requestParams.put("email", firebaseUser.email ?: "")
                    requestParams.put("avatar", firebaseUser.photoUrl?.toString() ?: "")
                    Loggers.e("Login_Google Class", requestParams.toJson())
                    try {
                        activity?.runOnUiThread {
                            // Posted to the UI thread because requestLoginSocial reads the context
                            // and shows the loading dialog.
                            requestLoginSocial(requestParams)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        loginGoogleManager?.login()
    }

    private fun loginPhone(bundle: Bundle? = null) {
    }

    /**
     * The shared sender for every login, register and update request; api defaults to the social
     * login endpoint. It returns silently when the fragment is not attached, and shows a network
     * error without sending when there is no connection.
     */
    private fun requestLoginSocial(requestParams: RequestParams, api: String = "v1/user/social") {
        if (isDetached || !isAdded) return
        val context = requireContext()
        if (!AppUtil.isNetworkConnect(context)) {
            showMessage(getString(R.string.msg_network_error))
            return
        }
        AppUtil.showLoadingDialog(context, false)
        ServiceManager.login(context, Method.POST, DBManager.validAPI(api), requestParams, object : ServiceManager.OnLoginRequestListener {
            override fun onPreRequest(request: MyHttpRequest?) {
                // Stored so that detaching mid-request cancels it.
                myHttpRequest = request
            }

            override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemObj: ItemUser?) {
                try {
                    // Responses that arrive after the fragment has gone are dropped, and the
                    // loading dialog is left as it is.
                    if (isDetached || !isAdded) return
                    activity?.runOnUiThread { AppUtil.hideLoadingDialog() }
                    handleData(isSuccess, message, errorCode, itemObj)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun loginForm() {
        // The phone field is sent as "username". Input is trimmed first, so "  abc " becomes "abc"
        // (3 characters) and fails the 4-character password check.
        val email = binding.editPhone.text.toString().trim()
        val password = binding.editPassword.text.toString().trim()
        if (!AppUtil.isValidPhone(email)) {
            AppUtil.showToastMessage(requireContext(), "Số điện thoại không hợp lệ", ToastType.ERROR)
            return
        }
        if (password.length < 4) {
            AppUtil.showToastMessage(requireContext(), "Mật khẩu quá ngắn", ToastType.ERROR)
            return
        }
        val requestParams = RequestParams()
        requestParams.put("username", email)
        requestParams.put("password", password)
        requestLoginSocial(requestParams, "v1/user/login")
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The name needs at least 5
     * characters after trimming, then a valid phone number, then a password of at least 4
     * characters, then a matching confirmation.
     */
    private fun register() {
        val fullName = binding.editFulName.text.toString().trim()
        val email = binding.editPhone.text.toString().trim()
        val password = binding.editPassword.text.toString().trim()
        val passwordConfirm = binding.editConfirmPassword.text.toString().trim()
        if (fullName.length < 5) {
            AppUtil.showToastMessage(requireContext(), "Họ và tên không hợp lệ", ToastType.ERROR)
            return
        }
        if (!AppUtil.isValidPhone(email)) {
            AppUtil.showToastMessage(requireContext(), "Số điện thoại không hợp lệ", ToastType.ERROR)
            return
        }
        if (password.length < 4) {
            AppUtil.showToastMessage(requireContext(), "Mật khẩu quá ngắn", ToastType.ERROR)
            return
        }
        if (password != passwordConfirm) {
            AppUtil.showToastMessage(requireContext(), "Xác nhận mật khẩu không đúng", ToastType.ERROR)
            return
        }
        val requestParams = RequestParams()
        requestParams.put("full_name", fullName)
        requestParams.put("username", email)
        requestParams.put("password", password)
        // The password is sent as confirm_password; the check above has already made the two
        // equal.
        requestParams.put("confirm_password", password)
        requestLoginSocial(requestParams, "v1/user/register")
    }

    private fun handleConfirm() {
        // Any formType other than login or register does nothing.
        if (formType == TYPE_LOGIN) {
            loginForm()
        } else if (formType == TYPE_REGISTER) {
            register()
        }
    }

    private fun handleSwitchForm() {
        // Each branch flips formType and swaps the visible fields and labels together, so the form
        // shown always matches what handleConfirm will submit.
        when (formType) {
            TYPE_LOGIN -> {
                formType = TYPE_REGISTER
                binding.layoutRemember.visibility = View.GONE
                binding.textHeaderSubTitle.text = "Đăng ký để cập nhật\ntin tức mới nhất"
                binding.editFulName.visibility = View.VISIBLE
                binding.editConfirmPassword.visibility = View.VISIBLE
                binding.buttonConfirm.text = "Đăng ký tài khoản"
                binding.buttonSubtitle.text = "Đăng nhập"
            }
            TYPE_REGISTER -> {
                formType = TYPE_LOGIN
                binding.layoutRemember.visibility = View.VISIBLE
                binding.textHeaderSubTitle.text = "Đăng nhập để cập nhật\ntin tức mới nhất"
                binding.editFulName.visibility = View.GONE
                binding.editConfirmPassword.visibility = View.GONE
                binding.buttonConfirm.text = "Đăng nhập"
                binding.buttonSubtitle.text = "Đăng ký tài khoản mới"
            }
        }
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            // The sheet closes only when onBack agrees; the current onBack always does.
            if (!onBack()) return@setOnClickListener
            dismiss()
        }
        binding.buttonLoginFacebook.setOnClickListener {
            // Each action button disables itself for 1000 ms so that repeated taps cannot start a
            // second login or a second form switch.
            it.isEnabled = false
            loginFacebook()
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 1000)
        }
        binding.buttonLoginGoogle.setOnClickListener {
            it.isEnabled = false
            loginGoogle()
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 1000)
        }
        binding.buttonConfirm.setOnClickListener {
            it.isEnabled = false
            handleConfirm()
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 1000)
        }
        binding.buttonSubtitle.setOnClickListener {
            it.isEnabled = false
            handleSwitchForm()
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 1000)
        }
        binding.buttonForgotPassword.setOnClickListener {
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels any request still in flight so its response is not handled after detach.
        myHttpRequest?.let { http ->
            http.cancel()
        }
    }

    private fun onBack(): Boolean {
        return true
    }

    companion object {
        /**
         * Values shared by submitType and formType; only TYPE_LOGIN and TYPE_REGISTER are used as
         * forms in this class.
         */
        const val TYPE_LOGIN = 1
        const val TYPE_REGISTER = 2
        const val TYPE_FORGOT_PASSWORD = 3
        const val TYPE_CHANGE_PASSWORD = 4

        /**
         * The "type" key is left out when type is null, so getInt in onCreate reads 0, which is
         * neither constant, and the login form is shown.
         */
        fun newInstance(type: Int? = TYPE_LOGIN): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            type?.let {
                args.putInt("type", it)
            }
            fragment.arguments = args
            return fragment
        }
    }


}
