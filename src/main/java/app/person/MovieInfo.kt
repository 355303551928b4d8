/*
 * Builds a person header: a cropped background image, a rounded portrait flanked by video and
 * photo labels, copyable name and detail lines, dates, social icons, and a title line under
 * everything. The portrait and title cycle through a list that holds the person, plus the person's
 * characters when characterSelected is true. One effect calls showNextItem to show the first
 * entry. Each tap on the portrait bumps triggerState, and a second effect calls it again.
 * showNextItem preloads the next image and then writes the index, uri, movie and name states,
 * which drive the Crossfade blocks. All of these states are remembered per list, so a new list
 * starts again from the first entry.
 */
package app.person

import android.content.Context
import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.extension.nonEmptyUri
import app.extension.openUrl
import androidx.navigation.NavController
import app.extension.CopyTextButton
import app.extension.createRoundedDrawable
import app.extension.dpToPx
import app.extension.getPluralString
import app.extension.getTintedDrawable
import app.extension.headerTopPadding
import app.model.MovieCharacter
import app.model.PersonHeaderItem
import app.ui3.ProcessorPostprocessor
import app.ui3.RoundedImagePostprocessor
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import coil3.size.Size
import coil3.transform.Transformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import kotlinx.coroutines.runBlocking
import ui.components.LabelText

