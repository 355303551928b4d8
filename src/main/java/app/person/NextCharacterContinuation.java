/*
 * Continuation object for PersonHeaderKt.nextCharacter that holds four MutableStates, a Uri, a
 * Movie, a name and an index for that function, plus the last resumed result and a label.
 */
package app.person;

import android.net.Uri;

import com.cytavio.kinoriumapp.domain.entities.Movie;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutineapi.Continuation;
import runtime.MutableState;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.view.components.person.PersonHeaderKt", f = "PersonHeader.kt", l = 389, m = "nextCharacter", v = 1)
public final class NextCharacterContinuation extends ContinuationImpl {

    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public MutableState fourthState;
    public Uri imageUri;
    public Movie movie;
    public String name;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before nextCharacter is re-entered with null or zero for
        // every other argument and this continuation as the last one.
        label |= 0x80000000;
        return PersonHeaderKt.nextCharacter(null, null, null,
                null, 0, null, null,
                null, null, null, this);
    }

    public NextCharacterContinuation(Continuation completion) {
        super(completion);
    }
}
