/*
 * A base for tabbed pager screens that remembers the last selected tab. Subclasses supply the
 * tabs, an optional preferred tab and a slot in a byte array preference. onCreateView selects the
 * preferred or stored tab only while the view model's enabled flag is set, and a page change
 * callback writes each newly selected tab's index into that slot.
 */
package app.movielist2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.display.Describable
import app.fragments.compose.TabbedPagerFragment
import app.fragments.compose.ViewIds
import app.viewmodel.SwitchViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.EncryptedPreferenceProperty

abstract class TabbedFragment : TabbedPagerFragment() {
  /**
   * Its enabled flag gates the initial tab selection; because this view model outlives a recreated
   * view, clearing the flag makes later views skip that selection.
   */
  private val viewModels: SwitchViewModel by viewModel()
  override fun getPageCount(): Int = tabs.size
  protected abstract val tabs: List<Describable>
  protected abstract val preferredTab: Describable?
  override fun getPageTitle(position: Int): String = tabs[position].description(requireContext())

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    var fragmentUi = view.findViewById<ViewPager2>(ViewIds.footerId)

    // Select the preferred tab, or the last stored one, only on the first view creation.
    if (viewModels.enabled) {
      // The right-hand preferredTab reads the abstract property, not this local. Example: a stored
      // byte 2 at preferenceIndex matches the tab at index 2; with a shorter array the lookup
      // gives null, no tab is found, and 0 is selected below.
      val preferredTab = preferredTab ?: tabs
        .find { tab -> preferenceStore.value.elementAtOrNull(preferenceIndex)
          ?.toInt() == tabs.indexOf(tab).takeIf { index -> index > -1 } }
      fragmentUi.setCurrentItem(preferredTab?.let(tabs::indexOf) ?: 0, false)
      viewModels.enabled = false
    }
    fragmentUi = view.findViewById(ViewIds.footerId)
    fragmentUi?.registerOnPageChangeCallback(pageChangeListener)
    return view
  }

  override fun onDestroyView() {
    (view?.findViewById<ViewPager2>(ViewIds.footerId))?.unregisterOnPageChangeCallback(pageChangeListener)
    super.onDestroyView()
  }

  /**
   * The byte written is the first index of the selected tab in tabs, the same value that the
   * lookup in onCreateView compares against.
   */
  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      tabs.getOrNull(position)?.let { tab ->
        tabs.indexOf(tab).takeIf { index -> index > -1 }?.let { index ->
          viewLifecycleOwner.lifecycleScope.launch {
            // Writes a copy, not the array held by the property. A short copy is padded with
            // zeros up to preferenceIndex. Launched in the view scope, so the write is
            // cancelled with the view.
            preferenceStore.value.let { stored -> stored.copyOf(maxOf(stored.size, preferenceIndex + 1)) }
              .apply { set(preferenceIndex, index.toByte()) }
              .let { preference -> preferenceStore.setValue(preference) }
          }
        }
      }
    }
  }

  /**
   * Each byte of this array is a tab index, and preferenceIndex picks the slot that this screen
   * reads and writes.
   */
  protected abstract val preferenceStore: EncryptedPreferenceProperty<ByteArray>
  protected abstract val preferenceIndex: Int
}
