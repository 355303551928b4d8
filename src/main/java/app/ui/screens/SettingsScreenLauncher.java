/*
 * A composable lambda that renders the settings screen. It passes on every captured value in
 * constructor order, then the composer and changed flags derived from 1. The captured values are
 * the user, an item list, three mutable states, a language registry, a language, a theme, a
 * navigator and seven handlers. The second invoke argument is ignored, and the method returns
 * Unit.
 */
package app.ui.screens;

import app.model.User;
import com.cytavio.domain.entities.Theme;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsScreenKt;
import f6.Navigator;
import i1.ComposeUtils;
import i1.Composer;
import i1.MutableState;
import jn.Unit;
import settings.Language;
import settings.LanguageRegistry;
import yn.Callback;
import yn.Function0;
import yn.Function2;

import java.util.List;

public final class SettingsScreenLauncher implements Function2 {

    /**
     * Holds the User given to the screen.
     */
    public final User state;
    public final List items;
    /**
     * The states themselves are passed, not their values, so the screen reads them during its own
     * composition.
     */
    public final MutableState filterState;
    public final MutableState sortState;
    public final MutableState groupState;
    /**
     * These two fields hold a LanguageRegistry and a Language, passed through unchanged.
     */
    public final LanguageRegistry profileMapper;
    public final Language ratingMapper;
    public final Theme theme;
    public final Navigator navigator;
    /**
     * Six handlers share the Callback type, so their order must match the screen's parameters; a
     * swap would still compile.
     */
    public final Callback onItemClick;
    public final Function0 onRefresh;
    public final Callback onFilterChange;
    public final Callback onSortChange;
    public final Callback onGroupChange;
    public final Callback onSelect;
    public final Callback onOpen;
    public final Function2 onDetails;

    /**
     * The trailing int is accepted but not stored.
     */
    public SettingsScreenLauncher(User user, List list, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, LanguageRegistry languageRegistry, Language language, Theme theme, Navigator navigator, Callback callback, Function0 function0, Callback callback2, Callback callback3, Callback callback4, Callback callback5, Callback callback6, Function2 function2, int i) {
        this.state = user;
        this.items = list;
        this.filterState = mutableState;
        this.sortState = mutableState2;
        this.groupState = mutableState3;
        this.profileMapper = languageRegistry;
        this.ratingMapper = language;
        this.theme = theme;
        this.navigator = navigator;
        this.onItemClick = callback;
        this.onRefresh = function0;
        this.onFilterChange = callback2;
        this.onSortChange = callback3;
        this.onGroupChange = callback4;
        this.onSelect = callback5;
        this.onOpen = callback6;
        this.onDetails = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;

        int e = ComposeUtils.updateChangedFlags(1);
        // Argument order follows the field order exactly; the composer and flags come last.
        SettingsScreenKt.SettingsScreen(this.state, this.items, this.filterState, this.sortState, this.groupState, this.profileMapper, this.ratingMapper, this.theme, this.navigator, this.onItemClick, this.onRefresh, this.onFilterChange, this.onSortChange, this.onGroupChange, this.onSelect, this.onOpen, this.onDetails, c, e);

        return Unit.INSTANCE;
    }
}
