/*
 * Lays out an optional tab row above a ViewPager2 whose pages are fragments supplied by a
 * subclass. The adapter calls getPageCount and createPage, and the tab mediator calls getPageTitle
 * as it creates each tab, so all three must agree on the same set of positions. The pager is built
 * first because the mediator needs it with its adapter already set.
 */
package app.fragments.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Pages in a ViewPager2 (id ViewIds.footerId), under a tab row with the page titles when isTabbed.
 */
abstract class TabbedPagerFragment : Fragment() {

    /**
     * Assigned anew in each onCreateView; reading it before the first view is created throws.
     */
    lateinit var pager: ViewPager2
        private set

    open fun isTabbed(): Boolean = true

    abstract fun getPageCount(): Int

    abstract fun createPage(position: Int): Fragment

    abstract fun getPageTitle(position: Int): String

    open fun getTabGravity(): Int = TabLayout.GRAVITY_FILL

    open fun getTabMode(): Int = TabLayout.MODE_FIXED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        pager = ViewPager2(context).apply {
            id = ViewIds.footerId
            // Tying the adapter to this fragment makes the pages child fragments whose state the
            // adapter saves and restores; the item count is asked again on every call, so it must
            // match the pages createPage can build.
            adapter = object : FragmentStateAdapter(this@TabbedPagerFragment) {
                override fun getItemCount(): Int = getPageCount()
                override fun createFragment(position: Int): Fragment = createPage(position)
            }
        }
        return LinearLayout(context).apply {
            id = ViewIds.contentId
            orientation = LinearLayout.VERTICAL
            if (isTabbed()) {
                val tabs = TabLayout(context).apply {
                    tabGravity = getTabGravity()
                    tabMode = getTabMode()
                }
                // Added before the pager, so the tabs sit above it in the vertical layout.
                addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                TabLayoutMediator(tabs, pager) { tab, position -> tab.text = getPageTitle(position) }.attach()
            }
            // A height of 0 with weight 1 gives the pager all the height the tab row leaves.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
