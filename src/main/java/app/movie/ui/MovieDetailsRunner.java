/*
 * Function2 that re-runs MovieScreenKt.movieScreen. The constructor captures the screen's view
 * model, data sources, state, user and preference objects and its callbacks, and invoke hands all
 * of them, in the same order, to movieScreen with the Composer it receives.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.auth4.UserManager;
import app.common.DataSource;
import app.ui.ratedialog.RateDialogState;
import app.viewmodel.MovieViewModel;
import com.cytavio.kinoriumapp.preferences.Preferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field names do not follow their contents: $cast holds the MovieViewModel, $cast$1 the cast
 * DataSource, $analytics the UserManager, $imageLoader the RateDialogState and $dateFormatter the
 * f6.d0_2 passed in as navController.
 */
public final class MovieDetailsRunner implements Function2 {
    public final MovieViewModel $cast;
    public final DataSource $cast$1;
    public final DataSource $crew;
    public final DataSource $similar;
    public final DataSource $reviews;
    public final State $resources;
    public final UserManager $analytics;
    public final Preferences $preferences;
    public final RateDialogState $imageLoader;
    public final f6.d0_2 $dateFormatter;
    public final Function1 $onBack;
    public final Function2 $onShare;
    public final Function0 $onFavorite;
    public final Function1 $onWatch;
    public final Function1 $onRate;
    public final Function1 $onOpenTrailer;
    public final Function0 $onCopy;
    public final Function0 $onOpenLink;
    public final Function2 $content;
    public final Function1 $onOpenPerson;

    /**
     * Each argument except changed is stored one-to-one. invoke passes the fields in this same
     * order, so adding or moving a parameter means changing the constructor, the field and the
     * call in invoke together.
     */
    public MovieDetailsRunner(MovieViewModel movieViewModel, DataSource cast, DataSource crew, DataSource similar, DataSource reviews, State resources, UserManager userManager, Preferences preferences, RateDialogState rateDialogState, f6.d0_2 navController, Function1 onBack, Function2 onShare, Function0 onFavorite, Function1 onWatch, Function1 onRate, Function1 onOpenTrailer, Function0 onCopy, Function0 onOpenLink, Function2 content, Function1 onOpenPerson, int changed) {
        this.$cast = movieViewModel;
        this.$cast$1 = cast;
        this.$crew = crew;
        this.$similar = similar;
        this.$reviews = reviews;
        this.$resources = resources;
        this.$analytics = userManager;
        this.$preferences = preferences;
        this.$imageLoader = rateDialogState;
        this.$dateFormatter = navController;
        this.$onBack = onBack;
        this.$onShare = onShare;
        this.$onFavorite = onFavorite;
        this.$onWatch = onWatch;
        this.$onRate = onRate;
        this.$onOpenTrailer = onOpenTrailer;
        this.$onCopy = onCopy;
        this.$onOpenLink = onOpenLink;
        this.$content = content;
        this.$onOpenPerson = onOpenPerson;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The flags come from the constant 1, so the constructor's changed value plays no part
        // here.
        int flags = i1.c3_2.s(1);
        // The argument order must match movieScreen's parameter list exactly, because several
        // neighbouring parameters share a type (the DataSource and Function1 groups), and a swap
        // would compile without error.
        MovieScreenKt.movieScreen(this.$cast, this.$cast$1, this.$crew, this.$similar, this.$reviews, this.$resources, this.$analytics, this.$preferences, this.$imageLoader, this.$dateFormatter, this.$onBack, this.$onShare, this.$onFavorite, this.$onWatch, this.$onRate, this.$onOpenTrailer, this.$onCopy, this.$onOpenLink, this.$content, this.$onOpenPerson, composer, flags);
        return Unit.INSTANCE;
    }
}
