// Stand-in for com.github.Jay-Goo:RangeSeekBar's com.jaygoo.widget.SeekBar (one thumb of a RangeSeekBar):
// the thumb's current value.
package com.jaygoo.widget

class SeekBar(val rangeSeekBar: RangeSeekBar, val isLeft: Boolean) {
    var progress: Float = if (isLeft) rangeSeekBar.minProgress else rangeSeekBar.maxProgress
        internal set
}
