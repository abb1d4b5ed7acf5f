package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.model.ItemSimpleParam

/**
 * Voice reading of an article. Each entry of itemList is one reading ("title - location" and its
 * link); a PlayerFragment plays the first one and its quality list switches between readings.
 */
class VoiceNewsFragment : Fragment() {

    var itemList: ArrayList<ItemSimpleParam> = arrayListOf()
    private var playerFragment: PlayerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemList = AppUtil.getParcelableArrayList(it, "LIST", ItemSimpleParam::class.java)
                ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(requireContext()).apply { id = R.id.frameLayout }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playLink()
    }

    /**
     * Loads itemList into the player, creating it on first use. Playback starts when the user
     * presses play.
     */
    fun playLink() {
        playerFragment?.let {
            it.refreshData(itemList)
            return
        }
        playerFragment = PlayerFragment.newInstance(linkList = itemList).apply { autoPlay = false }
        AppUtil.showFragment(this, R.id.frameLayout, playerFragment!!)
    }

    fun releasePlayer() {
        playerFragment?.releasePlayer()
    }

    companion object {
        fun newInstance(itemList: ArrayList<ItemSimpleParam>) = VoiceNewsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("LIST", itemList)
            }
        }
    }
}
