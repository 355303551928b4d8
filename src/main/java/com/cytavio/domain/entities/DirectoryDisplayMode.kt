package com.cytavio.domain.entities

/**
 * What the directory pane shows: the list to choose from, or the editor of one directory (a blank id
 * is a new one).
 */
sealed class DirectoryDisplayMode {
    data class Edit(val directory: UserDirectory) : DirectoryDisplayMode()

    class Select : DirectoryDisplayMode()
}
