/*
 * When invoked, builds the row of trailing controls for a password field in Litho. The row is
 * absolutely positioned, pinned to the top, bottom and right edges, and holds up to two 18 dp
 * icons. Which icons appear depends on the text, focus and visibility flags captured at
 * construction. Without focus the row has no children.
 */
package app.ui.components;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.widget.Image;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;
import com.cytavio.kinoriumapp.R;
import kotlin.jvm.functions.Function0;

public final class PasswordFieldSupplier implements Function0 {
   public final ComponentContext componentContext;
   public final boolean hasText;
   public final boolean hasFocus;
   public final boolean passwordVisible;

   public PasswordFieldSupplier(ComponentContext componentContext, boolean hasText, boolean hasFocus, boolean passwordVisible) {
      this.componentContext = componentContext;
      this.hasText = hasText;
      this.hasFocus = hasFocus;
      this.passwordVisible = passwordVisible;
   }

   @Override
   public final Object invoke() {
      ComponentContext context = this.componentContext;
      Row.Builder base = Row.create(context).positionType(YogaPositionType.ABSOLUTE);
      YogaEdge vertical = YogaEdge.VERTICAL;
      // Setting position 0 on both vertical edges stretches the row to the field's full height, so
      // the centering below places the icons midway down the field.
      Row.Builder row = base.positionPx(vertical, 0).positionPx(YogaEdge.RIGHT, 0)
            .paddingDip(YogaEdge.HORIZONTAL, 2.0F).paddingDip(vertical, 8.0F);
      row.justifyContent(YogaJustify.CENTER);
      row.alignItems(YogaAlign.CENTER);
      row.alignContent(YogaAlign.CENTER);
      boolean hasText = this.hasText;
      boolean hasFocus = this.hasFocus;
      // The clear button shows only when the field is focused and has text; focus with empty text
      // shows just the visibility toggle.
      if (hasText && hasFocus) {
         Image.Builder clearIcon = Image.create(context).widthDip(18.0F).heightDip(18.0F);
         clearIcon.drawableRes(R.drawable.ic_clear_field);
         Image.Builder clearButton = clearIcon.marginRes(YogaEdge.END, R.dimen.clear_password_end_margin);
         // This uses the same handler id as the clear button in ClearableTextInputSupplier.
         row.child(clearButton.clickHandler(context.newEventHandler(-1688757171, new Object[0])));
      }

      // The visibility toggle shows whenever the field is focused, even with no text.
      if (hasFocus) {
         Image.Builder visibilityIcon = Image.create(context).widthDip(18.0F).heightDip(18.0F);
         // The icon matches the current state: the visible drawable while the password is shown,
         // the invisible one otherwise.
         visibilityIcon.drawableRes(this.passwordVisible ? R.drawable.ic_password_visible : R.drawable.ic_password_invisible);
         // This handler id differs from the clear button's, so the two clicks reach different
         // handlers.
         row.child(visibilityIcon.clickHandler(context.newEventHandler(-743139781, new Object[0])));
      }

      return row;
   }
}
