/*
 * Supplier that, on each call, invokes the wrapped supplier and joins the iterable it returns.
 */
package app.movies;

public final class ListAdapter implements functions.Function0 {
    public final functions.Function0 provider;

    public ListAdapter(functions.Function0 provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return collections.CollectionHelpers.joinAll((Iterable) provider.invoke());
    }
}
