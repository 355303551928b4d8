package app.extension

/**
 * The tags of the server's rich text, matched by name in any case ("quote", "ITEM"); other tags
 * are not styled.
 */
enum class TagType {
    STRONG, STRIKE, BREAK, CODE, LINK, BOLD, ITALIC, QUOTE, ITEM, SUBITEM, HIGHLIGHT;

    companion object {
        fun fromTag(tag: String): TagType? = entries.firstOrNull { it.name.equals(tag, ignoreCase = true) }
    }
}
