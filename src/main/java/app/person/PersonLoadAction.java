/*
 * Click action that bumps a counter held in compose state and then starts a PersonHeaderSaveJob
 * coroutine in the captured scope, handing it the person, photo Uri, image size, rounded-image
 * postprocessor, item list and three further states.
 */
package app.person;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import app.ui3.RoundedImagePostprocessor;
import app.model.PersonHeaderItem;
import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import functions.Function0;
import runtime.MutableState;

public final class PersonLoadAction implements Function0 {

    public final MutableState counter;
    public final Context context;
    public final RoundedImagePostprocessor roundedImage;
    public final CoroutineScope scope;
    public final MutableState countState;
    public final MutableState textState;
    public final MutableState uriState;
    public final MutableState state;
    public final PersonHeaderItem person;
    public final List items;
    public final Uri photoUri;
    public final int size;

    public PersonLoadAction(CoroutineScope scope, MutableState counter,
                            Context context, List items, Uri photoUri,
                            RoundedImagePostprocessor roundedImage, int size,
                            PersonHeaderItem person, MutableState countState,
                            MutableState uriState, MutableState textState, MutableState state) {
        this.scope = scope;
        this.counter = counter;
        this.context = context;
        this.items = items;
        this.photoUri = photoUri;
        this.roundedImage = roundedImage;
        this.size = size;
        this.person = person;
        this.countState = countState;
        this.uriState = uriState;
        this.textState = textState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState counter = this.counter;
        // counter must hold a Number; the increment, e.g. 2 to 3, happens synchronously before the
        // job is launched, so the new count is set whatever the job later does.
        int count = ((Number) counter.getValue()).intValue();
        Integer next = Integer.valueOf(count + 1);
        counter.setValue(next);

        // The job's constructor takes the captured values in its own order, which differs from
        // this class's constructor, with null in the slot after items.
        PersonHeaderSaveJob job = new PersonHeaderSaveJob(this.size, this.person, this.context, this.photoUri, this.countState, this.uriState, this.textState, this.state, this.items, null, this.roundedImage);
        // The two nulls with mask 3 leave launch's context and start arguments at their defaults;
        // invoke returns without waiting for the job.
        BuildersKt.launch$default(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
