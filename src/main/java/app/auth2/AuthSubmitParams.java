/*
 * Pairs an AuthSubmitViewModel with an AnalyticsEvent in two final fields, set once in the
 * constructor, so both travel together as one value.
 */
package app.auth2;

import analytics.AnalyticsEvent;

public final class AuthSubmitParams {
    public final AuthSubmitViewModel viewModel;
    public final AnalyticsEvent request;

    public AuthSubmitParams(AuthSubmitViewModel authSubmitViewModel, AnalyticsEvent analyticsEvent) {
        viewModel = authSubmitViewModel;
        request = analyticsEvent;
    }
}
