/*
 * Shows a fixed set of child fragments as pager pages, switched by a toggle-button group placed in
 * the activity's toolbar instead of by tabs. Subclasses supply title/class/argument triples, a
 * bottom-navigation menu id and a stored preference that holds the selected index. onStart builds
 * or reuses the toggle group, attaches pagerCallback, checks the stored button and, on the first
 * start, shows the stored page. Checking a button moves the pager, retitles the menu item and
 * saves the index, and onDestroyView detaches the callback. One generated view id marks the group,
 * so every segmented screen shares the same toolbar group.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.segmented

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import app.extension.capitalizeFirst
import app.extension.createButtonColorStateList
import app.extension.createTabColorStateList
import app.extension.dpToPx
import org.koin.android.ext.android.get
import kotlinx.coroutines.launch
import app.navigation.ViewIds
import app.fragments.compose.TabbedPagerFragment
import preferences.EncryptedPreferenceProperty

/**
 * Array position is the page index, the toggle-button index and the value kept in selectedSegment,
 * so all three must stay in the same order.
 */
abstract class SegmentedFragment(
    private vararg val contents: Triple<
            Int,
            Class<out Fragment>,
            Bundle?>,
) : TabbedPagerFragment() {
    /**
     * Resolved from Koin on first read. Subclasses read it in their selectedSegment initializer,
     * which means it resolves while the fragment is being constructed.
     */
    protected val preferences: Lazy<Preferences> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Preferences>()
    }
    /**
     * selectPage dereferences this with !!, so it must be non-null whenever a bottom navigation
     * view is present.
     */
    abstract fun getMenuItemId(): Int?

    abstract val selectedSegment: EncryptedPreferenceProperty<Int>

    override fun isTabbed(): Boolean {
        return false
    }

    // Switches to the checked segment and stores it as the selected one.
    private val pagerCallback =
        MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                // Buttons are added in contents order, so a button's child position equals its
                // segment index; checking the second button, for example, gives index 1.
                val index = group.indexOfChild(group.findViewById<View>(checkedId))
                selectPage(index, true)
                // The index is saved in a coroutine on lifecycleScope, so the write is cancelled
                // if the fragment is destroyed first.
                lifecycleScope.launch {
                    selectedSegment.setValue(index)
                }
            }
        }

    companion object {
        /**
         * Shared by every segmented fragment of every subclass. Each instance adds its callback in
         * onStart and removes it in onDestroyView.
         */
        private val activeToggleListeners =
            hashSetOf<MaterialButtonToggleGroup.OnButtonCheckedListener>()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The group belongs to the activity and outlives this view, so without removal, button
        // checks would keep driving this fragment's pager after its view is gone.
        requireActivity().findViewById<MaterialButtonToggleGroup?>(ToggleButtonsHelper.ToggleGroupIds.toggleGroupId)
            ?.removeOnButtonCheckedListener(pagerCallback)
        activeToggleListeners.remove(pagerCallback)
    }

    override fun getPageCount(): Int = contents.size

    override fun onStart() {
        super.onStart()

        // Rebuilds the buttons only when their titles differ from this screen's titles. The stored
        // index decides which new button starts checked.
        ToggleButtonsHelper.buildToggleButtons(
            requireActivity(),
            contents.toList(),
            selectedSegment.value
        )

        // Add a listener to detect changes to the toggle group selection.
        requireActivity().findViewById<MaterialButtonToggleGroup?>(ToggleButtonsHelper.ToggleGroupIds.toggleGroupId)
            ?.let { toggleGroup ->
                toggleGroup.addOnButtonCheckedListener(pagerCallback)
                // The callback is attached before the buttons are re-checked below. Any check that
                // changes a button's state therefore also runs selectPage and saves the index.
                activeToggleListeners.add(pagerCallback)

                // Set the currently selected toggle button.
                toggleGroup.allViews
                    .mapNotNull { it as? MaterialButton }
                    .forEachIndexed { index, button ->
                        button.isChecked =
                            index == selectedSegment.value
                    }

                // An empty child manager means the pager has no pages yet, which is the first
                // start of this view. In that case the pager jumps to the stored page without
                // animation, while later starts keep its current page.
                if (childFragmentManager.fragments.isEmpty()) {
                    selectPage(selectedSegment.value, false)
                }
            }
    }

    override fun createPage(position: Int): Fragment {
        // Created by class name through the fragment factory, so each segment class must be
        // constructible by that factory.
        val fragment = childFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, contents[position].second.name)
        // A null bundle leaves the page's arguments unset.
        contents[position].third?.let { fragment.arguments = it }
        return fragment
    }

    override fun getTabGravity(): Int {
        return 0
    }

    override fun getTabMode(): Int {
        return 0
    }

    override fun getPageTitle(position: Int): String {
        @StringRes val titleRes = contents[position].first
        // Used both by the pager and for the bottom-navigation title. The toggle buttons use the
        // raw string instead.
        return requireContext().getString(titleRes).capitalizeFirst(requireContext())
    }

    private fun selectPage(page: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(page, smoothScroll)

        // Without a bottom navigation view, only the pager moves.
        requireActivity().findViewById<BottomNavigationView?>(ViewIds.bottomNavigation)
            ?.let { bottomNavigation ->
                // Change the bottom navigation title to the current page title.
                bottomNavigation.menu.findItem(getMenuItemId()!!)?.title = getPageTitle(page)
            }
    }

    object ToggleButtonsHelper {
        object ToggleGroupIds {
            /**
             * Generated once per process on first access and shared by every SegmentedFragment, so
             * they all find and reuse the same group.
             */
            val toggleGroupId = View.generateViewId()
        }

        fun buildToggleButtons(
            activity: Activity,
            components: List<Triple<
                    Int,
                    Class<out Fragment>,
                    Bundle?>>,
            selectedIndex: Int?,
        ) {
            val toggleGroup = activity.findViewById<View?>(ToggleGroupIds.toggleGroupId)
            // Null when the group doesn't exist yet. Null never equals the new list, so a missing
            // group is always built.
            val existingToggleGroupDesc: List<CharSequence>? =
                (toggleGroup as MaterialButtonToggleGroup?)?.allViews
                    ?.mapNotNull { (it as? MaterialButton)?.text?.toString() }
                    ?.toList()
            // Raw strings, compared with button texts that are set the same way below. For
            // example, switching from the feed's titles to the movie-lists titles differs and
            // forces a rebuild.
            val newToggleGroupDesc: List<CharSequence> =
                components.map { activity.getString(it.first) }

            // Rebuild the buttons when they don't match the segment titles.
            if (existingToggleGroupDesc != newToggleGroupDesc) {
                // When no group exists, a new one is added at the start of the toolbar. addView
                // returns Unit, so the group is then looked up again by id. An existing group is
                // reused as it is.
                val viewCompToggleGroup = (toggleGroup ?: activity.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).addView(
                    MaterialButtonToggleGroup(activity, null).apply {
                        id = ToggleGroupIds.toggleGroupId
                        // Together with the next line, exactly one button stays checked, and
                        // clicking the checked button does not uncheck it.
                        isSingleSelection = true
                        isSelectionRequired = true
                    },
                    0,
                    Toolbar.LayoutParams(
                        Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    },
                )
                    .let { activity.findViewById<View?>(ToggleGroupIds.toggleGroupId) })
                    .let { it as MaterialButtonToggleGroup? }.also {
                        // Removes the previous screen's buttons.
                        it?.removeAllViews()
                        // This also drops every other fragment's callback, which is why onStart
                        // attaches its own only after building.
                        it?.clearOnButtonCheckedListeners()
                    }

                // Buttons are inserted at their segment index, so button order matches contents.
                components.forEachIndexed { index, (componentTitleRes, _) ->
                    val componentTitle = activity.getString(componentTitleRes)

                    viewCompToggleGroup?.apply {
                        // Add a toggle button for the segment.
                        val secondButton = MaterialButton(activity, null).apply {
                            id = View.generateViewId()
                            text = componentTitle
                            isCheckable = true
                            // With a null index, no button starts checked.
                            this.isChecked = selectedIndex != null && index == selectedIndex
                            setTextColor(
                                createButtonColorStateList(
                                    activity, R.color.white90, R.color.white50, R.color.white25
                                )
                            )
                            // Colors depend on whether the night UI mode is active.
                            val isDarkMode =
                                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                                        Configuration.UI_MODE_NIGHT_YES
                            val selectedTabTextColor =
                                if (!isDarkMode)
                                    R.color.darkBlue
                                else
                                    R.color.gray10
                            val notSelectedTabTextColor =
                                if (!isDarkMode)
                                    R.color.darkBlue
                                else
                                    R.color.gray10
                            val disabledSelectedTabTextColor =
                                if (!isDarkMode)
                                    R.color.white20
                                else
                                    R.color.blueStatusColor
                            // In light mode, checked and unchecked states both use darkBlue and
                            // disabled states use white20. In dark mode they use gray10 and
                            // blueStatusColor.
                            backgroundTintList = createTabColorStateList(
                                activity,
                                selectedTabTextColor,
                                disabledSelectedTabTextColor,
                                notSelectedTabTextColor,
                                disabledSelectedTabTextColor
                            )

                            strokeColor = ColorStateList.valueOf(
                                activity.getColor(
                                    if (!isDarkMode)
                                        R.color.darkBlue
                                    else
                                        R.color.gray10
                                )
                            )
                            // Gives the buttons a 2dp outline.
                            strokeWidth = dpToPx(2, activity)
                            // On screens narrower than 400dp, such as a 360dp-wide phone, the
                            // horizontal padding shrinks to 5dp.
                            if (resources.displayMetrics.widthPixels < dpToPx(400, activity))
                                setPadding(dpToPx(5, activity), 0, dpToPx(5, activity), 0)
                        }

                        viewCompToggleGroup.addView(
                            secondButton,
                            index,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                }
            } else {
                // The titles already match, so the buttons are kept and only the width is reset.
                // onStart then sets their checked states.
                toggleGroup?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
