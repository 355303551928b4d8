package app.rangeslider;

import fo.h_2;

/**

 Event carrying the selected range

 */
public final class RangeModel {

	/**
	 * Starts as new h_2(0, 0, 1). RangeChangeDispatcher assigns the new range before dispatching.
	 */
	public h_2 range = new h_2(0, 0, 1);

}
