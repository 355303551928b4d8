package com.cytavio.api.cytavio.entities

import rl.q_2
import rl.s_2

/**
 * All properties have defaults, so any subset of these keys deserializes, and year and rel may
 * also be null.
 */
@s_2(generateAdapter = true)
data class NominationEntity(

    val year: String? = null,

    @q_2(name = "nom_id")
    val id: Int = 0,

    @q_2(name = "win")
    val isWin: Boolean = false,

    @q_2(name = "nomination")
    val title: String = "",

    @q_2(name = "rel")
    val relation: RelationEntity? = null,
)
