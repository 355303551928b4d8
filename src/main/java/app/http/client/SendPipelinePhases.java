/*
 * Defines a five-phase pipeline over RequestBuilder, with phases registered in this order: Before,
 * State, Transform, Render, Send.
 */
package app.http.client;

import app.pipeline.Phase;
import app.pipeline.PhasedPipeline;

public final class SendPipelinePhases extends PhasedPipeline<Object, RequestBuilder> {
	public static final Phase sendPhase;
	public static final Phase statePhase;
	public static final Phase renderPhase;
	public static final Phase beforePhase;
	public final boolean enabled;
	public static final Phase transformPhase;

	static {
		// The phases are static, so every instance of this pipeline shares the same Phase objects.
		beforePhase = new Phase(0, "Before");
		statePhase = new Phase(0, "State");
		transformPhase = new Phase(0, "Transform");
		renderPhase = new Phase(0, "Render");
		sendPhase = new Phase(0, "Send");
	}

	public SendPipelinePhases() {
        super(beforePhase, statePhase, transformPhase, renderPhase, sendPhase);
        // enabled is set only here and is never changed, so isEnabled always returns true.
        enabled = true;
    }

	@Override
	public final boolean isEnabled() {
		return enabled;
	}
}
