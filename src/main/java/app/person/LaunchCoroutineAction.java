/*
 * On every call, creates a new SearchLaunchBlock from the stored state, block and flags, and
 * passes it with the stored scope to yq.f_2.c. Because a fresh block is made per call, repeated
 * invocations never share one block instance.
 */
package app.person;

public final class LaunchCoroutineAction implements yn.Function0 {
    public final yq.CoroutineScope scope;
    public final i1.MutableState state;
    public final yn.Function1 block;
    public final int changedFlags;

    public LaunchCoroutineAction(yq.CoroutineScope coroutineScope, i1.MutableState mutableState, yn.Function1 block, int changedFlags) {
        this.scope = coroutineScope;
        this.state = mutableState;
        this.block = block;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke() {
        SearchLaunchBlock launchBlock = new SearchLaunchBlock(this.state, this.block, this.changedFlags, null);
        yq.f_2.c(this.scope, null, null, launchBlock, 3);
        return jn.Unit.INSTANCE;
    }
}
