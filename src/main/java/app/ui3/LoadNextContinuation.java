/*
 * Holds the state of a suspended RandomMovieManager.loadNext call; r records the value it receives
 * in result, marks label with the sign bit and re-enters loadNext with owner and this object.
 */
package app.ui3;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.RandomMovieManager",
        f = "RandomMovieManager.kt",
        l = { 70 },
        m = "loadNext",
        v = 1
)
public final class LoadNextContinuation extends pn.d_2 {
    public final RandomMovieManager owner;
    public int label;
    public java.lang.Object result;
    public LoadNextContinuation(
            final RandomMovieManager owner,
            final pn.d_2 continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            final java.lang.Object $result
    ) {
        this.result = $result;
        // Integer.MIN_VALUE is 0x80000000, so a label of 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return RandomMovieManager.loadNext(owner, this);
    }
}
