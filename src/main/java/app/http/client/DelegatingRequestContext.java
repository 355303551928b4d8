/*
 * Holds one request's method, URL, body, headers and attributes, taken by reference from a
 * RequestData at construction, and serves them through HttpRequestContext. The coroutine context
 * is the one value not stored. It is read from the ApiCall on every call, so it always matches
 * that call's current context.
 */
package app.http.client;

import app.http.ConnectionConfig;
import app.http.DefaultHeaderMap;
import app.http.HeaderMap;
import app.http.RequestUrl;
import app.http.content.RequestBody;
import app.util.AttributeStore;
import client.call.ApiCall;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingRequestContext implements HttpRequestContext {
	public final ApiCall scope;
	public final ConnectionConfig method;
	public final RequestUrl url;
	public final RequestBody client;
	public final DefaultHeaderMap call;
	public final AttributeStore attributes;

	/**
	 * Each field is read from data once, here. Later reassignment of a RequestData field is not
	 * seen by this object.
	 */
	public DelegatingRequestContext(ApiCall scope, RequestData data) {
		this.scope = scope;
		method = data.method;
		url = data.url;
		client = data.body;
		call = data.headers;
		attributes = data.attributes;
	}

	@Override
	public final RequestBody getClient() {
		return client;
	}

	@Override
	public final HeaderMap headers() {
		return call;
	}

	/**
	 * Returns the same header map object that headers() returns.
	 */
	public final HeaderMap getCall() {
		return call;
	}

	@Override
	public final AttributeStore getAttributes() {
		return attributes;
	}

	@Override
	public final CoroutineContext getCoroutineContext() {
		return scope.getCoroutineContext();
	}

	@Override
	public final ConnectionConfig getMethod() {
		return method;
	}

	@Override
	public final RequestUrl getUrl() {
		return url;
	}
}
