/*
 * Shows one image whose string is passed under the "IMAGE" argument by newInstance. onCreate reads
 * the string, onCreateView inflates the layout, and onViewCreated hands the string to
 * AppUtil.loadImage for the layout's imageView.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil

class ImageZoomFragment : Fragment() {

    private var image: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            image = it.getString("IMAGE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_zoom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        // A null or empty argument leaves the image view unloaded; otherwise the view found here
        // exists because onCreateView has already returned it.
        if (image.isNullOrEmpty()) return
        AppUtil.loadImage(
            requireActivity(),
            view?.findViewById<ImageView>(R.id.imageView),
            image,
            null,
            false,
            true
        )
    }

    companion object {
        fun newInstance(image: String?): ImageZoomFragment {
            return ImageZoomFragment().apply {
                arguments = Bundle().apply {
                    putString("IMAGE", image)
                }
            }
        }
    }
}
