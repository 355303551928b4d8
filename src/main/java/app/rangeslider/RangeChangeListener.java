package app.rangeslider;

/**

 A listener that receives notifications when the range changes.

 */

public interface RangeChangeListener {

	/**
	 * Receives the seek bar whose range changed, so the listener can read its thumbs.
	 */
	void onRangeChanged(RangeSeekBar seekBar);

}
