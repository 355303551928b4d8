/*
 * Forwards a drag's end to onMove with the flag true, discarding its result.
 */
package movielist

internal suspend fun dragDropEndCallback(
    fromIndex: Int,
    toIndex: Int,
    onMove: suspend (Int, Int, Boolean) -> Boolean
) {
    onMove(fromIndex, toIndex, true)
}
