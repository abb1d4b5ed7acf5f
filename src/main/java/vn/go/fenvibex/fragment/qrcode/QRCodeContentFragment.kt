/*
 * Live camera QR scanner. Setup sizes a square scan box and registers a delegate on barcodeView. A
 * successful decode vibrates, saves the frame bitmap, opens QrCodeResultFragment as a bottom sheet
 * and pauses the camera. When that sheet detaches, the saved file is deleted and scanning resumes.
 * The shared isResultShowing flag keeps onStart and onResume from restarting the camera while the
 * sheet is open. An empty decode retries after 200 ms. Each lifecycle callback is also forwarded
 * to onLifeCycleListener.
 */
package vn.go.fenvibex.fragment.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.app.Loggers
import vn.go.fenvibex.databinding.FragmentQrCodeContentBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.fragment.qrcode.core.QRCodeView
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.util.ScreenSize

class QRCodeContentFragment : BaseFragment() {
    private var _binding: FragmentQrCodeContentBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, which is why the delayed retry, onStart and
     * onDestroy check _binding first.
     */
    private val binding get() = _binding!!

    private var containerId = 0
    /**
     * Filled in onCreate from the arguments set by newInstance.
     */
    private var statusBarMargin = false

    private var isLoading = false

    private var viewPagerAdapter: ViewStatePagerAdapter? = null

    private var myHttpRequest: MyHttpRequest? = null
    /**
     * True from a successful scan until the result sheet's onDetach, and checked before any camera
     * restart.
     */
    private var isResultShowing = false
    private val fragmentList = ArrayList<Fragment>()

    var onLifeCycleListener: OnLifeCycleListener? = null

    /**
     * Keeps its previous value when saving the bitmap throws.
     */
    private var bitmapPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is notified before the superclass handles each lifecycle step.
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)
        val b = arguments
        if (b != null) {
            statusBarMargin = b.getBoolean(STATUS_BAR_MARGIN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        // Example: a screen width of 1080 gives a 720 x 720 box.
        val rectWidth = ScreenSize(requireContext()).width * 2 / 3
        binding.barcodeView.scanBoxView.setRectWidth(rectWidth)
        binding.barcodeView.scanBoxView.setRectHeight(rectWidth)
    }

    private fun initData() {
        initQrCode()
    }

    private fun initControl() {
    }

    private fun initQrCode() {
        binding.barcodeView.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeSuccess(result: String?, bitmap: Bitmap?) {
                Loggers.e(
                    "onScanQRCodeSuccess", "$result"
                )
                startVibrate()
                // A null or empty result opens no result screen and restarts spotting after 200 ms
                // instead.
                if (!result.isNullOrEmpty()) {
                    try {
                        // The exception is caught so the result still opens even if the image
                        // could not be saved.
                        bitmapPath = AppUtil.saveBitmapToFile(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Loggers.e("bitmapPath", bitmapPath)
                    isResultShowing = true
                    showResultFragment(result, bitmapPath)
                    // Calls this fragment's own onPause to stop the camera and notify the listener
                    // while the sheet is open.
                    this@QRCodeContentFragment.onPause()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // Skips the restart if the fragment was detached or its view destroyed
                            // during the 200 ms wait.
                            if (isDetached || _binding == null) return@postDelayed
                            binding.barcodeView.startSpot()
                        }, 200
                    )
                }
            }

            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
                Loggers.e(
                    "onCameraAmbientBrightnessChanged", "isDark = $isDark"
                )
                // Starts with a newline so it sits on its own line under the existing tip.
                val lightNotEnough =
                    "\n\u00c1nh s\u00e1ng h\u01a1i y\u1ebfu. Vui l\u00f2ng b\u1eadt \u0111\u00e8n flash \u0111\u1ec3 qu\u00e9t t\u1ed1t h\u01a1n"
                val existTip = binding.barcodeView.scanBoxView.tipText

                if (isDark) {

                    // The contains check stops the message from being added twice when several
                    // dark callbacks arrive.
                    if (!existTip.contains(lightNotEnough)) {
                        binding.barcodeView.scanBoxView.tipText =
                            existTip + lightNotEnough
                    }
                } else {
                    if (existTip.contains(lightNotEnough)) {
                        // Keeps only the text before the first occurrence of the message, so
                        // anything appended after it is dropped too.
                        val noDarkTip = existTip.substring(
                            0, existTip.indexOf(lightNotEnough)
                        )
                        binding.barcodeView.scanBoxView.tipText = noDarkTip
                    }
                }
            }

            override fun onScanQRCodeOpenCameraError() {
                Loggers.e(
                    "onScanQRCodeOpenCameraError", "Error opening camera"
                )
            }
        })
    }

    private fun showResultFragment(result: String?, bitmapPath: String?) {
        Loggers.e(
            "showResultFragment", "$result"
        )
        // A null result is passed on as an empty string.
        val fragment = QrCodeResultFragment.newInstance(result ?: "", bitmapPath)
        fragment.onDetachListener = (object :
            QrCodeResultFragment.OnDetachListener {
            override fun onDetach() {
                // The flag must be cleared before onResume, because onResume only restarts the
                // camera when it is false.
                isResultShowing = false
                // Deletes the file for the path passed to this call, not any later value of the
                // field.
                AppUtil.deleteFile(bitmapPath)
                this@QRCodeContentFragment.onResume()
            }
        })
        showBottomSheetDialog(fragment)
    }

    fun startVibrate() {
        val vibrator: Vibrator
        // API 31 and above gets the default vibrator from VibratorManager, and older versions use
        // the deprecated service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION") vibrator =
                requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // Vibrate for 300 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    300, VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(300)
        }
    }

    override fun onStart() {
        onLifeCycleListener?.onStart()

        // Starts the camera only while no result sheet is open and the view still exists.
        if (!isResultShowing && _binding != null) {
            binding.barcodeView.startCamera()
            binding.barcodeView.startSpotAndShowRect()
        }

        super.onStart()
    }

    override fun onResume() {
        onLifeCycleListener?.onResume()

        // In a normal start this runs after onStart, so startCamera and startSpotAndShowRect are
        // called again here.
        if (!isResultShowing) {
            binding.barcodeView.startCamera()
            binding.barcodeView.startSpotAndShowRect()
        }

        super.onResume()
    }

    override fun onStop() {
        onLifeCycleListener?.onStop()

        // The camera is stopped in both onPause and onStop, so either alone halts scanning.
        binding.barcodeView.stopCamera()

        super.onStop()
    }

    override fun onPause() {
        onLifeCycleListener?.onPause()

        binding.barcodeView.stopCamera()

        super.onPause()
    }

    override fun onDestroy() {
        onLifeCycleListener?.onDestroy()

        // onDestroyView normally runs earlier and nulls _binding, so this cleanup only runs while
        // a view still exists. Exceptions are only printed.
        if (_binding != null) {
            try {
                binding.barcodeView.onDestroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        onLifeCycleListener?.onDestroyView()

        // Any later use of binding throws from here on.
        _binding = null

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        onLifeCycleListener?.onDetach()
    }

    companion object {
        const val STATUS_BAR_MARGIN = "STATUS_BAR_MARGIN"

        fun newInstance(isStatusBarMargin: Boolean? = false): QRCodeContentFragment {
            val fragment = QRCodeContentFragment()
            val b = Bundle()
            // A null argument is stored as false.
            b.putBoolean(STATUS_BAR_MARGIN, isStatusBarMargin ?: false)
            fragment.arguments = b
            return fragment
        }
    }
}
