package app.extension

/**
 * The rewrites that make the server's HTML well-formed XML before it is parsed: void tags are
 * closed, named spaces become characters and a bare ampersand is escaped.
 */
class HtmlCleanupRules : () -> List<Pair<Regex, String>> {
    override fun invoke(): List<Pair<Regex, String>> = listOf(
        Regex("<br\\s*/?>", RegexOption.IGNORE_CASE) to "<br/>",
        Regex("&nbsp;") to "\u00A0",
        Regex("&(?![a-zA-Z]+;|#[0-9]+;|#[xX][0-9a-fA-F]+;)") to "&amp;"
    )
}
