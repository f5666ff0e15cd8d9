/*
 * Feeds a fixed list of JalbeRexFragmentNew2 pages to a ViewPager and rebuilds each page when it
 * is shown again. getItemPosition answers POSITION_NONE, so notifyDataSetChanged discards every
 * page. instantiateItem then removes any fragment still registered under the page's tag, so the
 * superclass has to call getItem.
 */
package jalberex.pager

import android.annotation.SuppressLint
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.evdanix.solsatia.ui.jalberex.JalbeRexFragmentNew2
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
@Suppress("DEPRECATION")
class JalbeRexPagerAdapter(private var fm: FragmentManager,
                         private var mFragmentList: ArrayList<JalbeRexFragmentNew2>) : FragmentPagerAdapter(fm) {


	// Builds the tag FragmentPagerAdapter gives the fragment of a page
	private fun fragmentTag(viewId: Int, id: Int): String {
		return try {
			// makeFragmentName is private in FragmentPagerAdapter, so it is reached by reflection;
			// any failure prints the stack trace and returns the fallback string.
			val makeFragmentName: Method = FragmentPagerAdapter::class.java.getDeclaredMethod("makeFragmentName",
					Int::class.javaPrimitiveType, Long::class.javaPrimitiveType)
			makeFragmentName.isAccessible = true
			(makeFragmentName.invoke(this, viewId, id) as String?).toString()
		} catch (ex: Exception) {
			ex.printStackTrace()
			""
		}
	}

	private fun removeFragment(group: ViewGroup, position: Int) {
		// The position is passed as the item id, which matches the superclass only while getItemId
		// keeps its default of returning the position.
		val tag = fragmentTag(group.id, position)
		val fragment = fm.findFragmentByTag(tag) ?: return
		val transaction = fm.beginTransaction()
		transaction?.remove(fragment)
		transaction?.commit()
		// Runs the removal at once, so the lookup in super.instantiateItem no longer finds the
		// fragment.
		fm.executePendingTransactions()

	}


	override fun getCount() = mFragmentList.size

	override fun getItem(position: Int): Fragment {
		Log.e("JalbeRexViewPager", "(getItem:${Thread.currentThread().stackTrace[2].lineNumber}) ${mFragmentList[position]}")
		return mFragmentList[position]


	}



	override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE


	// Drops the cached fragment of the page so it is created again
	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		removeFragment(container, position)
		return super.instantiateItem(container, position)
	}



}