@Composable
internal fun MovieInfo(
	personItem: PersonHeaderItem,
	characterSelected: Boolean,
	navController: NavController?,
	headerHeight: MutableState<Int>,
	modifier: Modifier = Modifier
) {
	// Pixel width passed to imageUriString for both the person and character pictures; at density
	// 2.0 it is 200.
	val imageResizeWidth = LocalDensity.current.run { 100.dp.roundToPx() }

	val context = LocalContext.current

	//----------- personItem info----------------
	val picture = personItem.picture
	val originalUri = picture?.imageUriString(imageResizeWidth).nonEmptyUri()
	// The same instance transforms the portrait request, the portrait placeholder and the preload
	// in showNextItem, so all three share one shape.
	val postprocessor = remember(originalUri) {
		RoundedImagePostprocessor(dpToPx(90, context), dpToPx(129, context), 0.3125f)
	}
	// Kept across recompositions until the uri or context changes; build() is called on each
	// composition of the background AsyncImage.
	val imageRequestBuilder: ImageRequest.Builder = remember(originalUri, context) {
		ImageRequest.Builder(context)
			.data(originalUri)
			.transformations(ProcessorPostprocessor())
			.crossfade(true)
	}

	// Used as both placeholder and error painter for the background, so a missing picture still
	// fills the box.
	val placeholderDrawable = remember(context) {
		context.createRoundedDrawable(null, null, 0f)
	}
	val placeholderPainter = rememberDrawablePainter(placeholderDrawable)

	// the person first, then the characters when they are shown
	val list: List<Any> = remember(characterSelected, personItem) {
		if (characterSelected) listOf(personItem) + personItem.characters
		else listOf(personItem)
	}

	// Keyed on list, so switching characterSelected or getting a new personItem resets this state
	// and the ones below it.
	val uriState = remember(list) {
		mutableStateOf(Uri.EMPTY)
	}

	// MOVIE OF THE SHOWN CHARACTER
	val movieState = remember(list) {
		mutableStateOf<Movie?>(null)
	}
	// NAME STATE
	val nameState = remember(list) {
		mutableStateOf("")
	}

	// Starts at 0 so the first entry appears without animation; the tap effect raises it before
	// the second switch.
	val crossfadeDurationState = remember(list) {
		mutableStateOf(0)
	}

	// Starts at -1 so the first showNextItem call lands on (-1 + 1).mod(size) = 0.
	val indexState = remember(list) {
		mutableStateOf(-1)
	}

	// TRIGGER OF CHANGE
	val triggerState = remember(list) {
		mutableStateOf(0)
	}

	// Runs once per list to show the first entry.
	LaunchedEffect(list) {
		showNextItem(
			context, list, originalUri, postprocessor, imageResizeWidth, personItem.name,
			indexState, uriState, movieState, nameState
		)
	}

	// Also restarts on every tap. The guard skips the run where triggerState is 0, on first
	// composition or after a reset, because the effect above already handles that.
	LaunchedEffect(list, triggerState.value) {
		if (triggerState.value > 0) {
			crossfadeDurationState.value = AnimationConstants.DefaultDurationMillis
			showNextItem(
				context, list, originalUri, postprocessor, imageResizeWidth, personItem.name,
				indexState, uriState, movieState, nameState
			)
		}
	}

	val newUri = uriState.value

	// A new builder object is created whenever uriState changes, and the portrait Crossfade
	// animates on that change of target.
	val bitmapRequestBuilder = remember(newUri, context, postprocessor) {
		ImageRequest
			.Builder(context)
			.data(newUri)
			.transformations(postprocessor)
			.crossfade(true)
	}

	val placeholderBitmapPainter = remember(context, postprocessor) {
		// Runs the suspend transform synchronously during composition, once per context and
		// postprocessor. The placeholder gets the same 90 by 129 dp size and shape as the loaded
		// portraits.
		val bitmap = runBlocking {
			postprocessor.transform(
				context.createRoundedDrawable(null, null, 0f).toBitmap(dpToPx(90, context), dpToPx(129, context)),
				Size.ORIGINAL
			)
		}
		BitmapPainter(bitmap.asImageBitmap())
	}

	/**
	 *  Personal information
	 * */
	val personText = remember(context, personItem) {
		// The original name and the age text are joined with ", ", and blank parts are dropped. An
		// age of 0 gives only the original name; a blank original name and an age of 0 give "",
		// which disables the button below.
		listOfNotNull(
			personItem.originalName,
			if (personItem.age > 0) getPluralString(R.plurals.years, context, personItem.age) else ""
		)
			.filter { it.isNotBlank() }
			.joinToString()
	}

	//-------------------- PERSON  UI -----------------------------
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.onGloballyPositioned { headerHeight.value = it.size.height }
	) {
		// Fills whatever size the text column gives the Box; the measured height is reported
		// through headerHeight.
		AsyncImage(
			model = imageRequestBuilder.build(),
			contentDescription = null,
			modifier = Modifier.matchParentSize(),
			placeholder = placeholderPainter,
			error = placeholderPainter,
			alignment = Alignment.Center,
			contentScale = ContentScale.Crop
		)
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = headerTopPadding(context), bottom = 20.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Row(
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically
			) {
				// MOVIES
				Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
					// Drawn outlined only when the person has at least one video.
					LabelText(
						text = stringResource(id = R.string.video),
						outlined = personItem.videoCount > 0,
						modifier = Modifier
							.padding(horizontal = 20.dp)
							.fillMaxWidth(0.6f),
						onClick = { navController?.openPersonVideos(personItem) }
					)
				}

				// tapping the image switches to the next item of the list
				Crossfade(
					targetState = bitmapRequestBuilder,
					animationSpec = tween(crossfadeDurationState.value)
				) { request ->
					AsyncImage(
						model = request.build(),
						contentDescription = null,
						modifier = Modifier.clickable { triggerState.value += 1 },
						placeholder = placeholderBitmapPainter,
						error = placeholderBitmapPainter
					)
				}

				// PHOTOS
				Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
					// A null counter list counts as empty, so the photo label is not outlined.
					val photoExists = personItem.counter.orEmpty().any {
						it.isEnabled
					}
					LabelText(
						text = stringResource(id = R.string.photo),
						outlined = photoExists,
						modifier = Modifier
							.padding(horizontal = 20.dp)
							.fillMaxWidth(0.6f),
						onClick = { navController?.openPersonPhotos(personItem) }
					)
				}
			}

			Spacer(modifier = Modifier.height(15.dp))

			CopyTextButton(
				modifier = Modifier.width(280.dp),
				enabled = personItem.name.isNotBlank(),
				copyText = personItem.name
			) {
				Text(text = personItem.name, textAlign = TextAlign.Center)
			}

			// Copies the original name when present, otherwise the displayed text, which then
			// holds only the age.
			CopyTextButton(
				modifier = Modifier.padding(horizontal = 20.dp),
				enabled = personText.isNotBlank(),
				copyText = personItem.originalName.ifBlank { personText }
			) {
				Text(text = personText, textAlign = TextAlign.Center)
			}

			Text(
				text = personItem.dates,
				modifier = Modifier.padding(horizontal = 20.dp),
				color = colorResource(id = R.color.white25),
				fontSize = 12.sp,
				textAlign = TextAlign.Center
			)

			Spacer(modifier = Modifier.height(10.dp))

			// SOCIALS
			Row {
				// A null social list shows no icons.
				for (link in personItem.social.orEmpty()) {
					Image(
						painter = rememberDrawablePainter(
							getTintedDrawable(context, link.type.iconResId, R.color.white50)
						),
						contentDescription = null,
						modifier = Modifier.clickable { openUrl(context, link.uri, false) }
					)
				}
			}

			Spacer(modifier = Modifier.height(10.dp))

			// Shows the current entry's title; it is clickable only while a character entry with a
			// movie is shown.
			Crossfade(
				targetState = nameState.value,
				animationSpec = tween(crossfadeDurationState.value)
			) { title ->
				Text(
					text = title,
					modifier = Modifier.clickable(enabled = movieState.value != null) {
						movieState.value?.let { navController?.openMovie(it) }
					},
					textAlign = TextAlign.Center
				)
			}
		}
	}
}

