/*
 * Carries a photo section's title and image resource ids plus its pictures.
 */
package app.person

import app.model.InstagramPicture

data class PersonPhotoListItem(
    val titleRes: Int,
    val imageRes: Int,
    val list: List<InstagramPicture>,
)
