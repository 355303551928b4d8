/*
 * Callback that wraps NoteOptionsDialogContent for the dialog fragment inside AppTheme when
 * composer.D allows it, and otherwise calls composer.x().
 */
package app.movie.fragment;

import app.theme.AppThemeKt;
import app.ui.NoteOptionsDialogContent;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.NoteOptionsDialogFragment;

import jn.b0_2;

import yn.p_2;

public final class NoteOptionsContent implements p_2 {
    public final NoteOptionsDialogFragment this$0;

    public NoteOptionsContent(NoteOptionsDialogFragment noteOptionsDialogFragment) {
        this.this$0 = noteOptionsDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // With intValue 3, D gets (1, true); with 2, it gets (0, false).
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            // A fresh NoteOptionsDialogContent is created on every call that passes the gate.
            AppThemeKt.AppTheme(null, false, false, null, q1.i_2.b(-560751348, new NoteOptionsDialogContent(this.this$0), composer), composer, 24576);
        } else {
            composer.x();
        }
        return b0_2.a;
    }
}
