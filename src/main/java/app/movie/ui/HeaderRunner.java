/*
 * Function2 that draws MovieDetailsSection: invoke casts its first argument to a Composer and
 * forwards the stored title, navigation icon, MovieInfo, three MutableState values, click handler
 * and Modifier to MovieDetailsSectionKt.MovieDetailsSection, then returns Unit.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderRunner implements Function2 {
    public final MutableState $state1;
    public final String val$title;
    public final String val$navigationIcon;
    public final MovieInfo val$state;
    public final MutableState $state2;
    public final MutableState $state3;
    public final Function1 $onClick;
    public final Modifier $modifier;

    /**
     * Fields are declared in a different order from these parameters; state1, state2 and state3
     * reach MovieDetailsSection in that order, so swapping them here changes which state it
     * receives in each position.
     */
    public HeaderRunner(String title, String navigationIcon, MovieInfo movieInfo, MutableState state1, MutableState state2, MutableState state3, Function1 onClick, Modifier modifier, int changed) {
        this.val$title = title;
        this.val$navigationIcon = navigationIcon;
        this.val$state = movieInfo;
        this.$state1 = state1;
        this.$state2 = state2;
        this.$state3 = state3;
        this.$onClick = onClick;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The flags come from a fixed constant; the changed argument is not part of the result.
        int flags = i1.c3_2.s(221185);
        MovieDetailsSectionKt.MovieDetailsSection(this.val$title, this.val$navigationIcon, this.val$state, this.$state1, this.$state2, this.$state3, this.$onClick, this.$modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
