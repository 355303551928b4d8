/*
 * An HTTP response whose body is a byte array held in memory. The constructor copies the status,
 * protocol version, request and response times, headers and coroutine context from an existing
 * ApiClientProvider, and each getter then returns the value captured at that point. getContent
 * converts the stored bytes into a ByteReadChannel, and getCall links back to the owning
 * StreamingHttpCall.
 */
package client.call;

import app.drawable.cache.ReflectionUtils;

import app.http.Headers;
import app.http.HttpProtocolVersion;
import app.http.HttpStatusCode;

import io.ktor.util.date.GMTDate;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;

import responses.ApiClientProvider;

public final class ByteArrayHttpResponse extends ApiClientProvider {
    public final HttpStatusCode status;

    public final GMTDate requestTime;

    public final GMTDate responseTime;

    public final HttpProtocolVersion version;

    public final Headers headers;

    public final CoroutineContext callContext;

    public final StreamingHttpCall call;

    public final byte[] body;

    /**
     * StreamingHttpCall creates this while its own constructor is still running. For that reason
     * only the call reference is stored here, and none of the call's methods are used.
     */
    public ByteArrayHttpResponse(final StreamingHttpCall call, final byte[] body, final ApiClientProvider response) {
        this.call = call;
        this.body = body;
        this.status = response.getStatus();
        this.version = response.getVersion();
        this.requestTime = response.getRequestTime();
        this.responseTime = response.getResponseTime();
        this.headers = response.getHeaders();
        this.callContext = response.getCoroutineContext();
    }

    @Override
    public final HttpStatusCode getStatus() {
        return this.status;
    }

    @Override
    public final HttpProtocolVersion getVersion() {
        return this.version;
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final GMTDate getRequestTime() {
        return this.requestTime;
    }

    @Override
    public final GMTDate getResponseTime() {
        return this.responseTime;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.callContext;
    }

    @Override
    public final ByteReadChannel getContent() {
        // The channel is produced on each call rather than stored, so every caller gets the result
        // of a fresh conversion of the same array.
        return ReflectionUtils.toByteReadChannel(this.body);
    }

    @Override
    public final ApiCall getCall() {
        return this.call;
    }

}
