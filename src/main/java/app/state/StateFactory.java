/*
 * Returns the value held by SharedState.lazyInstance, after first touching StateModule.INSTANCE so
 * that class is initialized.
 */
package app.state;

import app.state.model.SharedState;
import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
	public static final StateFactory INSTANCE = new StateFactory();

	@Override
	public final Object invoke() {
		StateModule module = StateModule.INSTANCE;
		return (SharedState) SharedState.lazyInstance.getValue();
	}
}
