/*
 * Listens to a RangeSeekBar and turns each range callback into a RangeModel event for the
 * changeHandler of the RangeSliderComponent in the component's scope.
 */
package app.rangeslider;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import kotlin.ranges.IntRange;

/**

 Dispatches range changes to the component

 */

public final class RangeChangeDispatcher implements OnRangeChangedListener {

	public final ComponentContext component;
	/**
	 * Final and never reassigned, so every callback compares against the range given at
	 * construction.
	 */
	public final IntRange lastRange;

	public RangeChangeDispatcher(IntRange range, ComponentContext component) {
		this.lastRange = range;
		this.component = component;
	}

	@Override
	public final void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean isFromUser) {
		// Both thumb values are rounded before they are compared, so equality is judged on
		// the rounded values.
		IntRange newRange = new IntRange(
				Math.round(seekBar.getLeftSeekBar().getProgress()),
				Math.round(seekBar.getRightSeekBar().getProgress())
		);
		// Example: progress 2.4 and 7.6 gives 2..8, and if lastRange is 2..8 no event is sent.
		if( newRange.equals(lastRange))
			return;

		// A null scope or a null handler means the event is built but not sent; a scope of another
		// type throws ClassCastException.
		EventHandler changeHandler = component.getComponentScope() == null ? null : ((RangeSliderComponent)component.getComponentScope()).changeHandler;
		RangeModel event = new RangeModel();
		event.range = newRange;
		if (changeHandler != null)
			changeHandler.dispatchEvent(event);
	}

	@Override
	public final void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {
	}

	@Override
	public final void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {
	}

}
