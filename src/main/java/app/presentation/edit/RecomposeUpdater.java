/*
 * Re-runs EditNoteComponent with the name, content and onChange captured at construction each time
 * it is invoked with a composer, and returns jn.b0_2.a.
 */
package app.presentation.edit;

import i1.c3_2;

import yn.l_2;

public final class RecomposeUpdater implements yn.p_2 {
    public final java.lang.String name;

    public final yn.a_2 content;

    public final l_2 onChange;

    public RecomposeUpdater(String name, yn.a_2 content, l_2 onChange, int changed) {
        this.name = name;
        this.content = content;
        this.onChange = onChange;
    }

    @Override
    public final java.lang.Object invoke(
            final java.lang.Object $composer,
            final java.lang.Object $changed
    ) {
        // The composer argument must be an i1.p_2, otherwise this cast throws ClassCastException.
        i1.p_2 $composer2 = (i1.p_2) $composer;
        // The flags handed on are computed from the constant 1 through c3_2.s, not taken from the
        // $changed argument.
        int changedFlags = c3_2.s(1);

        final java.lang.String name = this.name;
        final yn.a_2 content = this.content;
        final l_2 onChange = this.onChange;

        EditNoteComponentKt.EditNoteComponent(
                name,
                content,
                onChange,
                $composer2,
                changedFlags
        );

        return jn.b0_2.a;
    }
}
