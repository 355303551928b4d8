/*
 * Defines a five-phase pipeline over RequestBuilder, with phases registered in this order: Before,
 * State, Monitoring, Engine, Receive.
 */
package app.http.client;

import app.pipeline.Phase;
import app.pipeline.PhasedPipeline;

public final class ReceivePipelinePhases extends PhasedPipeline<Object, RequestBuilder> {
	public static final Phase monitoringPhase;
	public static final Phase receivePhase;
	public static final Phase beforePhase;
	public static final Phase statePhase;
	public static final Phase enginePhase;
	public final boolean enabled;

	static {
		// The phases are static, so every instance of this pipeline shares the same Phase objects.
		beforePhase = new Phase(0, "Before");
		statePhase = new Phase(0, "State");
		monitoringPhase = new Phase(0, "Monitoring");
		enginePhase = new Phase(0, "Engine");
		receivePhase = new Phase(0, "Receive");
	}

	public ReceivePipelinePhases() {
		super(beforePhase, statePhase, monitoringPhase, enginePhase, receivePhase);
		// enabled is set only here and is never changed, so isEnabled always returns true.
		enabled = true;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}
}
