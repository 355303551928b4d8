package app.photos

import androidx.lifecycle.ViewModel
import app.gallery2.PhotoListTypesFragmentArgs
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.PhotoType

/**
 * The photos screen's state: whose photos they are and the photo types shown as tabs, in the
 * order the screen was opened with.
 */
class ListHolder(args: PhotoListTypesFragmentArgs) : ViewModel() {
    val entityType: EntityType = args.entityType
    val photoTypes: List<PhotoType> = args.tabs.toList()
}
