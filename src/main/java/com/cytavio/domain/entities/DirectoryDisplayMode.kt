package com.cytavio.domain.entities

/**
 * What the directory pane shows: the list to choose from, or the editor of one directory (a blank id
 * is a new one).
 */
sealed class DirectoryDisplayMode {
    data class Edit(val directory: UserDirectory) : DirectoryDisplayMode()

    // Holds nothing, so every Select is the same mode: the pane's remember(displayMode) keeps its
    // local switch to Edit when the caller recomposes with a new Select().
    class Select : DirectoryDisplayMode() {
        override fun equals(other: Any?) = other is Select

        override fun hashCode() = Select::class.hashCode()
    }
}
