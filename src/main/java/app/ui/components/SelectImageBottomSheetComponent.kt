/*
 * A Litho bottom sheet that lists "photo gallery" and "take photo" rows, plus a red delete row
 * when isEditable is true. onCreateLayout builds each row with createTextButton and gives it an
 * event handler tagged with a numeric id. On a tap, Litho calls dispatchOnEventImpl with that
 * handler, and the id decides which callback prop runs. The Builder wraps an already created
 * component and checks required props before returning it.
 */
package app.ui.components

import app.ui.components.BottomSheetItems.createTextButton
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.cytavio.kinoriumapp.R
import java.util.BitSet

class SelectImageBottomSheetComponent : SpecGeneratedComponent("SelectImageBottomSheetComponent") {

    /**
     * Runs from dispatchOnEventImpl when the delete row is tapped, and that row exists only while
     * isEditable is true.
     */
    @field:Comparable(type = 13)
    lateinit var deleteClick: () -> Unit

    @field:Comparable(type = 13)
    lateinit var editClick: () -> Unit

    /**
     * Defaults to false, which hides the delete row.
     */
    @JvmField
    @field:Comparable(type = 3)
    var isEditable: Boolean = false

    /**
     * Runs when the "take photo" row is tapped (id 313828406).
     */
    @field:Comparable(type = 13)
    lateinit var newPhotoClick: () -> Unit

    /**
     * Runs when the "photo gallery" row is tapped (id 582722696).
     */
    @field:Comparable(type = 13)
    lateinit var photogalleryClick: () -> Unit

    /**
     * Each id must match the id passed to Component.newEventHandler for the same button in onCreateLayout; changing one
     * without the other leaves that click with no effect. The callbacks are read from the
     * component in dispatchInfo.hasEventDispatcher, not from this. Every branch returns null.
     */
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            -1892115042 -> {
                // the edit click has no action here
            }
            -1147919715 -> {
                // The cast holds because every handler made in onCreateLayout names this class as
                // its dispatcher.
                val component = eventHandler.dispatchInfo.hasEventDispatcher as SelectImageBottomSheetComponent
                component.deleteClick()
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, eventState as ErrorEvent)
            313828406 -> {
                val component = eventHandler.dispatchInfo.hasEventDispatcher as SelectImageBottomSheetComponent
                component.newPhotoClick()
            }
            582722696 -> {
                val component = eventHandler.dispatchInfo.hasEventDispatcher as SelectImageBottomSheetComponent
                component.photogalleryClick()
            }
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // Copied into a local once, so the layout uses a single value for the whole pass.
        val isEditable = isEditable
        val column = Column.create(c)
        // Rows appear top to bottom as gallery, take photo, then delete. Passing null keeps the
        // theme text color, and only delete gets redStatusColor.
        column.child(
            c.createTextButton(
                R.string.login_photo_gallery, null,
                Component.newEventHandler(SelectImageBottomSheetComponent::class.java, "SelectImageBottomSheetComponent", c, 582722696, emptyArray(), EventHandlerRebindMode.REBIND)
            )
        )
        column.child(
            c.createTextButton(
                R.string.login_take_photo, null,
                Component.newEventHandler(SelectImageBottomSheetComponent::class.java, "SelectImageBottomSheetComponent", c, 313828406, emptyArray(), EventHandlerRebindMode.REBIND)
            )
        )
        // Without this flag the delete id is never bound, so deleteClick cannot be reached.
        if (isEditable) {
            column.child(
                c.createTextButton(
                    R.string.alert_button_delete, R.color.redStatusColor,
                    Component.newEventHandler(SelectImageBottomSheetComponent::class.java, "SelectImageBottomSheetComponent", c, -1147919715, emptyArray(), EventHandlerRebindMode.REBIND)
                )
            )
        }
        return column.build()
    }

    /**
     * build returns the component passed in here, not a copy. Props set directly on that instance
     * are what the layout reads.
     */
    class Builder(context: ComponentContext, @JvmField val component: SelectImageBottomSheetComponent) :
        Component.Builder<Builder>(context, 0, 0, component) {

        @JvmField
        val requiredPropNames = arrayOf("deleteClick", "editClick", "isEditable", "newPhotoClick", "photogalleryClick")

        @JvmField
        val requiredProps = BitSet(5)

        init {
            requiredProps.clear()
        }

        override fun build(): Component {
            // checkArgs throws, naming the missing props, unless all five bits in requiredProps
            // are set.
            checkArgs(5, requiredProps, requiredPropNames)
            return component
        }

        override fun getThis(): Builder = this

        /**
         * Ignores the argument, so the builder always keeps the component it was constructed with.
         */
        override fun setComponent(component: Component) = Unit
    }
}
