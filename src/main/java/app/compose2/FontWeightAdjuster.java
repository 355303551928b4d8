/*
 * Font weight helpers: read a configuration's weight adjustment, apply a ModifierSpec with
 * enforcement on, and register a weight tracker when the feature is enabled.
 */
package app.compose2;

import android.content.res.Configuration;

public final class FontWeightAdjuster implements platform.FeatureSwitch.WeightChangeListener {

    public static int fontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static app.compose3.Modifier applyEnforced(ModifierSpec spec, app.compose3.Modifier modifier, float value) {
        return spec.apply(modifier, value, true);
    }

    @Override
    public void onChanged(boolean enabled) {
        // Registers only when enabled and the crash shield has not disabled the tracker. Any
        // throwable is recorded against the tracker class rather than thrown.
        if (enabled && !safety.CrashShield.isDisabled(tracking.WeightTracker.class)) {
            try {
                platform.Registrar.register(new tracking.WeightTrackerInit());
            } catch (Throwable t) {
                safety.CrashShield.recordFailure(tracking.WeightTracker.class, t);
            }
        }
    }
}
