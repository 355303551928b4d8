/*
 * A plain ApiCall built from an ErrorReporter alone; it adds no request, response or overrides of
 * its own.
 */
package client.call;

import httpclient.ErrorReporter;

public final class StandardHttpCall extends ApiCall {
    public StandardHttpCall(ErrorReporter reporter) {
        super(reporter);
    }

}
