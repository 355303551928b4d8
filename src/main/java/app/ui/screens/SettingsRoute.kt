/*
 * Four-argument lambda that wires up the settings screen. It takes the composer from the third
 * argument, keeps a coroutine scope built from composer.A(), reads Context and three preference
 * states, and builds one callback per action. It then passes all of these, with the constructor's
 * fields, to SettingsScreen.Content, while the first, second and fourth arguments are only cast.
 * Each callback from g() is reused unless l reports its captured object changed or the slot holds
 * the sentinel i1.p_2.a_2.a, in which case a new one goes to F.
 */
package app.ui.screens

import android.content.Context

import auth.AuthStore
import com.cytavio.domain.entities.Theme
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsScreen
import common.UserState
import display.DisplaySettings
import handlers.ContextCallback
import handlers.ScopeCallback
import handlers.ViewModelCallback
import prefs.PreferenceState
import app.viewmodel2.SettingsViewModel
import viewmodels.AppViewModel

import i1.t3_2

class SettingsRoute(
    val userState: UserState,
    val items: List<*>,
    val viewModel: SettingsViewModel,
    val displaySettings: DisplaySettings,
    val theme: Theme,
    val navigator: f6.d0_2,
    val appViewModel: AppViewModel,
    val onClose: () -> Unit,
    val authStore: AuthStore,
): (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as z.n_2
        p2 as f6.x_2
        val composer = p3 as i1.p_2
        p4 as Int
        var rememberedScope = composer.g()
        val empty = i1.p_2.a_2.a
        // The scope is built only when g() yields the sentinel; after it has gone to F, later runs
        // find it in g() and skip this block.
        if (rememberedScope == empty) {
            val effectScope = i1.z0_2.a
            val coroutineContext = composer.A()
            val compositionScope = t3_2(coroutineContext)
            composer.F(compositionScope)
            rememberedScope = compositionScope
        }
        val coroutineScope = rememberedScope as yq.h0_2
        val context = composer.s(x2.j0_2.b_4) as Context
        val viewModel = viewModel
        val preferences: Preferences = viewModel.preferences
        val randomMovieState = PreferenceState.observe(preferences.randomMovieEnabled, composer)
        val characterAnimationState = PreferenceState.observe(preferences.characterAnimationEnabled, composer)
        val trailerOnRotationState = PreferenceState.observe(preferences.trailerOnRotation, composer)
        val displaySettings = this.displaySettings
        val displayMode = displaySettings.mode
        val displayOptions = displaySettings.options
        val appViewModel = this.appViewModel
        val appViewModelChanged = composer.l(appViewModel)
        var appViewModelCallback = composer.g()
        if (appViewModelChanged || appViewModelCallback == empty) {
            appViewModelCallback = ViewModelCallback(1, appViewModel)
            composer.F(appViewModelCallback)
        }
        // Each of the four callbacks that capture only viewModel repeats l(viewModel) before its
        // own g(), so each slot decides on its own.
        val optionChanged = composer.l(viewModel)
        var optionCallback = composer.g()
        if (optionChanged || optionCallback == empty) {
            optionCallback = SettingsOptionCallback(viewModel)
            composer.F(optionCallback)
        }
        val switchChanged = composer.l(viewModel)
        var switchCallback = composer.g()
        if (switchChanged || switchCallback == empty) {
            switchCallback = SettingsSwitchCallback(viewModel)
            composer.F(switchCallback)
        }
        val anonymousEventsChanged = composer.l(viewModel)
        var anonymousEventsCallback = composer.g()
        if (anonymousEventsChanged || anonymousEventsCallback == empty) {
            // Kind 0 of MixedCallback saves the Boolean as the ANONYMOUS_EVENTS setting.
            anonymousEventsCallback = MixedCallback(0, viewModel)
            composer.F(anonymousEventsCallback)
        }
        val settingUpdateChanged = composer.l(viewModel)
        var settingUpdateCallback = composer.g()
        if (settingUpdateChanged || settingUpdateCallback == empty) {
            // Kind 0 of StateCallback hands an UpdateSettingBlock for the Boolean to yq.f_2.c.
            settingUpdateCallback = StateCallback(0, viewModel)
            composer.F(settingUpdateCallback)
        }
        // The non-short-circuit or makes both l calls run every time, even when the first already
        // returned true.
        val scopedChanged = composer.l(coroutineScope) or composer.l(viewModel)
        var scopedCallback = composer.g()
        if (scopedChanged || scopedCallback == empty) {
            scopedCallback = ScopeCallback(1, coroutineScope, viewModel)
            composer.F(scopedCallback)
        }
        val authStore = this.authStore
        val authChanged = composer.l(authStore) or composer.l(context)
        var authCallback = composer.g()
        if (authChanged || authCallback == empty) {
            authCallback = ContextCallback(authStore, context)
            composer.F(authCallback)
        }
        SettingsScreen.Content(
            userState, items, randomMovieState, characterAnimationState, trailerOnRotationState,
            displayMode, displayOptions, theme, navigator,
            appViewModelCallback as (Any?) -> Unit, onClose,
            optionCallback as (Any?) -> Unit,
            switchCallback as (Any?) -> Unit,
            anonymousEventsCallback as (Any?) -> Unit,
            settingUpdateCallback as (Any?) -> Unit,
            scopedCallback as (Any?) -> Unit,
            authCallback as (Any?, Any?) -> Unit,
            composer, 0
        )
        return Unit
    }
}
