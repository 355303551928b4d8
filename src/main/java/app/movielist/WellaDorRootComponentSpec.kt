package app.movielist

import androidx.recyclerview.widget.DefaultItemAnimator
import com.facebook.litho.Border
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DynamicValue
import com.facebook.litho.StateValue
import com.facebook.litho.Transition
import com.facebook.litho.animation.AnimatedProperties
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnCreateTransition
import com.facebook.litho.annotations.OnDetached
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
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

/**
 * The filter editor: the list of filter rows (WellaDorComponent) above a footer button that shows how
 * many results the filter gives and opens them. count, entityId, filter, isLoading, movieListType,
 * onChange and onClick are required; onFilterSelected and loadingState are not. Litho generates
 * WellaDorRootComponent from this spec.
 */
@LayoutSpec
object WellaDorRootComponentSpec {

    @OnCreateInitialState
    fun createInitialState(c: ComponentContext, animated: StateValue<Boolean>) {
        animated.set(false)
    }

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop entityId: String,
        @Prop movieListType: MovieListType,
        @Prop filter: Filter,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
        @Prop(optional = true) loadingState: DynamicValue<Boolean>?,
        @Prop count: Int,
        @Prop isLoading: Boolean,
        @State animated: Boolean,
    ): Component {
        // animated holds the last setAnimated value, not the isLoading prop.
        when {
            // These branches keep the state in step with loadingState. A null value while the state
            // is set turns it off, and true while it is unset turns it on. The update is async, so
            // this pass still sees the old value.
            loadingState?.get() == null && animated -> WellaDorRootComponent.setAnimatedAsync(c, false)
            loadingState?.get() == true && !animated -> WellaDorRootComponent.setAnimatedAsync(c, true)
        }
        val root = Column.create(c)
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        root.child(
            RecyclerCollectionComponent.create(c)
                .itemAnimator(itemAnimator)
                .disablePTR(true)
                .section(
                    WellaDorComponent.create(SectionContext(c))
                        .movieListType(movieListType)
                        .filter(filter)
                        .entityId(entityId)
                        .isLoading(isLoading)
                        .filterChangedEventHandler(WellaDorRootComponent.onFilterChanged(c))
                        .onFilterSelected(onFilterSelected)
                )
                .flexGrow(1f)
        )
        val footer = Column.create(c)
        // The title is "…" while loading, and otherwise a plural of count picked by movie type.
        // The button is enabled only when not loading and count > 0, the same rule the click
        // handler applies.
        footer.child(GradientButton.create(c)
                .outlined(true)
                .title(when {
                    isLoading -> "…"
                    else -> {
                        when (filter.movieType) {
                            MovieTypeFilter.Type.SERIES -> getQuantityString2(c, R.plurals.series, count)
                            MovieTypeFilter.Type.ANIMATION -> getQuantityString2(c, R.plurals.animated_movies, count)
                            else -> getQuantityString2(c, R.plurals.movies, count)
                        }
                    }
                })
                .enabled(!isLoading && count > 0)
                .clickHandler(WellaDorRootComponent.onFooterClick(c)))
        val styledFooter = footer.backgroundAttr(R.attr.colorSurface, 0)
                .paddingDip(YogaEdge.HORIZONTAL, 15.0f)
                .paddingDip(YogaEdge.VERTICAL, 20.0f)
        // Adds a top border one unit wide in colorCustomBackground3 between the list and the
        // footer.
        val edge = YogaEdge.TOP
        val border = Border.create(c)
            .color(edge, c.androidContext.getColor(resolveThemeAttr(R.attr.colorCustomBackground3, c.androidContext)))
            .widthPx(edge, 1)
        root.child(styledFooter.border(border.build()))
        // The transition key is only set while the root is animated
        return root.transitionKey(if (!animated && loadingState?.get() != true) "" else "root").build()
    }

    @OnCreateTransition
    fun onCreateTransition(c: ComponentContext): Transition {
        // This key must match the "root" key set on the layout root. When the root gets the empty
        // key, this transition matches nothing.
        return Transition.create(Transition.TransitionKeyType.LOCAL, "root")
            .animate(AnimatedProperties.X)
            .appearFrom(1000.0f)
    }

    @OnUpdateState
    fun setAnimated(animated: StateValue<Boolean>, @Param animate: Boolean) {
        animated.set(animate)
    }

    @OnDetached
    fun onDetached(c: ComponentContext) {
        // Resets the animated flag to false.
        WellaDorRootComponent.setAnimatedAsync(c, false)
    }

    @OnEvent(ClickEvent::class)
    fun onFooterClick(c: ComponentContext, @Prop count: Int, @Prop isLoading: Boolean, @Prop onClick: () -> Unit) {
        // Results can only be opened once loaded and not empty
        if (count > 0 && !isLoading) {
            onClick()
        }
    }

    @OnEvent(FilterChangedEvent::class)
    fun onFilterChanged(c: ComponentContext, @FromEvent filterPiece: FilterPiece<*>, @Prop onChange: (FilterPiece<*>) -> Unit) {
        onChange(filterPiece)
    }
}

/** The filter editor's rows whose tap opens a list screen of their own, found by the row's request key. */
enum class FilterType {
    GENRES, COUNTRIES;

    companion object {
        fun of(key: RequestKey): FilterType? = when (key) {
            RequestKey.GENRE -> GENRES
            RequestKey.COUNTRY -> COUNTRIES
            else -> null
        }
    }
}
