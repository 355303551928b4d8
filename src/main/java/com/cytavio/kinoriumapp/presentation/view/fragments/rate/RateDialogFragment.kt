/*
 * Shows a full-screen rating dialog whose Compose content edits a RateViewModel built from the
 * navigation arguments, and returns the saved event to the caller as a fragment result. The view
 * model lives in the current back stack entry's store under a key made from its parameter values,
 * so the same arguments reach the same instance. Content collects the view model's flows and the
 * user state, and hands clicks to the view model, a status updater or the export repository. Each
 * save answer goes to sendResult, which posts a result only when a listener id was passed and then
 * dismisses. A layout listener on the window's decor view watches the visible height and sets
 * keyboardVisible, which Content reads.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.rate

import app.auth4.UserManager
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsEvent
import app.auth2.AuthSubmitViewModel2
import app.extension.isLinked
import com.cytavio.kinoriumapp.R
import dialogs.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.model.EventLog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.ui.ratedialog.RateDialogFragmentArgs
import app.ui.ratedialog.RateStatusUpdater
import app.ui.ratedialog.RateViewModelFactory
import app.rating.RatingContent
import listviewmodel.RateViewModel

class RateDialogFragment : BaseDialogFragment() {
    internal val args: RateDialogFragmentArgs by navArgs()

    /**
     * Built on first access. The non-null assertion on currentBackStackEntry throws if the nav
     * controller has no current entry.
     */
    internal val viewModel: RateViewModel by lazy {
        // RateViewModel's parameters: movie id, season number, season check, episode, from search,
        // the movie's own event and the status to set.
        val parameters: () -> ParametersHolder = {
            parametersOf(
                args.movie.id, args.season?.season?.number, args.season, args.episode, false,
                args.movie.userEvent ?: EventLog.EMPTY, args.status
            )
        }
        // The store belongs to the current back stack entry, so the instance is kept until that
        // entry's store is cleared, not just for the dialog's view.
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            RateViewModelFactory(parameters),
            CreationExtras.Empty
        )
        // One instance per class and parameter set
        val key = RateViewModel::class.java.name + ":" + parameters().values.joinToString("-") { it.toString() }
        // parameters() is called again to build the key, so equal argument values give an equal
        // key, for example "…RateViewModel:42-null-null-null-false-…", and the provider returns
        // the existing instance instead of creating another.
        provider[key, RateViewModel::class]
    }

    private val userRepository: UserManager by inject()

    private val ratingRepository: AuthSubmitViewModel2 by inject()

    private val keyboardVisible = MutableStateFlow(false)

    /**
     * A getter, so the pro flag is read again on each access; the result is passed as maxRating.
     */
    private val dialogHeightForPremierAndRelease get() = if (userRepository.userState.value.pro) 3000 else 280

    @Composable
    fun Content() {
        val title = args.movie.toMovie().title
        // collectAsState recomposes Content whenever the user state changes; an id of 0 is treated
        // as not authorized below.
        val authUser = userRepository.userState.collectAsState().value

        // Each answer of the server to save() is the dialog's result.
        LaunchedEffect(viewModel) { viewModel.resultState.drop(1).collect { sendResult(it) } }
        // The four flags start as false until their flows emit. Rating and comment edits store a
        // copy of ratingstate, so the flow sees a new value and emits it.
        RatingContent(
            title = title,
            eventFlow = viewModel.ratingstate,
            isAuthorized = authUser.id != 0,
            isRatingEnabled = viewModel.isDeletingRatingFlow.collectAsState(false).value,
            isZabytaiRatingEnabled = viewModel.isDeletingIsNowFlow.collectAsState(false).value,
            isStatusEnabled = viewModel.isDeletingStatusFlow.collectAsState(false).value,
            isTransfersEnabled = viewModel.isUpdatingEventFlow.collectAsState(false).value,
            isTransfersMarkAll = keyboardVisible.collectAsState().value,
            isCommentOnly = args.commentOnly,
            user = authUser,
            user2 = args.replyTo?.user,
            seasonCheck = args.season,
            episodeInfo = args.episode,
            maxRating = dialogHeightForPremierAndRelease,
            onCloseClicked = { dismiss() },
            onSubmitClicked = { viewModel.save() },
            onStatusClicked = { status -> lifecycleScope.launch { RateStatusUpdater(status, this@RateDialogFragment)(this) } },
            onRatingClicked = { rating -> viewModel.ratingstate.value = viewModel.ratingstate.value.copy(rating = rating) },
            onMessageChanged = { comment -> viewModel.ratingstate.value = viewModel.ratingstate.value.copy(comment = comment) },
            onExportTypeClicked = { type ->
                // A linked export is disconnected; otherwise its account is connected for export.
                if (type.isLinked(authUser)) {
                    // Launched in the repository's own viewModelScope, so it is tied to that view
                    // model's lifetime rather than to this dialog's.
                    ratingRepository.viewModelScope.launch { ratingRepository.disconnect(type) }
                } else {
                    // requireContext throws if the fragment is detached; here it runs from a click
                    // while the dialog is shown.
                    ratingRepository.signIn(AnalyticsEvent.EXPORT, type, requireContext())
                }
            },
        )
    }

    /**
     * The view is a ComposeView hosting Content, so the screen recomposes as the collected flows
     * change.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent { Content() }
        return composeView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The feature is requested here because requestFeature must come before the window gets
        // its content view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which is the height change the
        // layout listener below detects; STATE_HIDDEN keeps it closed when the dialog opens.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set once the view exists so the dialog window fills the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.decorView?.let { decorView ->
            decorView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                // 0 means no height recorded yet, so the first layout pass only stores the height.
                private var previousHeight = 0
                private val rect = Rect()
                // Lazy so the resources are read on the first layout, while the fragment is
                // attached.
                private val threshold by lazy { resources.getDimensionPixelSize(R.dimen.search_result_item_height) }
                private val minHeight by lazy { resources.getDimensionPixelSize(R.dimen.bottom_navigation_height) }

                override fun onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val curr: Int = rect.height()
                    if (previousHeight != 0) {
                        // Only a change bigger than threshold counts. With a threshold of 100 px,
                        // 2000 to 1200 is a shrink: keyboardVisible becomes true unless
                        // commentOnly, and only if 1200 is at most minHeight. A growth of more
                        // than 100 px sets it false; smaller changes leave it as it is.
                        if (previousHeight > curr + threshold) {
                            this@RateDialogFragment.keyboardVisible.value =
                                !this@RateDialogFragment.args.commentOnly && curr <= minHeight
                        } else if (previousHeight + threshold < curr) {
                            this@RateDialogFragment.keyboardVisible.value = false
                        }
                    }
                    previousHeight = curr
                }
            })
        }
    }

    /**
     * Posts on the activity's fragment manager, so the listener must be registered there under
     * listenerId. The bundle keys are "event", "season", "episode" and "movie". Without a listener
     * id the dialog only dismisses.
     */
    private fun sendResult(event: EventLog) {
        if (args.listenerId != null) {
            val fragmentManager = requireActivity().supportFragmentManager
            val requestKey = args.listenerId!!
            val season = args.season?.season
            val episode = args.episode
            val movie = args.movie.toMovie()

            fragmentManager.setFragmentResult(
                requestKey,
                bundleOf("event" to event, "season" to season, "episode" to episode, "movie" to movie)
            )
        }
        dismiss()
    }
}
