/*
 * A screen fragment that reads an ItemCategory and a status-bar flag from its arguments, inflates
 * a blank layout, and sets the status bar color each time its view is created. It also forwards
 * every lifecycle callback to an optional OnLifeCycleListener. The listener is called before super
 * in every callback except onDetach, where it is called after. The view binding is only valid
 * between onCreateView and onDestroyView.
 */
package vn.go.fenvibex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentBlankBinding
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.model.ItemCategory
import vn.go.fenvibex.service.MyHttpRequest

class BlankUtilityFragment : BaseFragment() {

    /**
     * Set directly by the host and not stored in the arguments, so an instance the system rebuilds
     * with the no-argument constructor starts with no listener; while it is null, every forwarded
     * callback is skipped.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null
    private var _binding: FragmentBlankBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private var viewPagerAdapter: ViewStatePagerAdapter? = null
    private var statusBarMargin = false
    private var containerId = 0

    private var itemCategory: ItemCategory? = null
    private var myHttpRequest: MyHttpRequest? = null
    private var isLoading = false
    private val fragmentList = ArrayList<Fragment>()

    companion object {
        // A null statusBarMargin is stored as false, because only a value equal to true passes the
        // == true check.
        fun newInstance(
            itemObj: ItemCategory,
            statusBarMargin: Boolean? = false
        ): BlankUtilityFragment {
            val fragment = BlankUtilityFragment()
            val args = Bundle()
            args.putParcelable("data", itemObj)
            args.putBoolean("STATUS_BAR_MARGIN", statusBarMargin == true)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener hears onCreate before super runs and before itemCategory and
        // statusBarMargin are read from the arguments.
        onLifeCycleListener?.onCreate()
        super.onCreate(savedInstanceState)
        arguments?.let {
            // itemCategory stays null when the "data" entry is missing.
            itemCategory = AppUtil.getParcelable(it, "data", ItemCategory::class.java)
            statusBarMargin = it.getBoolean("STATUS_BAR_MARGIN")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onLifeCycleListener?.onViewCreated()
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        // Runs on every view creation, so the color is applied again when the fragment returns
        // from the back stack.
        AppUtil.setStatusBarColor(requireActivity(), true, null)

    }

    private fun initData() {

    }

    private fun initControl() {

    }

    override fun onStart() {
        onLifeCycleListener?.onStart()
        super.onStart()
    }

    override fun onResume() {
        onLifeCycleListener?.onResume()
        super.onResume()
    }

    override fun onStop() {
        onLifeCycleListener?.onStop()
        super.onStop()
    }

    override fun onPause() {
        onLifeCycleListener?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        onLifeCycleListener?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        onLifeCycleListener?.onDestroyView()
        // The binding is cleared before super.onDestroyView, so nothing reached through super
        // afterwards may touch binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Unlike the other callbacks, the listener hears onDetach only after super has finished.
        onLifeCycleListener?.onDetach()
    }

    private fun showErrorNetwork(message: String) {

    }

}
