/*
 * Holds the state of a suspended DeepLinkProcessor.processDeepLink call; r puts the value it
 * receives in result, sets label's sign bit and calls processDeepLink on owner again.
 */
package app.ui3;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.DeepLinkProcessor",
        f = "DeepLinkProcessor.kt",
        l = { 52 },
        m = "processDeepLink",
        v = 1
)
public final class ProcessDeepLinkContinuation extends pn.d_2 {

    public final DeepLinkProcessor owner;
    public int label;
    public Object result;

    public ProcessDeepLinkContinuation(
            final DeepLinkProcessor owner,
            final pn.d_2 continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            final java.lang.Object data
    ) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, so on this path only this object carries data into the call.
        return owner.processDeepLink(null, this);
    }
}
