package com.cytavio.kinoriumapp.presentation.view.fragments.video

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.cytavio.ui.VideoPlayerActivityArgs
import app.cytavio.ui.VideoPlayerScreen

/** The app's video player: plays the link of its extras (VideoPlayerActivityArgs); its back button closes it. */
class VideoPlayerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Without intent extras nothing is drawn and the activity stays open.
            val extras = intent.extras ?: return@setContent
            VideoPlayerScreen(VideoPlayerActivityArgs.fromBundle(extras).source, ::finish)
        }
    }
}
