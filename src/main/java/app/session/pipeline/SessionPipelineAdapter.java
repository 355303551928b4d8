/*
 * Adapts an InterceptorSource to SessionStarter. start does nothing. open passes each request's
 * parameters and source info to the registry, together with the pending list given at
 * construction.
 */
package app.session.pipeline;

import java.util.ArrayList;

import app.names.QualifiedClassName;
import app.source.SourceInfo;

public final class SessionPipelineAdapter implements SessionHandler.SessionStarter {
	public final InterceptorSource<Object, InterceptorSource.Store<Object>> registry;
	public final ArrayList<Object> pending;

	public SessionPipelineAdapter(InterceptorSource<Object, InterceptorSource.Store<Object>> registry, ArrayList<Object> pending) {
		this.registry = registry;
		this.pending = pending;
	}

	@Override
	public final void start() {
	}

	@Override
	public final SessionHandler.SessionInterceptor open(QualifiedClassName requestParameters, SourceInfo request) {
        // The same pending list object is passed on every open call, so anything the registry adds
        // to it stays visible through this adapter.
        return registry.createInterceptor(requestParameters, request, pending);
	}
}
