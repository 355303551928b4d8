/*
 * Maps Priority values to small integers and back, using a HashMap one way and a SparseArray built
 * from it the other way.
 */
package app.priority

import android.util.SparseArray
import com.google.android.datatransport.Priority

internal object PriorityMapping {
  private val priorityByValue = SparseArray<Priority>()
  private val valueByPriority = HashMap<Priority, Int>()

  init {
    valueByPriority[Priority.DEFAULT] = 0
    valueByPriority[Priority.VERY_LOW] = 1
    valueByPriority[Priority.HIGHEST] = 2

    // The reverse table is filled from the forward one, so the two tables agree even though
    // HashMap key order is not fixed.
    for (priority in valueByPriority.keys) {
      priorityByValue.append(valueByPriority[priority]!!, priority)
    }
  }

  fun toValue(priority: Priority): Int {
    return valueByPriority[priority] ?: throw IllegalStateException("PriorityMapping is missing known Priority value $priority")
  }

  /**
   * Values with no entry, such as 3, throw instead of falling back to a default.
   */
  fun fromValue(value: Int): Priority {
    return priorityByValue[value] ?: throw IllegalArgumentException("Unknown Priority for value $value")
  }
}
