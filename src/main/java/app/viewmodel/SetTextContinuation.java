/*
 * Keeps NoteViewModel.setText's progress across a suspension; invokeSuspend stores the resumed
 * value and calls setText again with this object.
 */
package app.viewmodel;

import internal.ContinuationImpl;
import internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.NoteViewModel", f = "NoteViewModel.kt", l = 24, m = "setText", v = 1)
public final class SetTextContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final NoteViewModel owner;

    public SetTextContinuation(NoteViewModel noteViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner = noteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit flags a resumption while leaving the lower bits, the step number,
        // intact.
        state |= Integer.MIN_VALUE;
        return owner.setText(null, this);
    }
}
