/*
 * Opens the import settings screen for one import request, building the route by putting the
 * request's enum name into the template's {type} placeholder.
 */
package app.ui.screens;

import app.model.ImportRequest;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

public final class ImportNavigation implements Function0<Unit> {
    public final NavController navigator;
    public final ImportRequest request;

    public ImportNavigation(NavController navigator2, ImportRequest importRequest) {
        this.navigator = navigator2;
        this.request = importRequest;
    }

    @Override
    public final Unit invoke() {
        SettingsFragment.Page tab = SettingsFragment.Page.FEEDBACK;
        // A request whose name() is ABC gives "settings/import/ABC". Matching is case-sensitive
        // (false), and every occurrence of {type} is replaced.
        this.navigator.navigate(StringsKt.replace("settings/import/{type}", "{type}", this.request.name(), false));
        return Unit.INSTANCE;
    }
}
