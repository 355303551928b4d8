/*
 * Holds two shared lambdas: a white share icon for toolbars and a Koin definition body that builds
 * its instance through createSingleInstance.
 */
package app.movie.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.di.createSingleInstance
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ShareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_share),
        contentDescription = stringResource(R.string.placeholder_share),
        tint = colorResource(R.color.white)
    )
}

/**
 * The Koin scope is captured first because inside runBlocking, this refers to the coroutine scope;
 * the calling thread blocks until the IO work returns.
 */
val SingleDefinition: Scope.(ParametersHolder) -> Any? = {
    val scope = this
    runBlocking(Dispatchers.IO) { createSingleInstance(scope) }
}
