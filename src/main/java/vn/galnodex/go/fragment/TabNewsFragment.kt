/*
 * Shows the news categories that the server returns for the "type" argument as a tabbed pager,
 * with one NewsFragment page for each category that has a title. init runs once, from
 * onViewCreated or when the fragment becomes menu-visible. getData requests the list, and
 * handleData sends a non-empty result to initPager and anything else to showErrorNetwork. Tapping
 * that error text requests again. A category id given to checkSelectedTab while loading is stored
 * and applied when the pager is built; later calls switch pages directly.
 */
package vn.galnodex.go.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ViewStatePagerAdapterFrg
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentTabNewsBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.theme.ThemeList

class TabNewsFragment : BaseFragment() {
	private var myHttpRequest: MyHttpRequest? = null
	private var type: String? = null
	private var _binding: FragmentTabNewsBinding? = null
	private var isDataInitialized = false
	private val fragmentList = ArrayList<Fragment>()
	/**
	 * Starts true, so checkSelectedTab calls made before the first response only record the id. It
	 * is cleared after handleData returns.
	 */
	private var isLoading = true
	private var selectedTabByCateId: String? = null
	/**
	 * Page index found from selectedTabByCateId during initPager; -1 means no page is preselected.
	 */
	private var selectedTab = -1
	/**
	 * Holds every category from the response, including untitled ones that got no page, so indexes
	 * here may differ from page indexes.
	 */
	private var itemList = ArrayList<ItemCategory>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			type = it.getString("type")
		}
	}

	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		AppUtil.setLocale(requireContext())

		_binding = FragmentTabNewsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Clearing after super discards everything written to the bundle, so savedInstanceState
		// carries nothing from this fragment.
		outState.clear()
	}

	override fun setMenuVisibility(menuVisible: Boolean) {
		super.setMenuVisibility(menuVisible)
		// isDataInitialized keeps this from running init again once onViewCreated has run it.
		if (menuVisible && !isDataInitialized) {
			init()
		}
	}

	private fun init() {
		isDataInitialized = true

		itemList.clear()
		binding.progressBar?.visibility = View.VISIBLE

		initUI()
		initData()
		initControl()
	}

	private fun initUI() {
		changeTheme()
	}

	private fun initData() {
		AppUtil.setProgressBarColor(binding.progressBar)
		getData()
	}

	private fun getData() {
		// requireContext would throw once the fragment is no longer added, so the request is
		// skipped.
		if (isDetached || !isAdded) {
			return
		}
		val context = requireContext()
		if (!AppUtil.isNetworkConnect(context)) {
			showErrorNetwork(activity?.getString(R.string.msg_network_error))
			return
		}

		isLoading = true
		// Any earlier request still in flight is cancelled before onPreRequest stores the new
		// handle.
		myHttpRequest?.cancel()

		val params = RequestParams()
		params.put("type", type)
		ServiceManager.getCategoryList(
			context,
			DBManager.validAPI("v1/category"),
			params,
			object : ServiceManager.OnCategoryRequestListener {
				override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
					this@TabNewsFragment.myHttpRequest = myHttpRequest
				}

				override fun onResponse(
					isSuccess: Boolean, message: String?,
					serverCode: Int?, statusCode: Int?, itemList: ArrayList<ItemCategory>?
				) {
					handleData(isSuccess, message, itemList)
					// Cleared only after handleData, so a checkSelectedTab call made during it is
					// still deferred.
					isLoading = false
				}
			})
	}

	private fun handleData(
		isSuccess: Boolean, message: String?, itemList: ArrayList<ItemCategory>?
	) {
		if (isDetached || !isAdded) {
			return
		}
		if (isSuccess) {
			if (!itemList.isNullOrEmpty()) {
				try {
					initPager(itemList)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			} else {
				// A successful but empty list shows the empty-data message instead of a pager.
				showErrorNetwork(requireContext().getString(R.string.msg_empty_data))
			}
		} else {
			showErrorNetwork(message)
		}
	}

	private fun initPager(itemList: List<ItemCategory>) {
		this.itemList.addAll(itemList)
		fragmentList.clear()
		val tabTitleArray = ArrayList<String?>()
		// Untitled categories get no page, so page indexes shift: titles [A, "", C] give pages 0
		// and 1, with C on page 1.
		for (i in itemList.indices) {
			val category = itemList[i]
			if (category.title.isNullOrEmpty()) {
				continue
			}
			val fragment = NewsFragment.newInstance(
				1, category.id, category.style, category.type,
				cardType = category.cardType
			)
			fragmentList.add(fragment)
			tabTitleArray.add(category.title)

			if (!selectedTabByCateId.isNullOrEmpty()) {
				if (selectedTabByCateId == category.id) {
					// Right after the add, size - 1 is the index of this category's page.
					selectedTab = fragmentList.size - 1
				}
			}
		}

		val pagerAdapter = ViewStatePagerAdapterFrg(this, fragmentList)
		// The pager is set up on the UI thread because it changes views.
		activity?.runOnUiThread(Runnable {
			binding.also {
				// The tab strip is hidden when the response holds a single category.
				it.tabLayout?.visibility = if (itemList.size > 1) View.VISIBLE else View.GONE
				it.viewPager.adapter = pagerAdapter

				// modify speed of viewpager
				with(AppUtil) { it.viewPager.reduceDragSensitivity() }

				TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position ->
					tab.text = tabTitleArray[position]
				}.attach()

				it.tabLayout.addOnTabSelectedListener(object :
					TabLayout.OnTabSelectedListener {

					override fun onTabSelected(tab: TabLayout.Tab?) {
					}

					override fun onTabUnselected(tab: TabLayout.Tab?) {
					}

					override fun onTabReselected(tab: TabLayout.Tab?) {
						tab?.let {
							handleTabReselected(it.position)
						}
					}
				})

				// Applies the id that checkSelectedTab recorded while loading.
				if (selectedTab >= 0) {
					it.viewPager.setCurrentItem(selectedTab)
				}

				it.progressBar.visibility = View.GONE
			}
		})
	}

	//Handle error api
	private fun showErrorNetwork(message: String?) {
		// A null message leaves the views as they are.
		if (message != null) {
			activity?.runOnUiThread(Runnable {
				try {
					binding.also {
						it.textNotify.text = message
						it.textNotify.visibility = View.VISIBLE
						it.progressBar.visibility = View.GONE
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			})
		}
	}

	/**
	 * Once loaded, titled categories are counted the same way initPager does, so C in [A, "", C]
	 * maps to page 1. An empty or unknown id does nothing.
	 */
	fun checkSelectedTab(cateId: String?) {
		if (isLoading) {
			selectedTabByCateId = cateId
		} else {
			if (cateId.isNullOrEmpty() || itemList.isEmpty() || fragmentList.size == 0) {
				return
			}

			var index = -1
			var found = false
			label@ for (item in itemList) {
				if (!item.title.isNullOrEmpty()) {
					index++
					if (item.id == cateId) {
						found = true
						break@label
					}
				}
			}

			if (found && fragmentList.size > index) {
				// false switches pages without a smooth scroll.
				binding.viewPager?.setCurrentItem(index, false)
			}
		}
	}

	private fun initControl() {
		val binding = this.binding
		binding.textNotify.setOnClickListener(View.OnClickListener {
			binding.textNotify.visibility = View.GONE
			binding.progressBar.visibility = View.VISIBLE
			// Hides the error text, shows the progress bar again and repeats the request.
			getData()
		})
	}

	private fun handleTabReselected(position: Int) {
		// The tab position is used as a fragmentList index; both come from the same adapter order.
		fragmentList[position].also {
			if (it is NewsFragment) {
				it.scrollToTop()
			}
		}
	}

	override fun onDetach() {
		// Cancels any pending request when detaching; handleData also checks attachment before
		// touching views.
		myHttpRequest?.cancel()
		super.onDetach()
	}

	override fun changeTheme() {
		binding.also { it ->
			it.tabLayout?.let {
				// Both colors are picked by the current theme position and parsed by
				// Color.parseColor.
				val tabTextColors = ThemeList.textTabNews[ThemeList.CURRENT_POSITION]
				val selectedTextColors = ThemeList.textTabNewsSelected[ThemeList.CURRENT_POSITION]

				// The negated attribute matches tabs that are not selected, so the first color is
				// for unselected text.
				val states = arrayOf(
					intArrayOf(-android.R.attr.state_selected),
					intArrayOf(android.R.attr.state_selected)
				)

				val colors = intArrayOf(
					Color.parseColor(tabTextColors),
					Color.parseColor(selectedTextColors)
				)

				val colorStateList = ColorStateList(states, colors)

				it.setTabTextColors(colorStateList)
				it.setSelectedTabIndicatorColor(Color.parseColor(selectedTextColors))
			}
		}
	}

	override fun broadcastData(data: String?) {}

	companion object {
		/**
		 * Stores type in the arguments, which onCreate reads back.
		 */
		fun newInstance(type: String?) =
			TabNewsFragment().apply {
				arguments = Bundle().apply {
					putString("type", type)
				}
			}
	}
}
