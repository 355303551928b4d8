/*
 * Supplier that renders a report. It copies the options with the account's person, stamps a second
 * copy with the clock's current time, and hands that copy and the source to the context's
 * renderer.
 */
package app.reports;

import types.PhotoGroup;
import types.Person;
import types.ReportRenderer;
import descriptors.SetNewsEmailContinuation;

public final class ReportLoader implements functions.Function0 {
    public final ReportContext owner;
    public final SetNewsEmailContinuation source;
    public final ReportOptions options;
    public final PhotoGroup store;
    public final timing.Clock clock;

    public ReportLoader(ReportContext owner, SetNewsEmailContinuation source, ReportOptions options,
                        PhotoGroup store, timing.Clock clock) {
        this.owner = owner;
        this.source = source;
        this.options = options;
        this.store = store;
        this.clock = clock;
    }

    @Override
    public final Object invoke() {
        ReportRenderer renderer = owner.renderer;
        descriptors.Account account = store.account();
        // With no account, the person passed on is null.
        Person person = account != null ? account.person() : null;
        ReportOptions own = ReportOptions.copy(options, null, false, null, person, 31);
        // Copies from the first copy, so the stamped options keep the person set above.
        ReportOptions stamped = ReportOptions.copy(own, null, clock.now(), null, null, 59);
        return renderer.render(source, stamped);
    }
}
