/*
 * Renders error and empty states as a centred column, and adds them to lazy lists. The
 * ErrorContent composable lays out an optional icon, a title, an optional description and an
 * optional button, placing spacers only between parts that are present. MovieListError,
 * ErrorPlaceholder and ErrorPlaceholderInScope fill it with string resources and callbacks. The
 * ErrorContent class is a function object that adds one keyed item to a LazyListScope, filled by
 * ListErrorEmptyState.
 */
package app.eventlist.ui

import androidx.compose.foundation.Image
import androidx.navigation.NavController
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R
import app.extension.emptyMessageResource
import app.extension.emptyTitleResource
import app.extension.showsMovieListsButton
import app.extension.showsPopularSeriesButton
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import ui.components.TextButtonWithDefaults

/**
 * The title Text is always emitted, even when empty. Gaps are fixed at 25dp above and below, 15dp
 * after the icon when a title exists, and 5dp between title and description when both exist.
 */
@Composable
fun ErrorContent(
		icon: Int?,
		title: String,
		description: String,
		modifier: Modifier,
		titleSize: TextUnit = 15.sp,
		descriptionSize: TextUnit = 12.sp,
		buttonText: String = "",
		buttonColor: Int? = R.attr.colorCustomText5,
		onButtonClick: (() -> Unit)? = null,
) {
		val context = LocalContext.current
		val colors = MaterialTheme.colorScheme
		
		// The background and horizontal padding come before the caller's modifier, so anything
		// passed in is applied inside the padded surface.
		Column(
				modifier = Modifier
						.background(colors.surface, RectangleShape)
						.padding(horizontal = 25.dp)
						.fillMaxWidth()
						.then(modifier),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally,
		) {
				Spacer(modifier = Modifier.height(25.dp))
				if (icon != null) {
						Image(
								// A non-null button colour switches to the drawable tinted with the theme's text colour
								painter = if (buttonColor != null) {
										// Only whether buttonColor is null matters here; the tint
										// always resolves colorCustomText5 from the current theme.
										rememberDrawablePainter(getTintedDrawable(context, icon, resolveThemeAttr(R.attr.colorCustomText5, context)))
								} else {
										painterResource(icon)
								},
								contentDescription = null,
						)
						if (title.isNotEmpty()) {
								Spacer(modifier = Modifier.height(15.dp))
						}
				}
				Text(
						text = title,
						modifier = Modifier.width(330.dp),
						color = colors.primaryTextColor(),
						fontSize = titleSize,
						letterSpacing = 0.sp,
						textAlign = TextAlign.Center
				)
				if (title.isNotEmpty() && description.isNotEmpty()) {
						Spacer(modifier = Modifier.height(5.dp))
				}
				if (description.isNotEmpty()) {
						Text(
								text = description,
								modifier = Modifier.width(320.dp),
								color = colors.secondaryTextColor(),
								fontSize = descriptionSize,
								letterSpacing = 0.sp,
								textAlign = TextAlign.Center
						)
				}
				// The button needs both a callback and non-blank text, so the default empty
				// buttonText hides it even when a callback is given.
				if (onButtonClick != null && !buttonText.isBlank()) {
						// With an icon but no text above, the button follows the icon directly,
						// with no 15dp gap.
						if (title.isNotEmpty() || description.isNotEmpty()) {
								Spacer(modifier = Modifier.height(15.dp))
						}
						TextButtonWithDefaults(
								text = buttonText,
								onClick = onButtonClick
						)
				}
				Spacer(modifier = Modifier.height(25.dp))
		}
}

@Composable
fun MovieListError(
		type: MovieListType,
		onViewMovieListsClick: () -> Unit,
		onPopularSeriesClick: () -> Unit,
		onReload: () -> Unit,
		modifier: Modifier,
) {
		// If the type has no empty-state title, the title falls back to server_error at 15sp. A
		// type with its own title gets 18sp, and its message gets 15sp instead of 12sp.
		ErrorContent(
				icon = R.drawable.ic_vader,
				title = stringResource(type.emptyTitleResource() ?: R.string.server_error),
				description = type.emptyMessageResource()?.let { stringResource(it) } ?: "",
				// Movie list types point to the movie lists, series types to popular series, the rest offer a retry
				buttonText = stringResource(
						when {
								// These checks run in the same order as the onButtonClick when
								// below, so each label stays paired with its handler; a type
								// matching both uses the movie-lists pair.
								type.showsMovieListsButton() -> R.string.info_view_view_movies_list
								type.showsPopularSeriesButton() -> R.string.series_popular_series_button
								else -> R.string.nooooooooo
						}
				),
				titleSize = if (type.emptyTitleResource() != null) 18.sp else 15.sp,
				descriptionSize = if (type.emptyMessageResource() != null) 15.sp else 12.sp,
				buttonColor = null,
				onButtonClick = when {
						type.showsMovieListsButton() -> onViewMovieListsClick
						type.showsPopularSeriesButton() -> onPopularSeriesClick
						else -> onReload
				},
				modifier = modifier,
		)
}

@Composable
fun ErrorPlaceholder(
	onButtonClick: () -> Unit,
	modifier: Modifier = Modifier,
){
	// buttonColor is null, so the icon is drawn untinted from its resource.
	ErrorContent(
			icon = R.drawable.ic_vader,
			title = stringResource(R.string.server_error),
			description = stringResource(R.string.empire_strikes_back),
			buttonText = stringResource(R.string.nooooooooo),
			buttonColor = null,
			onButtonClick = onButtonClick,
			modifier = modifier
	)
}

@Composable
fun LazyItemScope.ErrorPlaceholderInScope(
	onButtonClick: () -> Unit
) {
	// fillParentMaxSize sizes the placeholder to the lazy list's viewport, not to its content.
	ErrorPlaceholder(onButtonClick, Modifier.fillParentMaxSize())
}

class ErrorContent(
    val maxWidth: Dp,
    val minWidth: Dp,
    val spacing: Dp,
    val isLoggedIn: Boolean,
    val navController: NavController,
) : (LazyListScope, Throwable) -> Unit {
    override fun invoke(scope: LazyListScope, error: Throwable) {
        // The key is fixed, so one list can hold at most one such item, because lazy list keys
        // must be unique.
        scope.item(
            key = "error",
            content = ListErrorEmptyState(error, maxWidth, minWidth, spacing, isLoggedIn, navController),
        )
    }
}
