/*
 * Shows the user's settings in a bottom sheet and saves each change as it is made. onCreateView
 * sets the locale and inflates the layout, and onViewCreated pins the sheet open when it is shown.
 * It then runs initUI, which fills the views from saved state, and after that initControl, which
 * attaches the listeners. Because the listeners are attached only after the switch and the theme
 * buttons get their starting values, those starting values are not saved again and no broadcast is
 * sent. A theme change is written to preferences and ThemeList.CURRENT_POSITION, then broadcast
 * with ACTION_CHANGE_THEME.
 */
package vn.galnodex.go.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentSettingBinding
import vn.galnodex.go.theme.ThemeList
import vn.galnodex.go.util.SharedPreferencesManager

/**
 * Settings sheet: theme, receiving notifications, app version, share app, and the saved, viewed
 * and comment lists.
 */
class UserSettingFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentSettingBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation so the inflated layout resolves its text after the locale is set.
        AppUtil.setLocale(requireContext())
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fully expanded and not draggable, like the user page it opens from.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, hiding the sheet goes straight to hidden instead of stopping
            // half open.
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        initUI()
        initControl()
    }

    private fun initUI() {
        binding.textActionBarTitle.text = "Cài đặt"
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.root)
        binding.textVersionValue.text = AppUtil.getPackageInfo(requireContext()).versionName
        binding.switchReceiveNotification.isChecked =
            SharedPreferencesManager.isReceiveNotification(requireContext())

        // One button per theme, in ThemeList order, tinted with that theme's colour.
        ThemeList.bgRadioPickTheme.forEachIndexed { position, color ->
            binding.radioGroupPickTheme.addView(RadioButton(requireContext()).apply {
                // RadioGroup records a checked child by its id, so the id is set before adding.
                id = View.generateViewId()
                // Index position of theme_names labels the button, so that array must have at
                // least as many entries as bgRadioPickTheme.
                text = resources.getStringArray(R.array.theme_names)[position]
                buttonTintList = ColorStateList.valueOf(Color.parseColor(color))
                // Only the button at CURRENT_POSITION starts checked; the radio group then
                // unchecks any other button checked later.
                isChecked = position == ThemeList.CURRENT_POSITION
            })
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener { dismiss() }

        binding.radioGroupPickTheme.setOnCheckedChangeListener { group, checkedId ->
            val position = group.indexOfChild(group.findViewById(checkedId))
            // position is -1 when checkedId matches no child, for example after the check is
            // cleared; choosing the current theme again also does nothing here.
            if (position < 0 || position == ThemeList.CURRENT_POSITION) return@setOnCheckedChangeListener
            SharedPreferencesManager.saveTheme(requireContext(), position)
            ThemeList.CURRENT_POSITION = position
            // Only this sheet's own background is redrawn here; other screens learn of the change
            // from the broadcast below.
            AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.root)
            // Open screens repaint themselves through their ACTION_CHANGE_THEME receivers.
            AppUtil.sendBroadcast(requireContext(), Constant.ACTION_CHANGE_THEME)
        }

        binding.switchReceiveNotification.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesManager.setReceiveNotification(requireContext(), isChecked)
        }

        binding.buttonShareApp.setOnClickListener { AppUtil.shareLinkApp(requireContext()) }

        binding.textSavedNews.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, SavedNewsFragment.newInstance(Constant.SCREEN_TYPE_SAVED_NEWS_LIST))
        }

        binding.textViewedNews.setOnClickListener {
            AppUtil.showBottomSheetDialog(this, SavedNewsFragment.newInstance(Constant.SCREEN_TYPE_VIEWED_NEWS_LIST))
        }

        // My comments need a logged-in user; otherwise the login sheet opens.
        binding.textComment.setOnClickListener {
            // DBManager.itemUser is read on each tap, so a login made after this sheet opened is
            // seen on the next tap.
            AppUtil.showBottomSheetDialog(
                this,
                if (DBManager.itemUser != null) MyCommentListFragment.newInstance() else LoginFragment.newInstance()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    companion object {
        fun newInstance() = UserSettingFragment()
    }
}
