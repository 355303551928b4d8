@file:JvmName("BudgetFilterKt")

package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey

/**
 * Null when the budget filter is absent, nothing is selected, or more than one range is selected.
 */
val Filter.budget
    get() = get(RequestKey.BUDGET)?.selected?.singleOrNull()?.value
