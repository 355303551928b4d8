package app.notes;

import android.content.Context;

import androidx.lifecycle.g1_2;

import app.notedialog.NoteSaveListener;

import app.presentation.edit.EditNoteComponentKt;

import app.viewmodel.TriviaViewModel;

import app.compose.selection.t2_2;

import app.wrappers.l0_2;
import app.wrappers.n0_2;

import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment;

import f6.z_2;

import factory.z2_2;

import app.compose2.s2_2;

import jn.b0_2;

import q0.k0_2;

import v3.s_2;

import yn.a_2;
import yn.l_2;
import yn.p_2;

public final class NoteDialogContent implements p_2 {
    public final int caseIndex;
    /**
     * Holds a Context for case 0 and the note text String for other cases. The cast in invoke
     * throws if the type does not match the index.
     */
    public final Object capturedArg;
    /**
     * Holds a TriviaItem for case 0 and a NoteDialogFragment for any other index.
     */
    public final Object capturedExtra;

    public NoteDialogContent(int caseIndex, Object capturedArg, Object obj) {
        this.caseIndex = caseIndex;
        this.capturedArg = capturedArg;
        this.capturedExtra = obj;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        i1.p_2 composerImpl = (i1.p_2) composerArg;
        int changedFlags = (Integer) changedArg;
        i1.p_2.a_2.a emptySlotTableComposer = i1.p_2.a_2.a;
        switch (index) {
            case 0:
                // Wikipedia copyright notice
                Context context = (Context) this.capturedArg;
                TriviaViewModel.TriviaItem item = (TriviaViewModel.TriviaItem) this.capturedExtra;
                // Bit 0 of the flags is passed as the first argument. The second argument is false
                // only when the low two bits equal 2: flags 2 gives false, while 0, 1 or 3 give
                // true.
                boolean collapsed = composerImpl.D(changedFlags & 1, (changedFlags & 3) != 2);
                if (collapsed) {
                    h3.c_2 annotatedStr = new h3.c_2(g1_2.i(com.cytavio.kinoriumapp.R.string.copyright_wikipedia, composerImpl));
                    w1.k_2.a_2 modifierCompanion = w1.k_2.a_2.n;
                    w1.k_2 contentPadding = s2_2.f(modifierCompanion, 15, 20);
                    z2_2 baseTextStyle = new z2_2(((l0_2) composerImpl.s(n0_2.a)).f(), s_2.b(15), null, s_2.b(0), 0, 0L, 16777084);
                    // The non-short-circuit | runs both checks on every pass, so the result is
                    // true when either the context or the item changed.
                    boolean changed = composerImpl.l(context) | composerImpl.M(item);
                    Object remembered = composerImpl.g();
                    // A new t2_2 handler is built and stored with F only on a change, or when g()
                    // still returns the sentinel emptySlotTableComposer. Otherwise the cached
                    // instance from g() is passed on.
                    if (changed || remembered == emptySlotTableComposer) {
                        remembered = new t2_2(1, context, item);
                        composerImpl.F(remembered);
                    }
                    k0_2.a(0, 0, 48, 120, annotatedStr, baseTextStyle, composerImpl, contentPadding, null, (l_2) remembered, false);
                } else {
                    // When D rejects the flags, nothing is emitted and x() runs instead.
                    composerImpl.x();
                }
                return b0_2.a;
            default:
                // note editor
                String noteText = (String) this.capturedArg;
                NoteDialogFragment fragment = (NoteDialogFragment) this.capturedExtra;
                boolean collapsed2 = composerImpl.D(changedFlags & 1, (changedFlags & 3) != 2);
                if (collapsed2) {
                    String str3 = NoteDialogFragment.requestKey;
                    boolean changed2 = composerImpl.l(fragment);
                    Object rememberedClose = composerImpl.g();
                    // The close handler z_2 follows the same cache rule, keyed only on the
                    // fragment.
                    if (changed2 || rememberedClose == emptySlotTableComposer) {
                        rememberedClose = new z_2(1, fragment);
                        composerImpl.F(rememberedClose);
                    }
                    a_2 onClose = (a_2) rememberedClose;
                    // The save listener gets its own g/F slot right after the close handler's,
                    // again keyed on the fragment, so the two handlers are cached independently.
                    boolean changed3 = composerImpl.l(fragment);
                    Object rememberedSave = composerImpl.g();
                    if (changed3 || rememberedSave == emptySlotTableComposer) {
                        rememberedSave = new NoteSaveListener(fragment);
                        composerImpl.F(rememberedSave);
                    }
                    l_2 onSave = (l_2) rememberedSave;
                    // The note text and both cached handlers go to EditNoteComponent with a
                    // changed value of 0.
                    EditNoteComponentKt.EditNoteComponent(noteText, onClose, onSave, composerImpl, 0);
                } else {
                    composerImpl.x();
                }
                return b0_2.a;
        }
    }
}
