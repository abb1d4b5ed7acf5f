/*
 * Bottom sheet that holds another module's menu fragment. onCreateView sets the locale and
 * inflates a layout with a frameLayout container. onViewCreated opens the sheet fully expanded
 * when it is shown, and puts the menu into that container only on a fresh start. The binding lives
 * only while the view does.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.FragmentBottomSheetDialogBinding
import vn.go.fenvibex.fragment.FrameMenuUtilFragment

/**
 * Utility menu as a sheet: hosts the utility module's menu (FrameMenuUtilFragment) in frameLayout.
 */
class UtilFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentBottomSheetDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded, with no half-height state.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Unlike the settings sheet, dragging is left on, so the user can still drag this
            // sheet down.
            behavior.skipCollapsed = true
        }
        // On restore the child menu comes back with the child fragment manager.
        if (savedInstanceState == null) {
            // The menu is added only on a fresh start, so a restore does not put a second copy
            // into frameLayout.
            AppUtil.showFragment(this, R.id.frameLayout, FrameMenuUtilFragment.newInstance("Tiện ích"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding once the view is destroyed.
        _binding = null
    }

    companion object {
        fun newInstance() = UtilFragment()
    }
}
