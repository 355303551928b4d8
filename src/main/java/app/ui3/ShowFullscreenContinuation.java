/*
 * Holds the state of a suspended TooltipManager.showFullscreen call, including a
 * SocialNetworksPreference, a TooltipState and an Activity that this class never assigns. r stores
 * its argument in result, sets label's sign bit and calls showFullscreen on owner with two nulls
 * and this object.
 */
package app.ui3;

import android.app.Activity;

import app.extension.SocialNetworksPreference;
import app.tooltip.TooltipState;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.TooltipManager",
        f = "TooltipManager.kt",
        l = { 40, 44, 61, 61 },
        m = "showFullscreen",
        v = 1
)
public final class ShowFullscreenContinuation extends pn.d_2 {

    public final TooltipManager owner;

    public SocialNetworksPreference target;

    public TooltipState tooltipManagerState;

    public Activity activity;

    public int label;
    public Object result;

    public ShowFullscreenContinuation(
            final TooltipManager owner,
            final pn.d_2 continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            final java.lang.Object $result
    ) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.showFullscreen(null, null, this);
    }
}
