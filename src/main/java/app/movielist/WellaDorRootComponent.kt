package app.movielist

import androidx.recyclerview.widget.x_2
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.StateContainer
import com.facebook.litho.f1_2
import com.facebook.litho.g5_2
import com.facebook.litho.h_2
import com.facebook.litho.l0_2
import com.facebook.litho.n_2
import com.facebook.litho.sections.SectionContext
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.movieType
import com.cytavio.kinoriumapp.R
import app.eventlist.FilterKeyHandler
import app.extension.getQuantityString2
import app.extension.resolveThemeAttr
import ui.components.GradientButton
import java.util.BitSet

/**
 * Builder.build checks seven props: count, entityId, filter, isLoading, movieListType, onChange
 * and onClick. onFilterSelected and animate are not in that list.
 */
class WellaDorRootComponent : SpecGeneratedComponent("WellaDorRootComponent") {

    @field:ab.a_2(type = 13) lateinit var onChange: (FilterPiece<*>) -> Unit
    @field:ab.a_2(type = 13) lateinit var entityId: String
    @field:ab.a_2(type = 13) lateinit var movieListType: MovieListType
    @field:ab.a_2(type = 13) lateinit var filter: Filter
    @field:ab.a_2(type = 13) @JvmField var onFilterSelected: FilterKeyHandler? = null
    @field:ab.a_2(type = 13) lateinit var animate: f1_2<Boolean>
    @field:ab.a_2(type = 13) lateinit var onClick: () -> Unit
    @field:ab.a_2(type = 3) @JvmField var count: Int = 0
    @field:ab.a_2(type = 3) @JvmField var isLoading: Boolean = false

    override fun A(): Component = super.A() as WellaDorRootComponent

    override fun createInitialState(c: ComponentContext, stateContainer: StateContainer) {
        (stateContainer as RootState).loading = false
    }

