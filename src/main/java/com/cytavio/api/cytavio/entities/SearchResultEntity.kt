/*
 * Common contract for search results: a nullable mixtype string and a boolean flag.
 */
package com.cytavio.api.cytavio.entities

public interface SearchResultEntity {
    public val mixtype: String?

    public val mixtypeIsCorrect: Boolean
}
