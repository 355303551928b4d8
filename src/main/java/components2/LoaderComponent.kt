/*
 * Litho generates LoaderComponent from this spec: a column filled with the color prop, with its
 * content centred on both axes and one 44 dp spinner as its only child.
 */
package components2

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Progress
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaJustify

/**
 * A progress spinner centred over a background of [color], drawn over content that is busy.
 */
@LayoutSpec
object LoaderComponentSpec {

    /**
     * ResType.COLOR lets the generated builder take a colour resource as well as a raw int;
     * justifyContent centres along the column's vertical axis and alignItems across it.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(resType = ResType.COLOR) color: Int,
    ): Component = Column.create(c)
        .backgroundColor(color)
        .justifyContent(YogaJustify.CENTER)
        .alignItems(YogaAlign.CENTER)
        .child(Progress.create(c).widthDip(44f).heightDip(44f))
        .build()
}
