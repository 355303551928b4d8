/*
 * Describes a handler with a name, a ClassHeader route and qualified metadata. It can be attached
 * to a SessionStarter and can accept an EventVisitor. A starter's open yields a
 * SessionInterceptor. An interceptor yields child interceptors through onChild and event sinks
 * through onSend. A sink can fork back into an interceptor, so the three nested interfaces nest
 * into one another, starting from the starter.
 */
package app.session.pipeline;

import app.header.ClassHeader;
import app.names.QualifiedClassName;
import app.names.SimpleName;
import app.source.SourceInfo;
import app.values.ConstantValue;

public interface SessionHandler {
	void attach(SessionStarter connectionContext);

	String getName();

	ClassHeader getRoute();

	QualifiedClassName getMetadata();

	interface SessionInterceptor {
		void onEvent(SimpleName requestInfo, Object payload);
		void onClose(SimpleName requestInfo, QualifiedClassName requestParams, SimpleName responseInfo);
		void begin();
		SessionInterceptor onChild(QualifiedClassName requestParams, SimpleName requestInfo);
		SessionEventSink onSend(SimpleName requestInfo);
		void onFailure(SimpleName requestInfo, ConstantValue failure);
	}

	interface SessionEventSink {
		void accept(Object payload);
		SessionInterceptor fork(QualifiedClassName requestParams);
		void finish(QualifiedClassName requestParams, SimpleName responseInfo);
		void flush();
		void fail(ConstantValue failure);
	}

	interface SessionStarter {
		void start();
		SessionInterceptor open(QualifiedClassName requestParams, SourceInfo request);
	}

	void handleEvent(EventVisitor event);
}
