/*
 * Forwards the captured list data, body content, save callback and close callback, together with
 * the composer, to TriviaListScreen. The incoming integer argument is only unboxed, and c3_2.s(1)
 * is passed as the changed value.
 */
package app.notes;

import i1.c3_2;

import jn.b0_2;

import br.f_2;

import yn.a_2;
import yn.l_2;
import yn.p_2;

public final class NoteScreenWrapper implements p_2 {
    public final f_2 data;
    public final p_2 body;
    public final l_2 onSave;
    public final a_2 onClose;

    public NoteScreenWrapper(int changed, f_2 data, a_2 onClose, l_2 onSave, p_2 body) {
        this.data = data;
        this.body = body;
        this.onSave = onSave;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The order here differs from the constructor: body comes before onSave, and onSave before
        // onClose.
        TriviaListKtKt.TriviaListScreen(this.data, this.body, this.onSave, this.onClose, (i1.p_2) obj, c3_2.s(1));
        return b0_2.a;
    }
}
