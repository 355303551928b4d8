/*
 * Gives the budget filter's value, or null unless exactly one range is selected.
 */
@file:JvmName("BudgetFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

val Filter.budget
    get() = get<ParcelableIntRange>(RequestKey.BUDGET)?.selected?.singleOrNull()?.value
