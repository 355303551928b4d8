package app.compose

import coil3.request.ImageRequest
import coil3.request.crossfade

/** The app's defaults for a Coil image request: the image fades in, as the app's own requests have it. */
fun ImageRequest.Builder.applyDefaults(): ImageRequest.Builder = crossfade(true)
