package app.rating

import com.cytavio.domain.entities.Status

/** The rating row's check (RateSectionContent): marks the season or episode watched (DONE). */
class CheckClickAction(private val onRate: (Status) -> Unit) : () -> Unit {
    override fun invoke() = onRate(Status.DONE)
}

/** One of the rating row's ten marks (RateSectionContent): hands its number on. */
class RateClickAction(private val number: Int, private val onSelect: (Int) -> Unit) : () -> Unit {
    override fun invoke() = onSelect(number)
}
