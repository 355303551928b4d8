/*
 * An ApiCall whose response body is already held as bytes. The constructor wraps the request and
 * response, checks the response parts and the byte count against the request method, and marks the
 * call as reusable.
 */
package client.call;

import app.http.RequestParts;

import httpclient.ErrorReporter;

import app.http.client.HttpRequestContext;

import responses.ApiClientProvider;

import validation.RequestValidation;

public final class StreamingHttpCall extends ApiCall {
    public final boolean reusable;

    public StreamingHttpCall(ErrorReporter reporter,
                             HttpRequestContext request,
                             ApiClientProvider response,
                             byte[] content) {
        super(reporter);
        this.request = new HttpRequestDecorator(this, request);
        this.response = new ByteArrayHttpResponse(this, content, response);
        // content must be non-null, because its length is read here for validation.
        RequestValidation.validate(RequestParts.extract(response), content.length, request.getMethod());
        this.reusable = true;
    }

    @Override
    public final boolean isReusable() {
        return reusable;
    }

}
