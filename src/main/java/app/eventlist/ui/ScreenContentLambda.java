/*
 * Holds every argument of a ProfileScreenKt.drawUserProfile call so that the same screen can be
 * drawn again. invoke calls drawUserProfile with the captured view model, flags, theme, callbacks
 * and slot lambdas, plus the composer it receives. It does not use the change value it is passed.
 */
package app.eventlist.ui;

import i1.Composer;
import i1.c3_2;
import i1.w1_2;
import jn.Unit;
import yn.Function0;
import yn.Function1;
import yn.Function2;

public final class ScreenContentLambda implements Function2 {
    public final ProfileViewModel $viewModel;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final w1_2 $theme;
    public final Function1 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onDismiss;
    public final Function0 $onRefresh;
    public final Function1 $onSelect;
    public final Function0 $content;
    public final Function0 $footer;
    public final Function0 $header;
    /**
     * The caller's change bitmask. invoke sets its lowest bit with | 1 before passing it through
     * c3_2.s, so 6 becomes 7 and 7 stays 7.
     */
    public final int $$changed;
    /**
     * Passed through c3_2.s without the extra bit that $$changed gets.
     */
    public final int $$default;

    public ScreenContentLambda(ProfileViewModel viewModel, boolean enabled, boolean readOnly, w1_2 theme, Function1 onClick, Function0 onLongClick, Function0 onDismiss, Function0 onRefresh, Function1 onSelect, Function0 content, Function0 footer, Function0 header, int changed, int defaults) {
        this.$viewModel = viewModel;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$theme = theme;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onDismiss = onDismiss;
        this.$onRefresh = onRefresh;
        this.$onSelect = onSelect;
        this.$content = content;
        this.$footer = footer;
        this.$header = header;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ProfileScreenKt.drawUserProfile(this.$viewModel, this.$enabled, this.$readOnly, this.$theme, this.$onClick, this.$onLongClick, this.$onDismiss, this.$onRefresh, this.$onSelect, this.$content, this.$footer, this.$header, composer, c3_2.s(this.$$changed | 1), c3_2.s(this.$$default));
        return Unit.a;
    }
}
