package app.ui.screens

/**
 * The step an import page shows: the profile address form, the wait for the server, the found
 * profile to confirm, and the status of an earlier import. The import page picks its texts by
 * ordinal, so the order stays.
 */
enum class ImportPage {
    OVERVIEW,
    LOADING,
    CONFIRM,
    STATUS,
}
