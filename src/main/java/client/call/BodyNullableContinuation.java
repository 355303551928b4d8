/*
 * Keeps the state of the suspending ApiCall.bodyNullable across suspensions: the TypeInfo, the
 * resumed result and the state label. invokeSuspend stores the result, flags the label and
 * re-enters bodyNullable with this object, so execution continues where it paused.
 */
package client.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import reflect.TypeInfo;

@DebugMetadata(
        c = "io.ktor.client.call.HttpClientCall",
        f = "HttpClientCall.kt",
        l = {96, 99},
        m = "bodyNullable",
        v = 1
)
public final class BodyNullableContinuation extends ContinuationImpl {
    public TypeInfo typeInfo;

    public Object result;

    public int label;

    public final ApiCall call;

    public BodyNullableContinuation(ApiCall call,
                                    ContinuationImpl continuation) {
        super(continuation);
        this.call = call;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume, so bodyNullable reuses this continuation
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.call.bodyNullable(null, this);
    }
}
