package app.compose3

/**
 * One view model parameter as a part of a view model key: equal parameters give equal parts, and
 * null gives "null".
 */
fun parameterKey(value: Any?): String = value.toString()
