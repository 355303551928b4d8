package app.ui.components

import app.ui.components.BottomSheetItems.createTextButton
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.n_2
import com.facebook.litho.v4_2
import com.cytavio.kinoriumapp.R
import java.util.BitSet

class SelectImageBottomSheetComponent : v4_2("SelectImageBottomSheetComponent") {

    @field:ab.a_2(type = 13)
    lateinit var deleteClick: () -> Unit

    @field:ab.a_2(type = 13)
    lateinit var editClick: () -> Unit

    @JvmField
    @field:ab.a_2(type = 3)
    var isEditable: Boolean = false

    @field:ab.a_2(type = 13)
    lateinit var newPhotoClick: () -> Unit

    @field:ab.a_2(type = 13)
    lateinit var photogalleryClick: () -> Unit

    /**
     * Each id must match the id passed to Component.B for the same button in o0; changing one
     * without the other leaves that click with no effect. The callbacks are read from the
     * component in dispatchInfo.a, not from this. Every branch returns null.
     */
    override fun Z(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        when (eventHandler.id) {
            -1892115042 -> {
                // the edit click has no action here
            }
            -1147919715 -> {
                // Deleting goes through the instance stored on the handler, so that instance must
                // have deleteClick set or the lateinit read throws.
                val component = eventHandler.dispatchInfo.a as SelectImageBottomSheetComponent
                component.deleteClick()
            }
            -1048037474 -> l0_2.d(eventHandler.dispatchInfo.b, eventState as l1_2)
            313828406 -> {
                val component = eventHandler.dispatchInfo.a as SelectImageBottomSheetComponent
                component.newPhotoClick()
            }
            582722696 -> {
                val component = eventHandler.dispatchInfo.a as SelectImageBottomSheetComponent
                component.photogalleryClick()
            }
        }
        return null
    }

    /**
     * The rows are gallery, then take photo, then delete only when isEditable. Edit has no row
     * here.
     */
    override fun o0(c: ComponentContext): Component {
        val isEditable = isEditable
        val column = n_2.b_2.a(c)
        column.C(
            c.createTextButton(
                R.string.login_photo_gallery, null,
                Component.B(SelectImageBottomSheetComponent::class.java, "SelectImageBottomSheetComponent", c, 582722696, null)
            )
        )
        column.C(
            c.createTextButton(
                R.string.login_take_photo, null,
                Component.B(SelectImageBottomSheetComponent::class.java, "SelectImageBottomSheetComponent", c, 313828406, null)
            )
        )
        // Delete is added only for editable images and is the one row with an explicit color.
        if (isEditable) {
            column.B(
                c.createTextButton(
                    R.string.alert_button_delete, R.color.redStatusColor,
                    Component.B(SelectImageBottomSheetComponent::class.java, "SelectImageBottomSheetComponent", c, -1147919715, null)
                )
            )
        }
        return column.build()
    }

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
            // The 5 here must equal the sizes of requiredPropNames and requiredProps; a new prop
            // needs all three updated together.
            Component.Builder.g(5, requiredProps, requiredPropNames)
            return component
        }

        override fun n(): Builder = this
    }
}
