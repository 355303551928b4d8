package tooltip

/**
 * The tooltips TooltipOverlayPresenter shows once each; stored by name in
 * Preferences.rawDisplayedTooltips once shown.
 */
enum class TooltipKind {
    LANDSCAPE_TRAILER,
}
