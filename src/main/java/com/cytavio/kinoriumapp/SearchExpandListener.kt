/*
 * Hides the toolbar menu while the search action view is expanded and restores it on collapse. On
 * expand, the items that are visible right now are copied into the shared list, and then every
 * item is hidden. The toggle group view is found and stored in the shared holder, then squeezed to
 * zero width. The SearchView is forced open and restyled. Collapse reads the list and holder back,
 * so it relies on an expand having run first.
 */
package com.cytavio.kinoriumapp

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import extension.resolveThemeAttr
import app.navigation.DropDownWidthListener

import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.ToggleButtonsHelper

import kotlin.jvm.internal.Ref

internal class SearchExpandListener(
    private val list: ArrayList<MenuItem>,
    private val menu: Menu,
    private val holder: Ref.ObjectRef<View?>,
    private val activity: MainActivity,
    private val searchItem: MenuItem
):
    MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Remember the menu items and hide them while the search field is expanded
        list.clear()
        // The snapshot must come before the hiding loop below, or every item would read as
        // invisible and collapse would restore none. Clearing first stops repeated expands from
        // duplicating entries.
        list.addAll(
            buildList {
                for (i in 0 until menu.size())
                    menu.getItem(i)?.takeIf { it.isVisible }?.let { add(it) }
            }
        )
        for (i in 0 until menu.size())
            menu.getItem(i)?.let { it.isVisible = false }

        // Kept in the holder so collapse can widen this same view. If it is not found, the element
        // stays null and collapse skips it.
        holder.element = activity.findViewById(ToggleButtonsHelper.ToggleGroupIds.toggleGroupId)
        (holder.element as ViewGroup?)?.let {
            it.layoutParams?.width = 0
        }

        (searchItem.actionView as? SearchView)?.let {
            it.setIconifiedByDefault(false)
            it.isIconified = false
            it.findViewById<ImageView>(R.id.search_mag_icon)?.setImageDrawable(null)
            // Tints the close button with the colour resolved from the theme's colorOnSurface
            // attribute.
            it.findViewById<ImageView>(R.id.search_close_btn)?.setColorFilter(
                PorterDuffColorFilter(
                    activity.getColor(
                        resolveThemeAttr(
                            R.attr.colorOnSurface,
                            activity
                        )
                    ), PorterDuff.Mode.SRC_ATOP
                )
            )
            // Every layout change of the dropdown anchor view runs DropDownWidthListener with this
            // text field.
            it.findViewById<AutoCompleteTextView>(R.id.search_src_text)?.let { text ->
                it.findViewById<View>(text.dropDownAnchor)?.addOnLayoutChangeListener(
                    DropDownWidthListener(
                        text,
                        activity
                    )
                )
            }
        }

        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Only items that were visible at expand time are shown again, so items hidden before the
        // search stay hidden.
        for (it in list)
            it.isVisible = true
        holder.element?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return true
    }


}
