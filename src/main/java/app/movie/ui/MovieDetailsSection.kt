/*
 * Shows a foldable block of movie details (premieres, budget, production and related info) with a
 * rotating toggle in the top right corner. The fold state is passed in from the caller and shared
 * between FoldConstraintLayout and the toggle, so flipping it in the toggle expands or folds the
 * layout. The section is skipped entirely when there are no premieres, no budget and no production
 * companies.
 */
package app.movie.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.ProductionCompany
import app.ui.animation.RotationAnimatedVisibility
import app.ui.components.FoldConstraintLayout
import app.person.rememberToggleState
import app.ui.modifiers.dividers

@Composable
fun MovieDetailsSection(
    title: String,
    description: String,
    item: MoviePremierBoxItem,
    expandedState: MutableState<Boolean>,
    productionFoldedState: MutableState<Boolean>,
    parentalGuideFoldedState: MutableState<Boolean>,
    onProductionCompanyClick: (ProductionCompany) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only these three fields decide whether anything is drawn; title and description alone do not
    // keep the section visible.
    if (item.premiers.isEmpty() && item.budget == null && item.production.isEmpty()) return
    val context = LocalContext.current
    Box(modifier = modifier) {
        // Without extra content, a local toggle fixed at false is used so the layout stays folded
        // and the caller's expandedState is not driven by this section.
        val infoState = if (item.hasContent()) expandedState
                        else rememberToggleState(false)
        FoldConstraintLayout(
            modifier = Modifier.dividers(true),
            expanded = infoState,
            content = {
                MovieInfoContent(item, expandedState, title, description, context, productionFoldedState, onProductionCompanyClick, parentalGuideFoldedState)()
            }
        )
        // The toggle is shown only when there is content to unfold, matching the choice of state
        // above.
        if (item.hasContent()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 5.dp, vertical = 10.dp)
            ) {
                var expanded by expandedState
                // The arrow sits at 90 degrees while expanded and at -90 while folded.
                val angle = if (expanded) 90f else -90f
                RotationAnimatedVisibility(
                    fromDegrees = angle,
                    action = { expanded = !expanded }
                )
            }
        }
    }
}
