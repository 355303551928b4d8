/*
 * Turns a trivia section header into a copy action: calling c() hands the header's title to the
 * stored invoker, with null as the second argument, and returns b0_2.a.
 */
package app.notes;

import app.viewmodel.TriviaViewModel;

import jn.b0_2;

import yn.a_2;
import yn.p_2;

public final class CopyNoteAction implements a_2 {
    public final p_2 invoker;
    public final TriviaViewModel.TriviaItem noteState;

    public CopyNoteAction(p_2 invoker, TriviaViewModel.TriviaItem triviaItem) {
        this.invoker = invoker;
        this.noteState = triviaItem;
    }

    @Override
    public final Object c() {
        // The cast throws ClassCastException unless the stored item is a SectionHeader, so this
        // action only works when built for header rows.
        TriviaViewModel.TriviaItem.SectionHeader sectionHeader = (TriviaViewModel.TriviaItem.SectionHeader) this.noteState;
        this.invoker.invoke(sectionHeader.title, null);
        return b0_2.a;
    }
}
