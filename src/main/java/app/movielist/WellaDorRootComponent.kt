/*
 * Builds a Litho screen with a scrolling list of filter rows above a footer button. The button's
 * label counts the results, and it only opens them when the count is positive and nothing is
 * loading. Props are set through the Builder, which refuses to build until all seven required ones
 * are given. Clicks and filter-piece changes come back through dispatchOnEventImpl, which forwards
 * them to the onClick and onChange props. One boolean state, RootState.loading, follows the
 * optional animate value through async updates from setAnimated and is queued back to false on
 * detach. Together with animate, it decides whether the root carries the "root" transition key
 * that onCreateTransition slides in along X.
 */
package app.movielist

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.litho.Border
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DynamicValue
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.StateContainer
import com.facebook.litho.Transition
import com.facebook.litho.animation.AnimatedProperties
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.yoga.YogaEdge
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.movieType
import com.cytavio.kinoriumapp.R
import app.extension.getQuantityString2
import app.extension.resolveThemeAttr
import ui.components.GradientButton
import java.util.BitSet

class WellaDorRootComponent : SpecGeneratedComponent("WellaDorRootComponent") {

    @field:Comparable(type = 13) lateinit var onChange: (FilterPiece<*>) -> Unit
    @field:Comparable(type = 13) lateinit var entityId: String
    @field:Comparable(type = 13) lateinit var movieListType: MovieListType
    @field:Comparable(type = 13) lateinit var filter: Filter
    /**
     * Optional; when never set it stays null and is handed to the section as null.
     */
    @field:Comparable(type = 13) @JvmField var onFilterSelected: ((Filter, RequestKey) -> Unit)? = null
    /**
     * Optional; animateValue reads it only once initialized, so leaving it unset acts like a null
     * value.
     */
    @field:Comparable(type = 13) lateinit var animate: DynamicValue<out Boolean?>
    @field:Comparable(type = 13) lateinit var onClick: () -> Unit
    /**
     * Picks the plural label and, with isLoading, decides whether the footer is enabled and its
     * click forwarded; zero disables it.
     */
    @field:Comparable(type = 3) @JvmField var count: Int = 0
    @field:Comparable(type = 3) @JvmField var isLoading: Boolean = false

    override fun makeShallowCopy(): Component = super.makeShallowCopy() as WellaDorRootComponent

    /**
     * The state starts false, so the root has no "root" transition key until animate reports true
     * or the state is updated.
     */
    override fun createInitialState(c: ComponentContext, stateContainer: StateContainer) {
        (stateContainer as RootState).loading = false
    }

