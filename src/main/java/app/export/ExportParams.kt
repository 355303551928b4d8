package app.export

/**
 * An outside account a user is linked to or signs in with; value is the server's type name.
 */
enum class ExportParams(val value: String) {
    NONE(""),
    VKONTAKTE("vkontakte"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    TELEGRAM("telegram"),
    GOOGLE("google"),
    APPLE("apple"),
    CONTACTS("contacts")
}
