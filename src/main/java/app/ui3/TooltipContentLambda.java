/*
 * Wraps the tooltip page in AppTheme: after the flags guard, it hands AppTheme a content wrapper
 * from q1.i_2.b around PageContentLambda with page 0 and the stored TooltipClickHandler.
 */
package app.ui3;

import app.theme.AppThemeKt;

public final class TooltipContentLambda implements yn.p_2 {
    public final TooltipClickHandler tooltipState;

    public TooltipContentLambda(TooltipClickHandler tooltipState) {
        this.tooltipState = tooltipState;
    }

    @Override
    public final java.lang.Object invoke(
            final java.lang.Object $composer,
            final java.lang.Object $changed
    ) {
        i1.p_2 settingsComposer = (i1.p_2) $composer;
        int changed = (Integer) $changed;

        // Flags whose bits 0–1 equal 2 skip the content and call x instead.
        if (settingsComposer.D(changed & 1, (changed & 3) != 2)) {

            TooltipClickHandler tooltipState = this.tooltipState;

            // Page 0 makes PageContentLambda take its tooltip branch and cast its owner to
            // TooltipClickHandler, which matches the type of the stored field.
            AppThemeKt.AppTheme(
                    null,
                    false,
                    false,
                    null,
                    q1.i_2.b(
                            1888441861,
                            new PageContentLambda(0, tooltipState),
                            settingsComposer
                    ),
                    settingsComposer,
                    24576
            );
        } else {
            settingsComposer.x();
        }

        return jn.b0_2.a;
    }
}
