/*
 * Lays out an empty Row whose border has one color and one pixel width on all four edges. The
 * builder reads and writes the two fields directly, then returns the same component instance.
 */
package app.layout

import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.yoga.YogaEdge

/**
 * The frame laid over a filter tag (app.movielist.TagComponent): [thickness] px of [color] on every
 * edge.
 */
class TagBackgroundComponent : SpecGeneratedComponent("TagBackgroundComponent") {
    /**
     * The color is an Android color int; the default 0 is fully transparent, and a thickness of 0
     * draws no border.
     */
    @JvmField var color: Int = 0
    @JvmField var thickness: Int = 0

    override fun onCreateLayout(c: ComponentContext): Component =
        Row.create(c).border(Border.create(c).color(YogaEdge.ALL, color).widthPx(YogaEdge.ALL, thickness).build()).build()

    /**
     * Wraps a component that already exists: build returns that same instance, and any component
     * set on it is ignored.
     */
    class TagBackgroundBuilder(c: ComponentContext, defStyleAttr: Int, defStyleRes: Int, @JvmField var component: TagBackgroundComponent) :
        Component.Builder<TagBackgroundBuilder>(c, defStyleAttr, defStyleRes, component) {
        override fun build(): Component = component
        override fun getThis(): TagBackgroundBuilder = this
        override fun setComponent(component: Component) = Unit
    }
}
