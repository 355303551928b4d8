/*
 * A request view that forwards each HttpRequestContext getter to the wrapped request unchanged:
 * client body, coroutine context, headers, attributes, method and URL. StreamingHttpCall creates
 * it with itself and the original request, and stores it as its own request.
 */
package client.call;

import app.http.ConnectionConfig;
import app.http.Headers;
import app.http.Url;

import content.RequestBody;

import kotlin.coroutines.CoroutineContext;

import app.http.client.HttpRequestContext;

import util.Attributes;

public final class HttpRequestDecorator implements HttpRequestContext {
    public final HttpRequestContext request;

    /**
     * Only the request is stored. Because every getter delegates, changes to that request's data
     * are seen through this view.
     */
    public HttpRequestDecorator(StreamingHttpCall call,
                                HttpRequestContext request) {
        this.request = request;
    }

    @Override
    public final RequestBody getClient() {
        return this.request.getClient();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.request.getCoroutineContext();
    }

    @Override
    public final Headers getHeaders() {
        return this.request.getHeaders();
    }

    @Override
    public final Attributes getAttributes() {
        return this.request.getAttributes();
    }

    @Override
    public final ConnectionConfig getMethod() {
        return this.request.getMethod();
    }

    @Override
    public final Url getUrl() {
        return this.request.getUrl();
    }
}
