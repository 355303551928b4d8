/*
 * Renders a critic event as a card: the critic's image fills it behind a dark gradient, and the
 * movie title, an optional rating, the formatted comment and the signature sit centred on top. The
 * card's measured size is kept in remembered state, and each change of that size rebuilds the
 * gradient transformation handed to the image request. When enabled, a tap passes the navigator
 * and the event to openCriticEvent.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.LinearGradientPostprocessor
import app.model.CriticEvent
import androidx.navigation.NavController
import app.extension.toAnnotatedString
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.cytavio.kinoriumapp.R

@Composable
fun StatusEventComponent(event: CriticEvent, enabled: Boolean, navigator: NavController?) {

    val movie = event.movie
    val critic = event.critic
    // Size of the card, used by the image transformation
    val width = remember(event) { mutableIntStateOf(0) }
    val height = remember(event) { mutableIntStateOf(0) }
    val context = LocalContext.current
    // Width and height serve only as keys, because the postprocessor takes just the two colours. A
    // resize therefore yields a new instance with the same colours.
    val transformation = remember(context, width.intValue, height.intValue) {
        LinearGradientPostprocessor(
            context.getColor(R.color.black50),
            context.getColor(R.color.black80)
        )
    }
    // The annotated comment is rebuilt only when the comment text or the context changes, not on
    // every recomposition.
    val comment = remember(critic.comment, context) {
        critic.comment.toAnnotatedString(context, mapOf("body" to emptyList()))
    }
    Box(
        modifier = Modifier
            .padding(bottom = 5.dp)
            .background(
                Brush.verticalGradient(
                    listOf(colorResource(R.color.black50), colorResource(R.color.black80))
                )
            )
            .onSizeChanged {
                width.intValue = it.width
                height.intValue = it.height
            }
            .clickable(enabled = enabled) { openCriticEvent(navigator, event) },
        contentAlignment = Alignment.Center
    ) {
        // The request is rebuilt on each recomposition of the box and picks up the current
        // transformation.
        val request = ImageRequest.Builder(context)
            .data(critic.image)
            .transformations(transformation)
            .crossfade(true)
            .build()
        AsyncImage(
            model = request,
            contentDescription = movie.title,
            modifier = Modifier.fillMaxSize()
        )
        Column(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 35.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = movie.title,
                color = colorResource(R.color.white90),
                fontSize = 20.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(15.dp))
            // A blank rating drops both its text and its spacer, so no extra gap is left between
            // the title and the comment.
            if (critic.rating.isNotBlank()) {
                Text(
                    text = critic.rating,
                    color = colorResource(R.color.white90),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(15.dp))
            }
            Text(
                text = comment,
                color = colorResource(R.color.white90),
                fontSize = 15.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(15.dp))
            // The signature is drawn smaller and dimmer than the other lines.
            Text(
                text = critic.signature,
                color = colorResource(R.color.white50),
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
            )

        }
    }
}
