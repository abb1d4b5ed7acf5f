/*
 * Shows the signed-in user's account details in a bottom sheet that opens fully expanded and
 * cannot be dragged, and lets the user rename themselves and change their avatar. onViewCreated
 * stops with an error toast when DBManager.itemUser is null; otherwise it runs initUI, initData
 * and initControl in that order. That order matters because initData creates uploadAvatarUtil, a
 * lateinit field that the avatar button in initControl uses. Edits to the fields re-run
 * validButtonSubmit, which enables submit only for a trimmed name of at least five characters.
 * submit posts only the name, keeps the in-flight request in myHttpRequest so it can be cancelled,
 * and on success stores the new name in DBManager.itemUser and closes the sheet.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentUserInfoBinding
import vn.galnodex.go.listener.OnCancelListener
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.ToastType
import vn.galnodex.go.util.UploadAvatarUtil

class UserInfoFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentUserInfoBinding? = null
    /**
     * Non-null view of _binding, which onCreateView sets; reading it before then throws.
     */
    private val binding get() = _binding!!

    /**
     * Handle of the request in flight, received in onPreRequest; it is cancelled before each new
     * submit, from the loading dialog's cancel callback and in onDetach.
     */
    private var myHttpRequest: MyHttpRequest? = null

    private lateinit var uploadAvatarUtil: UploadAvatarUtil
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentUserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the dialog is shown: it expands the sheet, skips the collapsed state and
        // disables dragging, so a drag gesture cannot collapse or hide it.
        dialog?.setOnShowListener { it ->
            val bottomSheetDialog = it as BottomSheetDialog
            // If the sheet container is not found, the default behavior is kept.
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(
                    R.id.design_bottom_sheet
                ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        // Acts only as a session guard; with no user, no view is filled and no listener is wired.
        val itemUser = DBManager.itemUser ?: run {
            AppUtil.showToastMessage(
                requireContext(),
                "Hết phiên đăng nhập. Vui lòng thoát ra và thử lại",
                toastType = ToastType.ERROR
            )
            return
        }

        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        val binding = binding ?: return
        binding.layoutActionbar.textActionbarTitle.text = "THÔNG TIN TÀI KHOẢN"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.setRound(requireContext(), binding.editFullName)
        AppUtil.setRound(requireContext(), binding.editPhone)
        AppUtil.setRound(requireContext(), binding.editEmail)
        AppUtil.setRound(requireContext(), binding.buttonSubmit)
    }

    private fun initData() {
        initUserInfo()
        // Runs after initUserInfo so the button reflects the loaded name; a stored two-letter name
        // leaves submit disabled until it is edited.
        validButtonSubmit()

        //Change avatar
        uploadAvatarUtil = UploadAvatarUtil(this)
        uploadAvatarUtil.onResultListener = object : UploadAvatarUtil.OnResultListener {
            override fun onSuccess() {
                // The upload result can arrive after the fragment has left its activity, so it is
                // ignored then.
                if (isDetached || activity == null) return

                //Tải lại avatar
                requireActivity().runOnUiThread {
                    AppUtil.loadImageAvatar(
                        requireContext(),
                        binding.imageAvatar,
                        DBManager.itemUser?.avatar,
                        true,
                        R.drawable.img_logo_round
                    )
                }
            }
        }
    }

    private fun initUserInfo() {
        val binding = binding ?: return
        val itemUser = DBManager.itemUser ?: return

        binding.editFullName.setText(itemUser.fullName ?: "")
        // A stored literal "null" string is shown as an empty field, the same as null or "".
        val email = if (itemUser.email.isNullOrEmpty() || itemUser.email.equals("null")) "" else itemUser.email
        binding.editEmail.setText(email ?: "")
        binding.editPhone.setText(itemUser.phone ?: "")
        // The counter shows the length out of 10; a null phone gives "0/10" and a ten-digit number
        // gives "10/10".
        binding.textPhoneCountLength.text = "${itemUser.phone?.length ?: 0}/10"

        //Load avatar
        AppUtil.loadImageAvatar(
            requireContext(),
            binding.imageAvatar,
            itemUser.avatar,
            true,
            R.drawable.img_logo_round
        )
    }

    private fun validButtonSubmit() {
        val fullName = binding.editFullName.text.toString().trim()
        // Only the name decides the button state: "  Minh  " trims to four characters and disables
        // it, while "Nguyen" has six and enables it.
        if (fullName.isEmpty() || fullName.length < 5) {
            binding.buttonSubmit.isEnabled = false
            return
        }
        binding.buttonSubmit.isEnabled = true
    }

    private fun submit() {
        val binding = binding ?: return
        if (!AppUtil.isNetworkConnect(requireContext())) {
            AppUtil.showToastMessage(
                requireContext(),
                getString(R.string.msg_network_error),
                toastType = ToastType.ERROR
            )
            return
        }

        // Cancelling the previous request first prevents two responses from both hiding the dialog
        // and updating the user.
        myHttpRequest?.cancel()
        AppUtil.showLoadingDialog(requireContext(), true, object : OnCancelListener {
            override fun onCancel(isCancel: Boolean) {
                myHttpRequest?.cancel()
            }
        })

        // Only the name goes into the request; the phone and email fields are edited locally but
        // never sent.
        val fullName = binding.editFullName.text.toString().trim()

        val params = RequestParams()
        params.put("name", fullName)

        ServiceManager.requestAPI(
            requireContext(),
            Method.POST,
            params,
            DBManager.validAPI("v1/user/editinfo"),
            object : ServiceManager.OnRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    // Keeps the handle so the cancel paths can reach this request.
                    this@UserInfoFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    response: String?
                ) {
                    // The response is dropped if it arrives after the fragment is detached.
                    if (isDetached || activity == null) return
                    requireActivity().runOnUiThread {
                        AppUtil.hideLoadingDialog()
                        AppUtil.showToastMessage(
                            requireContext(),
                            message,
                            toastType = if (isSuccess) ToastType.SUCCESS else ToastType.ERROR
                        )

                        // On failure the sheet stays open with the loading dialog hidden, so the
                        // user can retry.
                        if (!isSuccess) return@runOnUiThread

                        //Cập nhật thông tin người dùng
                        val userInfo = DBManager.itemUser

                        // The local user is updated only after the server accepts the change,
                        // using the name captured when submit ran, not the current field text.
                        userInfo?.fullName = fullName

                        dismiss()
                    }
                }
            })
    }

    private fun addTextChangeListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any change to any of the three watched fields re-checks the submit button.
                validButtonSubmit()

                //Cập nhật độ dài số điện thoại
                if (editText == binding.editPhone) {
                    val phone = binding.editPhone.text.toString()
                    binding.textPhoneCountLength.text = "${phone.length}/10"
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }

    private fun initControl() {
        val binding = binding ?: return
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }

        binding.viewRoot.setOnClickListener {
            AppUtil.hideKeyboard(requireContext(), binding.editFullName)
        }

        binding.buttonSubmit.setOnClickListener {
            //Chặn click liên tục trong 0.5s
            it.isEnabled = false
            // Re-enables the button after 500 ms to block rapid repeat clicks.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                it.isEnabled = true
            }, 500)

            submit()
        }

        binding.buttonChangeAvatar.setOnClickListener {
            // Depends on initData having already assigned uploadAvatarUtil.
            uploadAvatarUtil.checkPermissionSelectFile()
        }

        addTextChangeListener(binding.editFullName)
        addTextChangeListener(binding.editPhone)
        addTextChangeListener(binding.editEmail)
    }

    override fun onDetach() {
        super.onDetach()

        // Cancelling here stops a late response from reaching a fragment that has no activity.
        myHttpRequest?.cancel()
    }

    companion object {
        /**
         * The arguments bundle is empty, and onCreate reads nothing from it.
         */
        fun newInstance(): UserInfoFragment {
            val fragment = UserInfoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
