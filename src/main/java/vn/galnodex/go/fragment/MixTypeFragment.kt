/*
 * Shows one news item in one of two forms: an embedded player for playable content types, or a
 * thumbnail with title, age and category for the rest. initData picks the form from contentType.
 * For playable types it builds the stream options and hosts a PlayerFragment in frameLayout. For
 * other types a tap on the root view passes the item to onItemClickListener. releasePlayer and
 * resumePlayer let the owner stop or restart playback by switching autoPlay on the hosted player.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentMixTypeBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSimpleParam

class MixTypeFragment : BaseFragment() {
    private var _binding: FragmentMixTypeBinding? = null
    /**
     * Set only in onCreate from the arguments; if the item is missing, the !! there throws, and so
     * does any later read.
     */
    private lateinit var itemObj: ItemNews
    private var playerFragment: PlayerFragment? = null
    var onItemClickListener: NewsAdapter.OnItemClickListener? = null

    companion object {
        fun newInstance(itemObj: ItemNews): MixTypeFragment {
            val fragment = MixTypeFragment()
            val bundle = Bundle()
            bundle.putParcelable("result", itemObj)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one newInstance writes.
            itemObj = AppUtil.getParcelable(it, "result", ItemNews::class.java)!!
        }
    }

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentMixTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
        initControl()
    }

    override fun broadcastData(type: String?) {

    }

    override fun changeTheme() {

    }

    /**
     * Turning autoPlay off after the release keeps the player from restarting by itself until
     * resumePlayer is called.
     */
    fun releasePlayer() {
        Loggers.e("Check_ MixTypeFragment", "releasePlayer")
        playerFragment?.releasePlayer()
        playerFragment?.autoPlay = false
    }

    fun resumePlayer() {
        Loggers.e("Check_ MixTypeFragment", "resumePlayer")
        // autoPlay is set before checkPlayLink, so that call starts playback again.
        playerFragment?.autoPlay = true
        playerFragment?.checkPlayLink()
    }

    private fun initData() {
        // If initData runs again, the old player fragment is removed and every section is hidden
        // before the new state is shown.
        if(playerFragment != null) {
            Loggers.e("Check_ MixTypeFragment", "removeFragment")
            AppUtil.removeFragment(this, playerFragment!!, false)
        }
        binding.frameLayout.removeAllViews()
        binding.frameLayout.visibility = View.GONE
        binding.imageThumbnail.visibility = View.GONE
        binding.layoutInfo.visibility = View.GONE
        playerFragment?.releasePlayer()
        // Only these four content types get the player; every other type takes the thumbnail
        // branch.
        if(itemObj.contentType in listOf("tivi", "audio", "radio", "video")) {
            binding.frameLayout.visibility = View.VISIBLE
            val streamOptions: ArrayList<ItemSimpleParam> = ArrayList()
            // Video items play from file, and the other playable types play from link.
            val link = if(itemObj.contentType == "video") itemObj.file else itemObj.link
            if(!link.isNullOrEmpty()) {
                streamOptions.add(ItemSimpleParam("HD", link))
            }
            // The YouTube option goes in at index 0, so with both sources the list is [YT, HD] and
            // with only a link it is [HD]; an empty list is still passed on.
            if(itemObj.youtubeUrl != null && itemObj.youtubeUrl!!.isNotEmpty()) {
                streamOptions.add(
                    0, ItemSimpleParam(
                        "YT", "ytb=" + itemObj.youtubeUrl
                    )
                )
            }
            playerFragment = PlayerFragment.newInstance(streamOptions, itemObj.thumbnail, false, null, null,null, null, null, true)
            AppUtil.showFragment(this, R.id.frameLayout, playerFragment!!)
        } else {
            // The whole fragment view is clickable, and it sends the item with position 0.
            this.view?.setOnClickListener {
                onItemClickListener?.onClick(itemObj, 0)
            }
            binding.imageThumbnail.visibility = View.VISIBLE
            AppUtil.loadImage(requireContext(), binding.imageThumbnail, itemObj.thumbnail)
            // Interactive live and banner items show only the thumbnail, and layoutInfo stays
            // hidden.
            if(itemObj.contentType == "interactive_live") {
                return
            }
            if(itemObj.contentType == "banner") {
                return
            }
            AppUtil.setHtmlTextView(itemObj.title, binding.textTitle)
            // Time and category start hidden and are shown only when their data is present.
            binding.textTime.visibility = View.GONE
            binding.textCategoryTitle.visibility = View.GONE
            if(!itemObj.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemObj.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            if(itemObj.itemCategory != null && !itemObj.itemCategory?.title.isNullOrEmpty()) {
                binding.textCategoryTitle.text = itemObj.itemCategory?.title
                binding.textCategoryTitle.visibility = View.VISIBLE
                AppUtil.setTextColorTheme(binding.textCategoryTitle)
            }
            binding.layoutInfo.visibility = View.VISIBLE
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The player is released when this fragment detaches, even if releasePlayer was never
        // called.
        playerFragment?.releasePlayer()
    }
    private fun initUI() {}
    private fun initControl() {}
}