    override fun createStateContainer(): StateContainer = RootState()

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        // These ids must match the ids passed to newEventHandler in onCreateLayout. -1351902487 is
        // the footer click, 908947795 a filter piece change, and the error id is forwarded to
        // l0_2.d.
        when (eventHandler.id) {
            -1351902487 -> {
                // Props are read from the dispatching instance, not from this, so the values are
                // the ones current when the handler was created.
                val component = eventHandler.dispatchInfo.hasEventDispatcher as WellaDorRootComponent
                val onClick = component.onClick
                // Results can only be opened once loaded and not empty
                if (component.count > 0 && !component.isLoading) {
                    onClick()
                }
            }
            -1048037474 -> l0_2.d(eventHandler.dispatchInfo.componentContext, eventState as ErrorEvent)
            908947795 -> {
                val event = eventState as FilterPieceEvent
                val component = eventHandler.dispatchInfo.hasEventDispatcher as WellaDorRootComponent
                component.onChange(event.filterPiece)
            }
        }
        return null
    }

    override fun i0(): Boolean = true

    override fun k0(): Boolean = true

    override fun r0(c: ComponentContext) {
        // Resets the animated flag to false.
        setAnimated(c, false)
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // This is the RootState from createStateContainer. Its loading field holds the last
        // setAnimated value, not the isLoading prop.
        val viewModel = c.scopedComponentInfo.p as RootState
        when {
            // These branches keep the state in step with animate.a. A null animate while the state
            // is set turns it off, and true while it is unset turns it on. The update is async, so
            // this pass still sees the old value.
            animate.a == null && viewModel.loading -> setAnimated(c, false)
            animate.a == true && !viewModel.loading -> setAnimated(c, true)
        }
        val root = n_2.b_2.a(c)
        val recyclerBuilder = kb.f_2.a_2(c, kb.f_2())
        val itemAnimator: x_2 = kb.e_2()
        itemAnimator.g = false
        recyclerBuilder.d.G = itemAnimator
        val recycler = recyclerBuilder.l()
        recycler.d.C = true
        recycler.d.O = WellaDorSection.create(SectionContext(c))
                .movieListType(movieListType)
                .filter(filter)
                .entityId(entityId)
                .isLoading(isLoading)
                .pieceEventHandler(newEventHandler(WellaDorRootComponent::class.java, "WellaDorRootComponent", c, 908947795, null))
                .onFilterSelected(onFilterSelected)
                .build()
        recycler.g.set(0)
        root.C(recycler)
        val footer = n_2.b_2.a(c)
        // The title is "…" while loading, and otherwise a plural of count picked by movie type.
        // The button is enabled only when not loading and count > 0, the same rule the click
        // handler applies.
        footer.C(GradientButton.create(c)
                .outlined(true)
                .title(when {
                    isLoading -> "…"
                    else -> {
                        when (filter.movieType) {
                            MovieTypeFilter.Type.SERIES -> c.getQuantityString2(R.plurals.series, count)
                            MovieTypeFilter.Type.ANIMATED_MOVIE -> c.getQuantityString2(R.plurals.animated_movies, count)
                            else -> c.getQuantityString2(R.plurals.movies, count)
                        }
                    }
                })
                .j(!isLoading && count > 0)
                .enabled(!isLoading && count > 0)
                .h(newEventHandler(WellaDorRootComponent::class.java, "WellaDorRootComponent", c, -1351902487, null)))
        val styledFooter = footer.c(R.attr.colorSurface)
                .t(ec.d_2.HORIZONTAL, 15.0f)
                .t(ec.d_2.VERTICAL, 20.0f)
        // Adds a top border one unit wide in colorCustomBackground3 between the list and the
        // footer.
        val border = h_2.a_2(c)
        val edge = ec.d_2.TOP
        border.c(edge, resolveThemeAttr(R.attr.colorCustomBackground3, c.androidContext))
        border.e(edge, 1)
        border.d()
        root.C(styledFooter.e(border.a()))
        // The transition key is only set while the root is animated
        return root.y(if (!viewModel.loading && animate.a != true) "" else "root").d
    }

    override fun q0(c: ComponentContext): g5_2 {
        val transition: g5_2.b_2 = g5_2.k_2()
        // This key must match the "root" key set on the layout root. When the root gets the empty
        // key, this transition matches nothing.
        transition.c = g5_2.c_2(g5_2.d_2.LOCAL_KEY, "root")
        transition.a()
        transition.d = g5_2.e_2(za.a_2.a)
        transition.f = za.g_2(1000.0f)
        return transition
    }

    class RootState : StateContainer() {
        @field:ab.a_2(type = 3) @JvmField var loading: Boolean = false

        override fun applyStateUpdate(stateUpdate: StateContainer.StateUpdate) {
            val params = stateUpdate.params
            // Only type 0 is applied, which is the type setAnimated sends. Other types are
            // ignored.
            if (stateUpdate.type != 0) return
            loading = params[0] as Boolean
        }
    }

    class Builder(c: ComponentContext, component: WellaDorRootComponent) :
        Component.Builder<Builder>(c, 0, 0, component) {
        /**
         * The 7 given to BitSet and checkArgs must equal the size of this array.
         */
        @JvmField val requiredProps = arrayOf("count", "entityId", "filter", "isLoading", "movieListType", "onChange", "onClick")
        @JvmField val required = BitSet(7)
        @JvmField val component: WellaDorRootComponent = component

        init {
            required.clear()
        }

        override fun build(): Component {
            checkArgs(7, required, requiredProps)
            return component
        }

        override fun getThis(): Builder = this
    }

    companion object {
        @JvmStatic
        fun setAnimated(c: ComponentContext, animate: Boolean) {
            // Without a component scope there is no state to update, so the call does nothing.
            if (c.componentScope == null) return
            c.updateStateAsync(StateContainer.StateUpdate(0, animate), "updateState:WellaDorRootComponent.setAnimated")
        }

    }
}
