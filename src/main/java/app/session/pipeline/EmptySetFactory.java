/*
 * Supplies the shared EmptyValueSet singleton on every invoke, after first touching HeaderKinds so
 * that its static setup has already run.
 */
package app.session.pipeline;

import java.util.Set;

import app.collections.EmptyValueSet;
import app.header.ClassHeader;
import kotlin.jvm.functions.Function0;

public final class EmptySetFactory implements Function0 {
	public static final EmptySetFactory INSTANCE = new EmptySetFactory();

	@Override
	public final Object invoke() {
		// Reading the field initializes HeaderKinds.
		Set<ClassHeader.Kind> kinds = HeaderKinds.kinds;
        return EmptyValueSet.INSTANCE;
	}
}
