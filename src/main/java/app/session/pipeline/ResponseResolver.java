/*
 * Contract that turns either a ResolveRequest or a QualifiedClassName, within a ConnectionContext,
 * into a Success result carrying SourceContent.
 */
package app.session.pipeline;

import app.context.ConnectionContext;
import app.names.QualifiedClassName;
import app.request.ResolveRequest;
import app.source.SourceContent;

public interface ResponseResolver {
    /**
     * Base of the result types. Success is the only subclass nested in it.
     */
    abstract class ResolutionResult {
		public static final class Success extends ResolutionResult {
			public final SourceContent content;

			public Success(SourceContent content) {
				this.content = content;
			}
		}
    }

	ResolutionResult.Success resolveRequest(ResolveRequest request, ConnectionContext connectionContext);
	ResolutionResult.Success resolveCall(QualifiedClassName requestMetadata, ConnectionContext connectionContext);
}
