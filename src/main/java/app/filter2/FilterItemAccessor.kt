package app.filter2

import com.cytavio.domain.entities.filter.NamedItem

internal class FilterItemAccessor(
    private val items: List<Pair<NamedItem, Boolean>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // All rows share the default content type.
        return null
    }
}
