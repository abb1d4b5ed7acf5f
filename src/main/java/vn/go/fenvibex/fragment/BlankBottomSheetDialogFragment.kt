/*
 * Shows a bottom sheet that keeps an optional type string from its arguments and opens fully
 * expanded.
 */
package vn.go.fenvibex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.go.fenvibex.R
import vn.go.fenvibex.service.MyHttpRequest

class BlankBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * The type goes in under the TYPE key and may be null; onCreate reads it back from the
         * same key.
         */
        fun newInstance(type: String? = null) =
                BlankBottomSheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("TYPE", type)
                    }
                }
    }

    private var type:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive recreation, so type is restored from them rather than kept only in the
        // instance.
        arguments?.let {
            type = it.getString("TYPE")
        }
    }

    private var myHttpRequest: MyHttpRequest? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weather_location_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Set here because DialogFragment shows its dialog later, in onStart, so the listener
            // is in place before the first show.
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                if (bottomSheet != null) {
                    // The behavior comes from the container view that BottomSheetDialog wraps
                    // around this fragment's layout, and it is only set once the dialog has shown.
                    bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
                    bottomSheetBehavior?.apply {
                        // Expanded with skipCollapsed means the sheet opens at full height and a
                        // downward drag hides it instead of stopping at the collapsed height.
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        isDraggable = true
                    }
                }
            }
        }
        initData()
        initControl()
    }

    private var isLoading = false
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private fun initData() {
    }

    private fun initControl() {
    }

}
