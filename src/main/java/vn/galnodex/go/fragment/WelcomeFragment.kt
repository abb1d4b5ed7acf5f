/*
 * Shows one welcome page: a title, a description and a screenshot taken from an ItemWelcomeInfo
 * passed in the arguments, over a fixed background image. newInstance stores the item under
 * "result". onCreate reads it back, and onViewCreated fills the views. The binding exists only
 * between onCreateView and onDestroyView.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.FragmentWelcomeBinding
import vn.galnodex.go.model.ItemWelcomeInfo

class WelcomeFragment : Fragment() {

    private var itemInfo: ItemWelcomeInfo? = null
    private var _binding: FragmentWelcomeBinding? = null

    companion object {
        fun newInstance(itemInfo: ItemWelcomeInfo? = null) =
            WelcomeFragment().apply {
                arguments = Bundle().apply {
                    // A null item is allowed; the page then keeps the layout's own title and
                    // description.
                    putParcelable("result", itemInfo)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemInfo = AppUtil.getParcelable(it, "result", ItemWelcomeInfo::class.java)
        }
    }

    /**
     * Throws outside the onCreateView–onDestroyView window because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initData() {
        AppUtil.loadImage(
            requireContext(),
            binding.imageBgWelcome, drawableId = R.drawable.bg_main
        )
        AppUtil.setRound(requireContext(), binding.layoutDescription, R.dimen.dimen_30)
        // With no item, only the text is skipped; the screenshot load still runs, with a null
        // drawableId.
        if (itemInfo != null) {
            binding.textTitle.text = itemInfo!!.title
            binding.textDescription.text = itemInfo!!.description
        }
        AppUtil.loadImage(
            requireContext(),
            binding.imageView, drawableId = itemInfo?.screenshot, isRoundedCorner = false
        )
    }
}
