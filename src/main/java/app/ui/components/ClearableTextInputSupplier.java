package app.ui.components;

import app.layout.ImageComponent;
import com.facebook.litho.ComponentContext;
import com.cytavio.kinoriumapp.R;
import edges.Edge;
import functions.Function0;
import options.Mode;

/**
 * Builds the clear-button container from focus and text state captured when this supplier was
 * created.
 */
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
      int componentTypeId = com.facebook.litho.n_2.E;
      ComponentContext context = this.componentContext;
      com.facebook.litho.n_2.a_2 container = (com.facebook.litho.n_2.a_2) ((com.facebook.litho.n_2.a_2) ((com.facebook.litho.n_2.a_2) ((com.facebook.litho.n_2.a_2) com.facebook.litho.n_2.b_2.a(context)
            .w()).A()).t(Edge.VERTICAL, 8.0F)).t(Edge.HORIZONTAL, 4.0F);
      container.d.B = 4;
      container.c.g0().z(3);
      // the clear button is only visible while the focused field has text
      com.facebook.litho.n_2.a_2 visibleContainer = (com.facebook.litho.n_2.a_2) container.a(this.hasFocus && this.hasText ? 1.0F : 0.0F);
      ImageComponent.Builder clearIcon = (ImageComponent.Builder) ((ImageComponent.Builder) ImageComponent.create(context).z(18.0F)).o(18.0F);
      clearIcon.drawableRes(R.drawable.ic_clear_field);
      int inputTypeId = ClearableTextInput.TYPE_ID;
      Mode mode = Mode.NONE;
      // Passes the number -1688757171, the same one PasswordFieldSupplier passes for its clear
      // icon.
      visibleContainer.C(clearIcon.h(com.facebook.litho.p_2.B(ClearableTextInput.class, "ClearableTextInput", context, -1688757171, null)));
      return visibleContainer;
   }
}
