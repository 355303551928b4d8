package app.rangeslider;

import com.facebook.litho.annotations.Event;

import kotlin.ranges.IntRange;

/**

 Event carrying the selected range

 */
@Event
public final class RangeModel {

	/**
	 * Starts as new IntRange(0, 0). RangeChangeDispatcher assigns the new range before dispatching.
	 */
	public IntRange range = new IntRange(0, 0);

}
