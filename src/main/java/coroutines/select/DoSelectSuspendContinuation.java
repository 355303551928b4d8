/*
 * Holds the state of a suspended SelectImplementation.doSelectSuspend call so that call can be
 * re-entered when it resumes. Its invokeSuspend is the re-entry point.
 */
package coroutines.select;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "kotlinx.coroutines.selects.SelectImplementation", f = "Select.kt", l = { 453, 456 }, m = "doSelectSuspend")
public final class DoSelectSuspendContinuation extends ContinuationImpl {
    public SelectImplementation implementation;
    public Object result;
    public final SelectImplementation<Object> selectImpl1;
    public int label;

    public DoSelectSuspendContinuation(SelectImplementation selectImplementation, ContinuationImpl continuation) {
        super(continuation);
        this.selectImpl1=selectImplementation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resumption sets label's top bit and keeps its lower bits. doSelectSuspend then gets
        // this same object back, with result and label on it.
        this.label |= 0x80000000;
        return this.selectImpl1.doSelectSuspend(this);
    }
}
