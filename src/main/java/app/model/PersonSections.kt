package app.model

import app.person.PersonInfoItem

/** The person's information block: each inner list is one row of items, drawn side by side. */
data class PersonSections(val sections: List<List<PersonInfoItem>>)
