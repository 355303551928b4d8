/*
 * Bridges a Play services task success to a Kotlin Function1 by passing the result straight to the
 * stored callback.
 */
package app.fragments.compose;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements OnSuccessListener<Object> {
    public final Object callback;

    public SuccessCallbackAdapter(Object callbackInstance) {
        callback = callbackInstance;
    }

    /**
     * The cast happens only here, so a callback that is not a Function1 throws ClassCastException
     * on success, not at construction.
     */
    @Override
    public void onSuccess(Object result) {
        ((Function1) callback).invoke(result);
    }
}
