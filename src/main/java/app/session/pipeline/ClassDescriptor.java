/*
 * Labels a session handler by its qualified class name. text() gives the quoted name, and toString
 * gives this class's simple name and the handler.
 */
package app.session.pipeline;

import app.movies.LabelMode;
import app.movies.LabelOrigin;
import app.movies.MovieLabel;

public final class ClassDescriptor implements MovieLabel {
	public final SessionHandler target;

	public ClassDescriptor(SessionHandler target, LabelOrigin origin, LabelMode mode) {
		this.target = target;
	}

	@Override
	public final String text() {
		// Example: a handler whose qualified name is a.B yields Class 'a.B'.
		return "Class '" + target.getMetadata().asQualifiedName().unsafeName.value + '\'';
	}

	@Override
	public final String toString() {
		return ClassDescriptor.class.getSimpleName() + ": " + target;
	}
}
