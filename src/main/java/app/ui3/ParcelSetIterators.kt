package app.ui3

/** The anchors of a row that slides open: Start (closed) and Center (slid open). */
enum class ParcelSetIterators { Start, Center }
