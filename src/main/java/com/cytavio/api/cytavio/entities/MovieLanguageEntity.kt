package com.cytavio.api.cytavio.entities

/**
 * One entry of a movie's language_list; only its name is shown.
 */
data class MovieLanguageEntity(
	val name: String = ""
)