    override fun createStateContainer(): StateContainer = RootState()

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        // These ids must match the ids passed to newEventHandler in onCreateLayout. -1351902487 is
        // the footer click, 908947795 a filter piece change, and the error id is forwarded to
        // Component.dispatchErrorEvent.
        when (eventHandler.id) {
            -1351902487 -> {
                // Props are read from the component recorded in the handler's dispatch info, not
                // from this instance.
                val component = eventHandler.dispatchInfo.hasEventDispatcher as WellaDorRootComponent
                // The check below repeats the footer's enabled rule, so a click with count 0 or
                // while loading is dropped even if it arrives.
                val onClick = component.onClick
                // Results can only be opened once loaded and not empty
                if (component.count > 0 && !component.isLoading) {
                    onClick()
                }
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, eventState as ErrorEvent)
            908947795 -> {
                val event = eventState as FilterChangedEvent
                val component = eventHandler.dispatchInfo.hasEventDispatcher as WellaDorRootComponent
                // filterPiece is asserted non-null, so a FilterChangedEvent without a piece throws
                // here.
                component.onChange(event.filterPiece!!)
            }
        }
        // Every id, including ones not listed, ends with null as the result.
        return null
    }

    override fun hasAttachDetachCallback(): Boolean = true

    override fun hasState(): Boolean = true

    /**
     * The isInitialized check keeps an unset animate from throwing on access; the result is then
     * null.
     */
    private fun animateValue(): Boolean? = if (::animate.isInitialized) animate.get() else null

    /**
     * Queues the state back to false, so the root loses its transition key once the update
     * applies.
     */
    override fun onDetached(c: ComponentContext) {
        setAnimated(c, false)
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // This state holds the flag that, with animate, decides the transition key at the end of
        // this method.
        val viewModel = c.scopedComponentInfo.stateContainer as RootState
        when {
            // These branches keep the state in step with animate.a. A null or false animate while the state
            // is set turns it off, and true while it is unset turns it on. The update is async, so
            // this pass still sees the old value.
            animateValue() != true && viewModel.loading -> setAnimated(c, false)
            // For example, animate true and loading false queues true; the next layout sees
            // loading true, neither branch fires, and no further update is queued.
            animateValue() == true && !viewModel.loading -> setAnimated(c, true)
        }
        // The root column stacks the list, which grows to take the free space, above the footer.
        val root = Column.create(c)
        val recyclerBuilder = RecyclerCollectionComponent.create(c)
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        // Change animations are off, so rows whose content changes are rebound without the default
        // change animation.
        itemAnimator.supportsChangeAnimations = false
        recyclerBuilder.itemAnimator(itemAnimator)
        val recycler = recyclerBuilder.flexGrow(1f)
        recycler.disablePTR(true)
        // The section gets its own SectionContext built from c. Filter changes from its rows
        // return through the 908947795 handler, while onFilterSelected is passed straight through.
        recycler.section(WellaDorComponent.create(SectionContext(c))
                .movieListType(movieListType)
                .filter(filter)
                .entityId(entityId)
                .isLoading(isLoading)
                .filterChangedEventHandler(newEventHandler(WellaDorRootComponent::class.java, "WellaDorRootComponent", c, 908947795, emptyArray(), EventHandlerRebindMode.REBIND))
                .onFilterSelected(onFilterSelected)
                .build())
        root.child(recycler)
        val footer = Column.create(c)
        footer.child(GradientButton.create(c)
                .outlined(true)
                .title(when {
                    // While loading, the label is an ellipsis instead of a count, and the button
                    // is disabled by the same flag.
                    isLoading -> "…"
                    else -> {
                        // SERIES and ANIMATION each have their own plural resource; any other
                        // movie type uses the movies plural with the same count.
                        when (filter.movieType) {
                            MovieTypeFilter.Type.SERIES -> getQuantityString2(c, R.plurals.series, count)
                            MovieTypeFilter.Type.ANIMATION -> getQuantityString2(c, R.plurals.animated_movies, count)
                            else -> getQuantityString2(c, R.plurals.movies, count)
                        }
                    }
                })
                .enabled(!isLoading && count > 0)
                .enabled(!isLoading && count > 0)
                .clickHandler(newEventHandler(WellaDorRootComponent::class.java, "WellaDorRootComponent", c, -1351902487, emptyArray(), EventHandlerRebindMode.REBIND)))
        // The footer gets the theme surface color and 15dp horizontal and 20dp vertical padding
        // around the button.
        val styledFooter = footer.backgroundAttr(R.attr.colorSurface)
                .paddingDip(YogaEdge.HORIZONTAL, 15.0f)
                .paddingDip(YogaEdge.VERTICAL, 20.0f)
        // A 1px top border in the color resolved from the colorCustomBackground3 theme attribute
        // separates the footer from the list.
        val border = Border.create(c)
        val edge = YogaEdge.TOP
        border.color(edge, c.androidContext.getColor(resolveThemeAttr(R.attr.colorCustomBackground3, c.androidContext)))
        border.widthPx(edge, 1)
        root.child(styledFooter.border(border.build()))
        // The transition key is only set while the root is animated
        return root.transitionKey(if (!viewModel.loading && animateValue() != true) "" else "root").build()
    }

    override fun onCreateTransition(c: ComponentContext): Transition {
        // The LOCAL key "root" matches the key set in onCreateLayout, so only layouts that carry
        // it are animated.
        val transition: Transition.TransitionUnitsBuilder = Transition.create(Transition.TransitionKeyType.LOCAL, "root")
        transition.animate(AnimatedProperties.X)
        // When the root appears, its X starts at 1000 and animates to its laid-out position.
        transition.appearFrom(1000.0f)
        return transition
    }

    class RootState : StateContainer() {
        @field:Comparable(type = 3) @JvmField var loading: Boolean = false

        /**
         * Only update type 0, the one setAnimated posts, is applied; its first param is the new
         * flag, and other types are ignored.
         */
        override fun applyStateUpdate(stateUpdate: StateContainer.StateUpdate) {
            val params = stateUpdate.params
            if (stateUpdate.type != 0) return
            loading = params[0] as Boolean
        }
    }

    class Builder(c: ComponentContext, component: WellaDorRootComponent) :
        Component.Builder<Builder>(c, 0, 0, component) {
        /**
         * The names follow the bit order of required, from count at bit 0 to onClick at bit 6, so
         * checkArgs can name each missing prop.
         */
        @JvmField val requiredProps = arrayOf("count", "entityId", "filter", "isLoading", "movieListType", "onChange", "onClick")
        @JvmField val required = BitSet(7)
        @JvmField val component: WellaDorRootComponent = component

        init {
            required.clear()
        }

        fun count(count: Int): Builder { component.count = count; required.set(0); return this }

        fun entityId(entityId: String): Builder { component.entityId = entityId; required.set(1); return this }

        fun filter(filter: Filter): Builder { component.filter = filter; required.set(2); return this }

        fun isLoading(isLoading: Boolean): Builder { component.isLoading = isLoading; required.set(3); return this }

        fun movieListType(movieListType: MovieListType): Builder { component.movieListType = movieListType; required.set(4); return this }

        fun onChange(onChange: (FilterPiece<*>) -> Unit): Builder { component.onChange = onChange; required.set(5); return this }

        fun onClick(onClick: () -> Unit): Builder { component.onClick = onClick; required.set(6); return this }

        /**
         * Optional, so no bit is set.
         */
        fun onFilterSelected(onFilterSelected: ((Filter, RequestKey) -> Unit)?): Builder { component.onFilterSelected = onFilterSelected; return this }

        fun animate(animate: DynamicValue<out Boolean?>): Builder { component.animate = animate; return this }

        /**
         * checkArgs fails the build when any of the seven required bits is still unset.
         */
        override fun build(): WellaDorRootComponent {
            checkArgs(7, required, requiredProps)
            return component
        }

        override fun getThis(): Builder = this

        /**
         * Ignored, so the builder keeps the component it was created with.
         */
        override fun setComponent(component: Component) = Unit
    }

    /** The rows whose screens the filter editor's fragment opens (WellaDorFragment's branches). */
    enum class FilterType {
        GENRES, COUNTRIES;

        companion object {
            /**
             * Only GENRE and COUNTRY map to a type; every other key gives null.
             */
            fun of(key: RequestKey): FilterType? = when (key) {
                RequestKey.GENRE -> GENRES
                RequestKey.COUNTRY -> COUNTRIES
                else -> null
            }
        }
    }

    companion object {
        /**
         * c must not be null; the !! throws a NullPointerException otherwise.
         */
        @JvmStatic
        fun create(c: ComponentContext?): Builder = Builder(c!!, WellaDorRootComponent())

        @JvmStatic
        fun setAnimated(c: ComponentContext, animate: Boolean) {
            // Without a component scope there is no state to update, so the call does nothing.
            if (c.componentScope == null) return
            // Type 0 matches RootState.applyStateUpdate, and because the update is async, the
            // running layout pass keeps the old value.
            c.updateStateAsync(StateContainer.StateUpdate(0, animate), "updateState:WellaDorRootComponent.setAnimated")
        }

    }
}
