package app.model

import com.cytavio.kinoriumapp.domain.entities.MovieRelation

/**
 * The relation named by the server's position text ("sequel", "spin_off" ...), in any case;
 * null or an unknown text gives NOTHING.
 */
fun String?.toMovieRelation(): MovieRelation =
    MovieRelation.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: MovieRelation.NOTHING
