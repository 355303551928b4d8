/*
 * Renders a row of two tabs through kb_2.b. It passes the selected index, a modifier with padding,
 * a color read from a resource, the header and footer composables held by PersonLambdaHolder, and
 * a keyed TabsContent lambda. When the dirty check fails, it skips its group.
 */
package app.person;

import app.wrappers.kb_2;

public final class ContainerSurface implements yn.Function2 {
    public final boolean isSelected;
    public final yn.Function1 onClick;

    public ContainerSurface(yn.Function1 onClick, boolean isSelected) {
        this.isSelected = isSelected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        int $dirty = (Integer) changedArg;
        if ($composer.D($dirty & 1, ($dirty & 3) != 2)) {
            float padding = 15;
            // The modifier gets 15 for three of its four values and 0 for the last.
            w1.Modifier modifier = i0.s2_2.h(w1.Modifier.a_2.n, padding, padding, padding, 0);
            long containerColor = c3.a_2.a(com.cytavio.kinoriumapp.R.color.transparent, $composer);
            // isSelected false maps to index 0 and true maps to 1; TabsContent receives
            // selectedIndex != 0, which equals isSelected again.
            int selectedIndex = this.isSelected ? 1 : 0;
            q1.h_2 tabs = q1.i_2.b(1249418441, new TabsContent(this.onClick, selectedIndex != 0), $composer);
            kb_2.b(selectedIndex, modifier, containerColor, 0L, PersonLambdaHolder.headerComposable, PersonLambdaHolder.footerComposable, tabs, $composer, 1794096, 8);
        } else {
            $composer.skipToGroupEnd();
        }
        return jn.Unit.INSTANCE;
    }
}
