package app.ui.components;

import app.layout.ImageComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.q4_2;
import com.cytavio.kinoriumapp.R;
import edges.Edge;
import functions.Function0;
import options.Mode;

/**
 * Builds the trailing icon row of the password field from the captured text, focus and visibility
 * flags.
 */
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
      int rowTypeId = q4_2.F;
      ComponentContext context = this.componentContext;
      com.facebook.litho.p_2.a_2 base = (q4_2.a_2) q4_2.b_2.a(context).w();
      Edge vertical = Edge.VERTICAL;
      q4_2.a_2 row = (q4_2.a_2) ((q4_2.a_2) ((q4_2.a_2) ((q4_2.a_2) base.v(vertical)).v(Edge.RIGHT))
            .t(Edge.HORIZONTAL, 2.0F)).t(vertical, 8.0F);
      q4_2 rowComponent = row.d;
      rowComponent.C = 2;
      rowComponent.B = 3;
      rowComponent.A = 3;
      boolean hasText = this.hasText;
      boolean hasFocus = this.hasFocus;
      // The clear icon needs both text and focus. An empty focused field shows only the visibility
      // toggle.
      if (hasText && hasFocus) {
         ImageComponent.Builder clearIcon = (ImageComponent.Builder) ((ImageComponent.Builder) ImageComponent.create(context).z(18.0F)).o(18.0F);
         clearIcon.drawableRes(R.drawable.ic_clear_field);
         // End margin separates the clear icon from the visibility toggle added after it.
         com.facebook.litho.p_2.a_2 clearButton = (ImageComponent.Builder) clearIcon.r(Edge.END, R.dimen.clear_password_end_margin);
         int fieldTypeId = PasswordFieldComponent.TYPE_ID;
         Mode mode = Mode.NONE;
         row.B((ImageComponent.Builder) clearButton.h(com.facebook.litho.p_2.B(PasswordFieldComponent.class, "PasswordFieldComponent", context, -1688757171, null)));
      }

      // Added after the clear icon, so it is always the last item in the row.
      if (hasFocus) {
         ImageComponent.Builder visibilityIcon = (ImageComponent.Builder) ((ImageComponent.Builder) ImageComponent.create(context).z(18.0F)).o(18.0F);
         // The icon reflects the current state: visible shows ic_password_visible, hidden shows
         // ic_password_invisible.
         visibilityIcon.drawableRes(this.passwordVisible ? R.drawable.ic_password_visible : R.drawable.ic_password_invisible);
         int fieldTypeId = PasswordFieldComponent.TYPE_ID;
         Mode mode = Mode.NONE;
         // A different number from the clear icon's, so the two icons are told apart.
         row.B((ImageComponent.Builder) visibilityIcon.h(com.facebook.litho.p_2.B(PasswordFieldComponent.class, "PasswordFieldComponent", context, -743139781, null)));
      }

      return row;
   }
}
