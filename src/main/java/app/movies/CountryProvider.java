/*
 * Supplier that, on each call, asks the loader's resolver for the country of the loader's outer
 * value.
 */
package app.movies;

public final class CountryProvider implements functions.Function0 {
    public final MovieScreen.MovieLoader fragmentState;

    public CountryProvider(MovieScreen.MovieLoader fragmentState) {
        this.fragmentState = fragmentState;
    }

    @Override
    public final Object invoke() {
        return fragmentState.resolver.resolveCountry(fragmentState.outer);
    }
}
