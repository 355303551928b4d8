/*
 * Holds standalone definitions: a back-arrow navigation icon composable and a Koin definition that
 * builds SettingsViewModel.
 */
package app.ui.userdirectory

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.viewmodel2.SettingsViewModel
import com.cytavio.kinoriumapp.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The content description gives screen readers the localized back label.
 */
val backNavigationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colorScheme.f()
    )
}

// Saves the three parts of the style one by one
val styleSaverLambda: (t1.v_2, s3.f_2) -> Any = { scope, style ->
    kn.o_2.b(
        h3.y1_2.a(s3.f_2.a_2(style.a), h3.y1_2.D, scope),
        h3.y1_2.a(s3.f_2.c_2(style.b), h3.y1_2.E, scope),
        h3.y1_2.a(s3.f_2.b_2(style.c), h3.y1_2.F, scope)
    )
}

/**
 * Each of the six constructor arguments is resolved by type from the Koin scope with get(). The
 * parameters holder is not used.
 */
val settingsViewModelDefinition: Scope.(ParametersHolder) -> SettingsViewModel = {
    SettingsViewModel(get(), get(), get(), get(), get(), get())
}
