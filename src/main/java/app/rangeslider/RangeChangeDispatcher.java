package app.rangeslider;

import ao.a_2;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;

import fo.h_2;

/**

 Dispatches range changes to the component

 */

public final class RangeChangeDispatcher implements RangeChangeListener {

	public final ComponentContext component;
	public final h_2 lastRange;

	public RangeChangeDispatcher(h_2 range, ComponentContext component) {
		this.lastRange = range;
		this.component = component;
	}

	@Override
	public final void onRangeChanged(RangeSeekBar seekBar) {
		// Both thumb values go through a_2.b before they are compared, so equality is judged on
		// its results.
		h_2 newRange = new h_2(
				a_2.b(seekBar.getLeftSeekBar().getThumbInfo().value),
				a_2.b(seekBar.getRightSeekBar().getThumbInfo().value),
				1
		);
		// lastRange is final and set only in the constructor, so this always compares against the
		// initial range.
		if( newRange.equals(lastRange))
			return;

		EventHandler changeHandler = component.getComponentScope() == null ? null : ((RangeSliderComponent)component.getComponentScope()).changeHandler;
		RangeModel event = new RangeModel();
		event.range = newRange;
		changeHandler.dispatchEvent(event);
	}

}
