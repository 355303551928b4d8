package app.ui.screens;

import app.model.ImportRequest;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;
import f6.Navigator;
import jn.Unit;
import vq.StringUtils;
import yn.Function0;

public final class ImportNavigation implements Function0 {
    public final Navigator navigator;
    public final ImportRequest request;

    public ImportNavigation(Navigator navigator2, ImportRequest importRequest) {
        this.navigator = navigator2;
        this.request = importRequest;
    }

    @Override
    public final Object invoke() {
        SettingsFragment.Tab tab = SettingsFragment.Tab.FEEDBACK;
        // Fills the {type} placeholder with the request type. For example, type "x" gives
        // "settings/import/x".
        Navigator.navigate(this.navigator, StringUtils.replace("settings/import/{type}", "{type}", this.request.type));
        return Unit.INSTANCE;
    }
}
