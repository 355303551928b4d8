/*
 * Builds, during composition, a toggle modifier that needs a remembered interaction source. It
 * reuses the source stored in the Composer, or creates and stores one the first time. It then
 * applies indication from the captured State and chains a ToggleModifierElement that uses the same
 * source and the captured enabled, singleLine, callback and onClick values.
 */
package app.ui.toggle;

import foundation.IndicationHelper;
import foundation.State;

import settings.SettingsCallback;

import interaction.InteractionSource;
import interaction.InteractionSourceImpl;

import runtime.Composer;

import app.compose3.Modifier;

import functions.Callback3;
import functions.Function0;

public final class ComposedModifier implements Callback3 {
    public final SettingsCallback $callback;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final boolean $singleLine;
    public final State $state;

    public ComposedModifier(State state, boolean z, boolean z2, SettingsCallback settingsCallback, Function0 function0) {
        this.$state = state;
        this.$enabled = z;
        this.$singleLine = z2;
        this.$callback = settingsCallback;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        composer.N(-1525724089);
        Object objG = composer.rememberedValue();
        // An Empty remembered slot means first composition; storing the new InteractionSourceImpl
        // lets later recompositions reuse the same instance.
        if (objG == Composer.Companion.Empty) {
            objG = new InteractionSourceImpl();
            composer.updateRememberedValue(objG);
        }
        // Starts from the empty Modifier rather than the incoming one, and passes null for the
        // ToggleUser argument.
        Modifier result = IndicationHelper.indication(Modifier.Companion.$$INSTANCE, (InteractionSource) objG, this.$state).then(new ToggleModifierElement(this.$enabled, (InteractionSource) objG, null, this.$singleLine, this.$callback, this.$onClick));
        composer.E();
        return result;
    }
}
