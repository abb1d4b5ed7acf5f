/*
 * Builds a vertically paged calendar centred on the current date, stepping by day or by month
 * depending on the "TYPE" argument. initDate fills itemList with nine ItemDate entries
 * asynchronously, each carrying a holiday image from CalendarData or a random image from
 * imageList, plus a random idiom. Its completion step waits 700 ms, then initPager hands itemList
 * to the adapter and opens on today. Each page selection can report that page's image to
 * onChangeResultListener, and 300 ms later checkAddPage adds five items at whichever end the user
 * is nearing. The binding is only valid between onCreateView and onDestroyView.
 */
package vn.go.fenvibex.fragment.calendar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import vn.go.fenvibex.adapter.ViewStatePagerAdapterCalendarChild
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.app.Loggers
import vn.go.fenvibex.databinding.FragmentCalendarChildBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.listener.OnChangeResultListener
import vn.go.fenvibex.model.ItemDate
import vn.go.fenvibex.model.ItemIdiom
import vn.go.fenvibex.service.MyHttpRequest

class CalendarChildFragment: BaseFragment() {

    private var _binding: FragmentCalendarChildBinding? = null
    /**
     * Throws a NullPointerException outside the view lifecycle, so delayed callbacks either go
     * through _binding with safe calls or catch the exception.
     */
    private val binding get() = _binding!!
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Receives image resource ids: firstImage once when the pager is set up, then each selected
     * page's image, but only when type is "date".
     */
    var onChangeResultListener: OnChangeResultListener? = null

    // data
    private var viewPagerAdapter: ViewStatePagerAdapterCalendarChild? = null
    /**
     * Filled in initDate with one child fragment per item. The pager adapter is built from
     * itemList and type, not from this list.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Kept in chronological order, with index 0 the earliest page. The same list object is passed
     * to the adapter, and checkAddPage grows it at either end and then notifies the adapter.
     */
    private val itemList: ArrayList<ItemDate> = ArrayList()
    /**
     * Dates step by month only for "month"; every other value, null included, steps by day. Child
     * fragments are date fragments only for "date", and the adapter receives "date" when this is
     * null.
     */
    private var type: String? = null
    private var isLoading: Boolean = false
    private var day: String? = null
    /**
     * Index of offset 0 in initDate, which is 4. It is read only once, by initPager.
     */
    private var todayPosition: Int = 0
    private var imageList: ArrayList<Int> = ArrayList()
    private var idiomList: ArrayList<ItemIdiom> = ArrayList()
    /**
     * Image of today's item, whether it came from a holiday or a random pick.
     */
    private var firstImage: Int = 0

    companion object {
        /**
         * The type is stored under "TYPE" and read back in onCreate. A null type stays null.
         */
        fun newInstance(type: String? = null): CalendarChildFragment {
            val fragment = CalendarChildFragment()
            val args = Bundle()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("TYPE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCalendarChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Loggers.e("CalendarChildFragment", "type = $type")
        initData()
        initControl()
    }

    private fun initData() {
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)
        // Only month mode gets the fixed background image.
        if (type == "month")AppUtil.loadImage(requireContext(), binding.imageBackground, vn.go.fenvibex.R.drawable.img_calendar_month)
        initDate()
    }

    private fun initDate () {
        // The second lambda builds the data and the third shows the pager. initDate clears both
        // lists first, so building them again does not duplicate pages.
        AppUtil.executeAsyncTask(lifecycleScope, {}, {
            imageList = CalendarData.getImageList()
            idiomList = CalendarData.getIdiomList()
            fragmentList.clear()
            itemList.clear()
            // image of the previous page, used to avoid two identical images in a row
            var lastImage = 0
            // Builds nine pages, offsets -4 to 4 from now. todayPosition is the list size when
            // offset 0 is reached, so today sits at index 4.
            for (i in -4..4) {
                if (i == 0) todayPosition = itemList.size
                // Every iteration starts from the current moment and applies offset i directly. In
                // month mode, adding a month to 31 January gives the last day of February, because
                // Calendar.add clamps the day of month.
                val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
                if (type != "month") calendar.add(Calendar.DATE, i) else calendar.add(
                    Calendar.MONTH, i)
                val date: Int = calendar.get(Calendar.DATE)
                // Calendar.MONTH is zero-based, so ItemDate stores months as 1 to 12.
                val month: Int = calendar.get(Calendar.MONTH) + 1
                val year: Int = calendar.get(Calendar.YEAR)
                val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
                // Random.nextInt throws IllegalArgumentException if idiomList is empty, and the
                // same holds for imageList below.
                val content: ItemIdiom = idiomList.get(Random().nextInt(idiomList.size))
                // Any positive value is used as the page image. Zero or below falls back to a
                // random pick from imageList.
                var image: Int = CalendarData.getImageHoliday(date, month, year)
                if (image > 0) {
                    if (i == 0) firstImage = image
                } else {
                    image = imageList[Random().nextInt(imageList.size)]
                    // Redraws once when the pick equals the previous page's image. lastImage is 0
                    // on the first pass, so no comparison happens then.
                    image = if (lastImage > 0 && lastImage == image) imageList[Random().nextInt(
                        imageList.size)] else image
                    if (i == 0) firstImage = image
                }
                // Holiday images are recorded too, so a random image after a holiday page is
                // compared against the holiday image.
                lastImage = image
                val itemObj = ItemDate(date, month, year, dayOfWeek, image, content)
                itemList.add(itemObj)
                if (type == "date") {fragmentList.add(CalendarChildDateFragment.newInstance(itemObj))}
                else { fragmentList.add(CalendarChildMonthFragment.newInstance(itemObj)) }
            }
        }, {
            // The pager appears 700 ms after the data is built. If the view has already been
            // destroyed but the fragment is still attached, binding throws and the catch swallows
            // it.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    if (!this.isDetached) {
                        initPager()
                        binding.progressBar.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 700)
        }) {
        }
    }

