/*
 * Base fragment that listens for two in-app broadcast actions on its hosting activity and hands
 * them to subclasses. A theme change calls changeTheme, and a typed broadcast calls broadcastData
 * with the intent's "type" extra. The receiver is registered in onResume and unregistered in
 * onDetach, so it stays active through pause and stop.
 */
package vn.galnodex.go.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    private var broadcastReceiver: BroadcastReceiver? = null

    abstract fun changeTheme()

    abstract fun broadcastData(type: String?)

    private fun registerBroadCast() {
        // Tearing down first leaves broadcastReceiver null, so the check below always passes. A
        // fresh receiver is built on every resume, and repeated resumes never stack receivers.
        unRegisterBroadcast()

        if (broadcastReceiver == null) {
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent != null) {
                        val extras = intent.extras
                        val action = intent.action

                        // Intents without an action are ignored, and actions other than the two
                        // below fall through the when with no effect.
                        if (action.isNullOrEmpty()) return

                        when (action) {
                            "ACTION_CHANGE_THEME" -> {
                                // Exceptions thrown by subclass handlers are printed rather than
                                // propagated out of onReceive.
                                try {
                                    changeTheme()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                            "ACTION_BROADCAST_TYPE" -> {
                                try {
                                    broadcastData(extras?.getString("type"))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("ACTION_CHANGE_THEME")
            intentFilter.addAction("ACTION_BROADCAST_TYPE")

            val mActivity = activity

            // From API 33 a runtime-registered receiver must be declared exported or not exported.
            // There this one is not exported, so these actions are accepted only from within the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (mActivity != null) {
                    mActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                }
            }
            else {
                mActivity?.registerReceiver(broadcastReceiver, intentFilter)
            }
        }
    }

    private fun unRegisterBroadcast() {
        if (broadcastReceiver != null) {
            // Unregistering a receiver the activity does not hold throws; the catch lets the field
            // be cleared regardless.
            try {
                activity?.unregisterReceiver(broadcastReceiver)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            broadcastReceiver = null
        }
    }

    override fun onResume() {
        registerBroadCast()
        super.onResume()
    }

    override fun onDetach() {
        unRegisterBroadcast()
        super.onDetach()
    }
}
