/*
 * Holds the suspended state of PhotosListLoader.loadPersonGallery. On resume it stores the
 * delivered value, marks the frame as resuming, and calls back into that method with itself as the
 * continuation.
 */
package app.photos;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.photos.PhotosListViewModel", f = "PhotosListViewModel.kt", l = 132, m = "loadPersonData", v = 1)
public final class LoadPersonDataContinuation extends ContinuationImpl {
    /**
     * Value delivered on resume, left here for loadPersonGallery to read.
     */
    public Object result;
    public int label;
    /**
     * Owner whose loadPersonGallery is re-entered on resume.
     */
    public final PhotosListLoader this$0;

    public LoadPersonDataContinuation(PhotosListLoader photosListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = photosListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells loadPersonGallery this frame is resuming rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        // The int argument is 0 on this path. Progress is carried by label and result in this
        // frame.
        return this.this$0.loadPersonGallery(0, this);
    }
}
