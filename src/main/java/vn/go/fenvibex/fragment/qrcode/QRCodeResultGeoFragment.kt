/*
 * Shows a scanned geo QR result: it copies the raw text and image path from the enclosing
 * QrCodeResultFragment, splits the coordinates and query into three labels, and gives the
 * unmodified text to the shared bottom bar. onViewCreated runs initUI, initData, then initControl.
 * initData does nothing unless the parent is a QrCodeResultFragment. Both buttons target the
 * Google Maps app and do nothing when it cannot be resolved.
 */
package vn.go.fenvibex.fragment.qrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.go.fenvibex.databinding.FragmentQrCodeResultGeoPointBinding

class QRCodeResultGeoFragment : BaseResultFragment() {
    private var _binding: FragmentQrCodeResultGeoPointBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    private val binding get() = _binding!!

    private var bitmapPath: String? = null
    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultGeoPointBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * function init all
     */
    private fun init() {
        initUI()
        initData()
        initControl()
    }

    /**
     * get data from parent fragment
     */
    private fun initData() {
        if (parentFragment != null && parentFragment is QrCodeResultFragment) {
            val r = parentFragment as QrCodeResultFragment
            result = r.result
            bitmapPath = r.bitmapPath
            setData()
        }
    }

    /**
     * set data to screen
     */
    private fun setData() {
        // Runs before the prefix is stripped below, so the bottom bar gets the text exactly as
        // scanned.
        setBottomData(binding.layoutResultButtonBottom, requireContext(), bitmapPath, result)

        // Case-insensitive, so GEO: is removed too; geo:10.5,106.7?q=cafe becomes
        // 10.5,106.7?q=cafe, then splits into 10.5,106.7 and q=cafe.
        result = result.replaceFirst("geo:", "", true)
        val data = result.split("?")
        if (data.isNotEmpty()) {
            val parentData = data[0].split(",")
            // geo: is latitude,longitude, so the first comma field is the latitude: "10.5" in the
            // example.
            binding.textLatitude.text = parentData[0]

            if (parentData.size > 1) {
                binding.textLongitude.text = parentData[1]
            }

            // Only the segment between the first and second ? is shown; anything after a further ?
            // is dropped.
            if (data.size >= 2) {
                binding.textParam.text = data[1]
            }
        }
    }

    /**
     * set event for control
     */
    private fun initControl() {
        binding.buttonMap.setOnClickListener {
            openMap()
        }

        binding.buttonDirections.setOnClickListener {
            getDirections()
        }
    }

    /**
     * open map
     */
    private fun openMap() {
        try {
            // After setData, result no longer starts with geo:, so the scheme is added back here.
            val gmmIntentUri: Uri = Uri.parse("geo:$result")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(mapIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getDirections() {
        try {
            val long = binding.textLongitude.text
            val lat = binding.textLatitude.text
            // Built from the label text rather than result, so a missing longitude yields q=10.5,
            // with an empty second value.
            val gmmIntentUri: Uri = Uri.parse("google.navigation:q=$lat,$long")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(mapIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * set view to screen
     */
    private fun initUI() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
