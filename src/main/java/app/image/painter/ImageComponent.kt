/*
 * Declares a Litho layout spec that shows one Fresco image request through ImageComponentHolder.
 * When attached, it asks FrescoCacheHolder to prefetch the request into the bitmap cache. When
 * laid out, it builds a drawee controller for the same request and passes the optional visual
 * props to the holder.
 */
package app.image.painter

import android.graphics.drawable.GradientDrawable
import app.component.ImageComponentHolder
import app.effect.OverlayEffectSpec
import app.fresco.FrescoCacheHolder
import app.transition.ViewTransitionSpec
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnAttached
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnDetached
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.cytavio.kinoriumapp.R

@LayoutSpec
object ImageComponentSpec {

    @OnAttached
    fun onAttached(
        context: ComponentContext,
        @Prop imageRequestBuilder: ImageRequestBuilder,
    ) {
        FrescoCacheHolder.instance()
            .prefetchToBitmapCache(imageRequestBuilder.build(), context.androidContext)
    }


    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(optional = true) viewTransition: ViewTransitionSpec?,
        @Prop(optional = true, resType = ResType.NONE) alpha: Float?,
        @Prop(optional = true) overlayEffect: OverlayEffectSpec?,
        @Prop(optional = true) placeholderBackground: GradientDrawable?,
        @Prop imageRequestBuilder: ImageRequestBuilder
    ): Component {
        return ImageComponentHolder.create(c).apply {

            // A given background drawable wins; otherwise the holder's placeholder uses the
            // colorCustomBackground1 theme attribute.
            placeholderBackground?.also {
                holderPlaceholderBackground(it)
            } ?: holderPlaceholderBackgroundAttr(R.attr.colorCustomBackground1)

            // Optional props left unset are not passed, so the holder keeps its own values for
            // them.
            viewTransition?.also {
                holderViewTransition(it)
            }

            alpha?.also {
                holderAlpha(it)
            }

            overlayEffect?.also {
                holderOverlayEffect(it)
            }

            // Each layout takes a fresh controller builder from the supplier. Its request is built
            // from the same builder that the prefetch in onAttached used.
            val controllerBuilder = FrescoCacheHolder.controllerBuilderSupplier.get()
            controllerBuilder.imageRequest = imageRequestBuilder.build()
            controllerBuilder.enabled = true
            holderImageRequestHolder(
                controllerBuilder.build()
            )
        }.build()
    }

    @OnDetached
    fun onDetached(c: ComponentContext) {

    }
}
