/*
 * Mutable holder for one thumb's indicator text, its min and max flags and its value.
 */
package app.rangeslider;

public final class RangeThumbInfo {

	public String indicatorText;
	public boolean isMin;
	public boolean isMax;
	public float value;

	/**
	 * value is left out of the string.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("indicatorText: ");
		sb.append(indicatorText);
		sb.append(", isMin: ");
		sb.append(isMin);
		sb.append(", isMax: ");
		sb.append(isMax);
		return sb.toString();
	}
}
