package dialogs

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialog screens (rating, expanded poster); each builds its own dialog and
 * view.
 */
abstract class BaseDialogFragment : DialogFragment()
