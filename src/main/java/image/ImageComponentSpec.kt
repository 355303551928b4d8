package image

import android.content.Context
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop

/**
 * Litho generates ImageComponent from this spec: the picture of a Fresco image request in a
 * drawee, with the given rounding (a circle for the registration photo). Its size comes from the
 * builder's width, height or aspect ratio.
 */
@MountSpec
object ImageComponentSpec {

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): SimpleDraweeView = SimpleDraweeView(c)

    @OnMount
    fun onMount(
        c: ComponentContext,
        view: SimpleDraweeView,
        @Prop imageRequest: ImageRequestBuilder,
        @Prop(optional = true) rounding: RoundingParams?,
    ) {
        view.hierarchy.roundingParams = rounding
        view.setImageRequest(imageRequest.build())
    }

    @OnUnmount
    fun onUnmount(c: ComponentContext, view: SimpleDraweeView) {
        view.controller = null
    }
}
