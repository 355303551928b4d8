/*
 * Describes one request as a coroutine scope: its method, URL, body and attributes, with header
 * access inherited from HeaderNamesProvider.
 */
package app.http.client;

import app.http.ConnectionConfig;
import app.http.HeaderNamesProvider;
import app.http.RequestUrl;
import app.http.content.RequestBody;
import app.util.AttributeStore;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface HttpRequestContext extends HeaderNamesProvider, CoroutineScope {
	@Override
	CoroutineContext getCoroutineContext();

	AttributeStore getAttributes();

	RequestBody getClient();

	ConnectionConfig getMethod();

	RequestUrl getUrl();
}
