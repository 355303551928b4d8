/*
 * A Runnable that shows a short toast with the photo_saved_to_gallery text, using the gallery
 * fragment's context.
 */
package app.gallery2;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cytavio.kinoriumapp.R;
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.GalleryFragment;

public final class ShowSavedToast implements Runnable {
    public final GalleryFragment fragment;

    public ShowSavedToast(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs, and the duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.photo_saved_to_gallery), 0).show();
    }
}
