/*
 * Listens for the unsubscribe dialog's result and starts the unsubscribe when the dialog reports a
 * positive answer.
 */
package app.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnsubscribeResultListener(
    private val fragment: UserFragment
) : FragmentResultListener {

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        // getBoolean returns false when "result" is absent, so a missing value skips the
        // unsubscribe.
        if (result.getBoolean("result")) {
            // The unsubscribe runs on IO in the view lifecycle scope and is cancelled if the view
            // is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                fragment.unsubscribe()
            }
        }

        // The back stack is popped for every result, and the pop does not wait for the launched
        // unsubscribe to finish.
        fragment.findNavController().popBackStack()
    }
}
