/*
 * Defines a Litho component that lays out one centered Text as a button, with a ripple over a
 * rounded background. It also defines a Builder that fills the component's props. Callers use
 * create, set the required title and the optional outlined and enabled values, then call build.
 * Build fails through checkArgs if title was never set. onCreateLayout turns outlined into corner
 * rounding and enabled into opacity.
 */
package ui.components

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.cytavio.kinoriumapp.R
import app.ui3.ComparableRippleDrawable
import app.extension.createButtonColorStateList
import app.extension.getColorStateList
import app.extension.getRoundedDrawable
import app.extension.resolveThemeAttr
import java.util.BitSet

class GradientButton(simpleName: String) : SpecGeneratedComponent(simpleName) {

  /**
   * Null counts as enabled. Only an explicit false halves the alpha, from 1 to 0.5.
   */
  @field:Comparable(type = 13)
  @JvmField
  var enabled: Boolean? = null

  /**
   * Only true gives 2f rounding. Null and false both give square corners.
   */
  @field:Comparable(type = 13)
  @JvmField
  var outlined: Boolean? = null

  @field:Comparable(type = 13)
  lateinit var title: String

  override fun onCreateLayout(c: ComponentContext): Component {
    // Text colors come from a state list built from the theme's colorOnPrimarySurface and two
    // white resources. The ripple color list is non-null asserted, so a null result throws here.
    val titledText = Text
      .create(c)
      .text(title)
      .textSizeSp(16f)
      .textColorStateList(
        createButtonColorStateList(
          c.androidContext,
          resolveThemeAttr(R.attr.colorOnPrimarySurface, c.androidContext),
          R.color.white50,
          R.color.white30
        )
      )
      .alignment(TextAlignment.CENTER)
      .verticalGravity(VerticalGravity.CENTER)
      .minHeightRes(R.dimen.rate_input_min_height)
      .background(
        ComparableRippleDrawable(
          getColorStateList(resolveThemeAttr(R.attr.colorCustomText4, c.androidContext), c.androidContext)!!,
          c.androidContext.getRoundedDrawable(
            resolveThemeAttr(R.attr.colorCustomBackground6, c.androidContext),
            resolveThemeAttr(R.attr.colorCustomBackground7, c.androidContext),
            rounding = 2f.takeIf { outlined == true } ?: 0f
          ),
          null
        )
      )
      .alpha(1f.takeIf { enabled != false } ?: 0.5f)
      .build()

    return titledText
  }

  class Builder(
    context: ComponentContext,
    @JvmField val component: GradientButton
  ) : Component.Builder<Builder>(context, 0, 0, component) {

    @JvmField
    val requiredPropNames = arrayOf("title")

    /**
     * Bit 0 records whether title was set. It is cleared at construction, so every new builder
     * starts with the title marked as missing.
     */
    @JvmField
    val required = BitSet(1)

    init {
      required.clear()
    }

    fun title(title: String): Builder {
      component.title = title
      required.set(0)
      return this
    }

    fun outlined(outlined: Boolean?): Builder {
      component.outlined = outlined
      return this
    }

    /**
     * Stores enabled on the component for the alpha rule, and also passes it to the base builder.
     */
    override fun enabled(enabled: Boolean): Builder {
      component.enabled = enabled
      return super.enabled(enabled)
    }

    override fun build(): Component {
      // Throws when bit 0 is unset, reporting the missing name from requiredPropNames.
      checkArgs(1, required, requiredPropNames)
      // Returns the same instance the builder has been mutating, not a copy.
      return component
    }

    override fun getThis(): Builder = this

    override fun setComponent(component: Component) = Unit
  }

  companion object {
    @JvmStatic
    fun create(c: ComponentContext): Builder = Builder(c, GradientButton("GradientButton"))
  }
}
