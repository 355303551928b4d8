/*
 * Forwards a move to onMove with the flag false and returns onMove's result unchanged.
 */
package movielist

internal suspend fun dragMoveCoroutine(
    fromIndex: Int,
    toIndex: Int,
    onMove: suspend (Int, Int, Boolean) -> Boolean
): Boolean {
    return onMove(fromIndex, toIndex, false)
}
