/*
 * Pairs a bundle key with its measured size in bytes, plus nested breakdowns.
 */
package app.ui3

data class SizeTree(
  val key: String,
  val totalSize: Int,
  val subTrees: List<SizeTree>
)