/**
 * Moves to the next entry of [list], loads its image and publishes its index, image, movie and title.
 */
suspend fun showNextItem(
	context: Context,
	list: List<Any>,
	uri: Uri?,
	transformation: Transformation,
	imageSize: Int,
	personName: String,
	indexState: MutableState<Int>,
	uriState: MutableState<Uri>,
	movieState: MutableState<Movie?>,
	nameState: MutableState<String>
) {
	// Wraps around: with three entries, index 2 moves to 0, back to the person.
	val index = (indexState.value + 1).mod(list.size)
	// The person entry reuses the header uri; unknown entry types get Uri.EMPTY, which skips the
	// preload.
	val newUri = when (val item = list[index]) {
		is PersonHeaderItem -> uri
		is MovieCharacter -> item.picture.imageUriString(imageSize).nonEmptyUri()
		else -> Uri.EMPTY
	}
	// Null for the person entry, which makes the title line unclickable.
	val movie = (list[index] as? MovieCharacter)?.movie
	val title = when (val item = list[index]) {
		is PersonHeaderItem -> personName
		is MovieCharacter -> {
			val characterMovie = item.movie
			// A blank year is dropped so no empty "()" appears. For example, title "T" and year
			// "1999" give "T (1999)".
			val yearString = characterMovie.yearString.takeIf { !it.isBlank() }
			val titleWithYear = listOfNotNull(characterMovie.title, yearString?.let { "($it)" })
				.joinToString(" ")
			// The age text is added after ", " only when personAge is above 0, for example "T
			// (1999)" followed by the plural years text for 30.
			listOfNotNull(
				titleWithYear,
				item.personAge.takeIf { it > 0 }?.let { getPluralString(R.plurals.years, context, it) }
			).joinToString(", ")
		}
		else -> ""
	}
	// The request uses the caller's transformation so the loaded image matches what the portrait
	// request later asks for.
	if (newUri != Uri.EMPTY) {
		val request = ImageRequest.Builder(context)
			.data(newUri)
			.transformations(transformation)
			.build()
		// load the image before switching so the crossfade starts with a ready bitmap
		SingletonImageLoader.get(context).execute(request)
	}
	// The states are written only after the load finishes, so the index, image, movie and title
	// change together.
	indexState.value = index
	uriState.value = newUri!!
	movieState.value = movie
	nameState.value = title
}
