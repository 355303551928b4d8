/*
 * When invoked, builds the Litho overlay that holds a text field's clear button. The overlay is an
 * absolutely positioned, padded column, aligned to the end, that contains one 18 dp clear icon.
 * The focus and text flags captured at construction decide whether it is visible.
 */
package app.ui.components;

import com.facebook.litho.Column;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.Image;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaPositionType;
import com.cytavio.kinoriumapp.R;
import kotlin.jvm.functions.Function0;

public final class ClearableTextInputSupplier implements Function0 {
   public final ComponentContext componentContext;
   public final boolean hasFocus;
   public final boolean hasText;

   public ClearableTextInputSupplier(ComponentContext componentContext, boolean hasFocus, boolean hasText) {
      this.componentContext = componentContext;
      this.hasFocus = hasFocus;
      this.hasText = hasText;
   }

   @Override
   public final Object invoke() {
      ComponentContext context = this.componentContext;
      // Absolute positioning takes the column out of the parent's flow, so it overlays the field
      // instead of taking space. flexShrink 0 stops it from being squeezed.
      Column.Builder container = Column.create(context)
            .positionType(YogaPositionType.ABSOLUTE).flexShrink(0f).paddingDip(YogaEdge.VERTICAL, 8.0F).paddingDip(YogaEdge.HORIZONTAL, 4.0F);
      container.alignItems(YogaAlign.FLEX_END);
      container.alignSelf(YogaAlign.CENTER);
      // the clear button is only visible while the focused field has text
      Column.Builder visibleContainer = container.alpha(this.hasFocus && this.hasText ? 1.0F : 0.0F);
      Image.Builder clearIcon = Image.create(context).widthDip(18.0F).heightDip(18.0F);
      clearIcon.drawableRes(R.drawable.ic_clear_field);
      // Clicks go to the event handler with id -1688757171 on the current component, the same id
      // PasswordFieldSupplier uses for its clear button.
      visibleContainer.child(clearIcon.clickHandler(context.newEventHandler(-1688757171, new Object[0])));
      return visibleContainer;
   }
}
