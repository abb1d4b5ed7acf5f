/*
 * Base bottom sheet that tells an optional listener when its dialog is created and when it is
 * dismissed. It also adds itself to the fragment manager with a commit that tolerates state loss,
 * replacing the default show.
 */
package vn.galnodex.go.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.galnodex.go.listener.OnDialogListener

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    var onDialogListener: OnDialogListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (onDialogListener != null) {
            onDialogListener?.onDismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (onDialogListener != null) {
            // onShow fires when the dialog object is built, which happens before the dialog is
            // actually displayed.
            onDialogListener?.onShow()
        }
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss lets show run after the host has saved its state, but the add is not
        // kept if that state is later restored.
        transaction.commitAllowingStateLoss()
    }
}