    private fun initPager () {
        // The adapter receives itemList itself and a type that defaults to "date".
        viewPagerAdapter = ViewStatePagerAdapterCalendarChild(this, itemList, type ?: "date")
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Jumps to today's index without animation.
        binding.viewPager.setCurrentItem(todayPosition, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Loggers.e("CalendarChildFrg_onPageSelected", "position = $position")
                handleOnPageSelected(position)
            }
        })
        viewPagerAdapter?.setOnItemClickListener(object : ViewStatePagerAdapterCalendarChild.OnItemClickListener {
            override fun onClick(itemObj: ItemDate, position: Int) {
                val dateArr: IntArray = intArrayOf(itemObj.date, itemObj.month, itemObj.year)
                val fragment: Fragment = CalendarDateDetailFragment.newInstance(dateArr)
                showBottomSheetDialog(fragment)
            }
        })
        // The initial image is reported here in both modes, while later page changes report only
        // in date mode.
        onChangeResultListener?.onChange(firstImage)
        // After 2 s, keeps three pages on each side of the current one alive. The safe calls make
        // this a no-op once the view is gone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDetached) _binding?.viewPager?.offscreenPageLimit = 3
        }, 2000)
    }

    private fun handleOnPageSelected(position: Int) {
        if (onChangeResultListener != null) {
            if (type == "date") onChangeResultListener?.onChange(itemList[position].image)
        }
        // The list is changed 300 ms later on the main looper, not inside the selection callback.
        // Only the page being left at that moment is checked.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!this.isDetached) checkAddPage(position)
        }, 300)
    }

    // Adds five more pages when the pager comes close to either end of the list
    private fun checkAddPage(position: Int) {
        var addPos: Int = 0
        // Index 2 prepends and index size - 2 appends; any other position returns at once. With
        // nine items, index 2 prepends and index 7 appends.
        if (position == 2) addPos = 0 else {
            if (position == itemList.size - 2) {addPos = itemList.size} else return
        }
        Loggers.e("CalendarChildFrg_onPageSelected", "START ADD position = $position, size = ${itemList.size}")
            for (i in 0 ..4) {
            // mul and pos are recomputed every pass from the current ends of the list, so each new
            // item lies one step beyond the current first or last item. Prepending from 10 March
            // in day mode inserts 9 March, then 8 March at index 0, and so on down to 5 March,
            // which keeps the order chronological.
            val mul: Int = if (addPos == 0) -1 else 1
            val pos: Int = if (addPos == 0) 0 else itemList.size - 1
            val oldObj: ItemDate = itemList[pos]
            val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
            // Starts from the current moment, so the time of day is kept and the date fields are
            // replaced by the neighbouring item's values before stepping.
            calendar.set(Calendar.DATE, oldObj.date)
            calendar.set(Calendar.MONTH, oldObj.month - 1)
            calendar.set(Calendar.YEAR, oldObj.year)
            if (type != "month") {calendar.add(Calendar.DATE, mul)} else {
                calendar.add(Calendar.MONTH, mul) }
            val date: Int = calendar.get(Calendar.DATE)
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val year: Int = calendar.get(Calendar.YEAR)
            val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
            val content: ItemIdiom = idiomList.get(Random().nextInt(idiomList.size))
            var image: Int = CalendarData.getImageHoliday(date, month, year)
            if (image <= 0) {
                image = imageList[Random().nextInt(imageList.size)]
                // Compares against the neighbouring item's image and redraws at most once. Holiday
                // images are never redrawn.
                image = if (image == oldObj.image) imageList[Random().nextInt(
                    imageList.size)] else image
            }
            val newObj = ItemDate(date, month, year, dayOfWeek, image, content)
            // Prepends at index 0 or appends at the end, matching the direction chosen above.
            if (addPos == 0) itemList.add(addPos, newObj) else itemList.add(newObj)
        }
        if (addPos == 0) {
            // The notified ranges match where the five items went: the first five indices, or the
            // last five.
            viewPagerAdapter!!.notifyItemRangeInserted(0, 5)
        } else {
            viewPagerAdapter!!.notifyItemRangeInserted(itemList.size - 5, 5)
        }

        Loggers.e("CalendarChildFrg_onPageSelected", "END ADD position = $position, size = ${itemList.size}, viewPagerAdapter = ${viewPagerAdapter!!.itemCount}")
    }

    private fun checkAddPageOk1(position: Int) {
        var addPos: Int = 0
        if (position == 2) addPos = 0 else {
            if (position == itemList.size - 2) {addPos = itemList.size} else return
        }
        Loggers.e("CalendarChildFrg_onPageSelected", "START ADD position = $position, size = ${itemList.size}, frgSize = ${fragmentList.size}")
        val mul: Int = if (addPos == 0) -1 else 1
        val pos: Int = if (addPos == 0) 0 else itemList.size - 1
        val oldObj: ItemDate = itemList[pos]
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.set(Calendar.DATE, oldObj.date)
        calendar.set(Calendar.MONTH, oldObj.month - 1)
        calendar.set(Calendar.YEAR, oldObj.year)
        if (type == "date") {calendar.add(Calendar.DATE, mul)} else {
            calendar.add(Calendar.MONTH, mul) }
        val date: Int = calendar.get(Calendar.DATE)
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val year: Int = calendar.get(Calendar.YEAR)
        val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
        val content: ItemIdiom = idiomList.get(Random().nextInt(idiomList.size))
        var image: Int = CalendarData.getImageHoliday(date, month, year)
        if (image <= 0) {
            image = imageList[Random().nextInt(imageList.size)]
        }
        image = if (image == oldObj.image) imageList[Random().nextInt(imageList.size)] else image
        val newObj = ItemDate(date, month, year, dayOfWeek, image, content)
        itemList.add(addPos, newObj)
        viewPagerAdapter!!.notifyItemInserted(addPos)
        Loggers.e("CalendarChildFrg_onPageSelected", "END ADD position = $position, size = ${itemList.size}, viewPagerAdapter = ${viewPagerAdapter!!.itemCount}")
    }

    private fun checkAddPage3(position: Int) {
        var addPos: Int = 0
        if (position == 1) addPos = 0 else {
            if (position == itemList.size - 2) {addPos = itemList.size} else return
        }
        Loggers.e("CalendarChildFrg_onPageSelected", "START ADD position = $position, size = ${itemList.size}, frgSize = ${fragmentList.size}")
        val mul: Int = if (addPos == 0) -1 else 1
        val pos: Int = if (addPos == 0) 0 else itemList.size - 1
        val oldObj: ItemDate = itemList[pos]
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.set(Calendar.DATE, oldObj.date)
        calendar.set(Calendar.MONTH, oldObj.month - 1)
        calendar.set(Calendar.YEAR, oldObj.year)
        if (type == "date") {calendar.add(Calendar.DATE, mul)} else {
            calendar.add(Calendar.MONTH, mul) }
        val date: Int = calendar.get(Calendar.DATE)
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val year: Int = calendar.get(Calendar.YEAR)
        val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
        val content: ItemIdiom = idiomList.get(Random().nextInt(idiomList.size))
        var image: Int = imageList.get(Random().nextInt(imageList.size))
        image = if (image == oldObj.image) imageList.get(Random().nextInt(imageList.size)) else image
        val newObj = ItemDate(date, month, year, dayOfWeek, image, content)
        itemList.add(addPos, newObj)
        val frag = if (type == "date") CalendarChildDateFragment.newInstance(newObj) else CalendarChildMonthFragment.newInstance(newObj)
        fragmentList.add(addPos, frag)
        if (addPos == 0) {
            itemList.removeAt(itemList.size - 1)
            fragmentList.removeAt(fragmentList.size - 1)

            viewPagerAdapter!!.notifyItemRemoved(fragmentList.size - 1)
        }
        viewPagerAdapter!!.notifyItemInserted(addPos)
        Loggers.e("CalendarChildFrg_onPageSelected", "END ADD position = $position, size = ${itemList.size}, frgSize = ${fragmentList.size}, viewPagerAdapter = ${viewPagerAdapter!!.itemCount}")
    }

    private fun getToday () {
        val dt: Date = Calendar.getInstance().time
        val df: SimpleDateFormat = SimpleDateFormat("dd/M/yyyy HH:mm:ss", Locale.getDefault())
        val str = df.format(dt)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view. Posted callbacks can still run after this, which is why they use
        // _binding with safe calls or catch exceptions.
        _binding = null
    }

    private fun initControl() {

    }

}
