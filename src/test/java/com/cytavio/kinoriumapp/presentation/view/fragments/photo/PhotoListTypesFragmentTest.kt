package com.cytavio.kinoriumapp.presentation.view.fragments.photo

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.navigation.findNavController
import app.navigation.PhotosFragmentAction
import app.navigation.ViewIds
import app.testing.WithStandInServer
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A person page's photos action opens the photos screen: the person's name and a back button over
 * a tab per type and the first type's photos grouped under their movie; a tapped photo opens in
 * the pager at its place, whose share action offers the photo's link.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoListTypesFragmentTest : WithStandInServer() {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsAPersonsStillsUnderTheirMovie() {
        // A lambda, so each call reads the nav controller from the activity as it is at that
        // moment.
        val nav = { rule.activity.findNavController(ViewIds.navHostContainer) }
        rule.runOnUiThread {
            // Navigation must run on the main thread; the two photo types give the two tabs
            // checked below.
            nav().navigate(PhotosFragmentAction(EntityType.PersonEntity(1002, "Tomas Reyes"), arrayOf(PhotoType.ShotType(2), PhotoType.PosterType(0))))
        }
        val header = "The Lighthouse Keeper's Daughter, 2019"
        rule.waitUntil(10_000) { rule.onAllNodesWithText(header).fetchSemanticsNodes().isNotEmpty() }
        // single() fails on zero or several matches, so each tab and the name must show exactly
        // once.
        rule.onAllNodesWithText("Stills").fetchSemanticsNodes().single()
        rule.onAllNodesWithText("Posters").fetchSemanticsNodes().single()
        rule.onAllNodesWithText("Tomas Reyes").fetchSemanticsNodes().single()
        assertEquals(R.id.photosFragment, nav().currentDestination?.id)
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        assertNotEquals(R.id.photosFragment, nav().currentDestination?.id)
    }

    @Test
    fun aTappedStillOpensInThePager() {
        val nav = { rule.activity.findNavController(ViewIds.navHostContainer) }
        rule.runOnUiThread {
            nav().navigate(PhotosFragmentAction(EntityType.MovieEntity(101, null), arrayOf(PhotoType.ShotType(2))))
        }
        // A photo is a clickable node with neither text nor content description, which leaves out
        // the tabs and the Back button.
        val photo = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        rule.waitUntil(10_000) { rule.onAllNodes(photo).fetchSemanticsNodes().size == 2 }
        // Index 1 is the second photo, so the pager's counter must read "2 of 2".
        rule.onAllNodes(photo)[1].performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("2 of 2").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.galleryFragment, nav().currentDestination?.id)
        rule.onNodeWithContentDescription("Share").performClick()
        // Robolectric's shadow returns the last intent the activity started: the share action's
        // chooser, which wraps the send intent in EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("http"))
    }
}
