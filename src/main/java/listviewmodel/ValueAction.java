/*
 * Reads getRatingState().getValue() on each invoke, not once at construction, and passes that
 * value unchanged to u1_2.a.
 */
package listviewmodel;

import br.u1_2;

import kotlin.jvm.functions.Function0;

// Wraps the current rating state value unchanged.
public final class ValueAction implements Function0 {
    public final RateViewModel viewModel;

    public ValueAction(RateViewModel rateViewModel) {
        this.viewModel = rateViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return u1_2.a(this.viewModel.getRatingState().getValue());
    }
}
