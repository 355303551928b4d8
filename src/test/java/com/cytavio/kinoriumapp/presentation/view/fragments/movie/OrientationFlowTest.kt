package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The movie page's rotation rule (its trailer opens on a turn to landscape): the sensor's degrees
 * snap to 20-degree steps, and only 80, 100, 260 and 280 count as landscape.
 */
class OrientationFlowTest {

    @Test
    fun degreesWithinTenOfASideAreLandscapeAfterRounding() = runBlocking {
        val degrees = flowOf(-1, 65, 75, 95, 120, 259, 300)
        assertEquals(
            listOf(
                ORIENTATION_PORTRAIT, ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, ORIENTATION_LANDSCAPE,
                ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT,
            ),
            OrientationModeFlow(RoundedProgressFlow(degrees)).toList(),
        )
    }
}
