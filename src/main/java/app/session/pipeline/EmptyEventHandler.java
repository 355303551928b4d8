/*
 * Shared singleton whose handle method ignores every element descriptor it receives.
 */
package app.session.pipeline;

import app.elements.ElementDescriptor;

public final class EmptyEventHandler {
	public static final EmptyEventHandler INSTANCE = new EmptyEventHandler();

	public final void handle(ElementDescriptor descriptor) {}
}
