/*
 * Helpers for the registration form's Litho UI and drawables. They build an error label for an
 * input, a dashed circular outline, and the input text colors, which switch to the error color
 * when a field has an error. All sizes and colors come from resources.
 */
package app.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.core.content.res.ResourcesCompat;
import app.extension.ViewExtensionsKt;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EmptyComponent;
import com.facebook.litho.Wrapper;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;
import com.cytavio.kinoriumapp.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class RegistrationComponents {
   public static Component.Builder<?> errorLabel(ComponentContext context, String error) {
      // With no error, an empty wrapper is returned instead of null, so callers can always add the
      // result as a child. The label's fixed height is therefore only taken up while an error is
      // shown.
      if (error == null) {
         Wrapper.Builder placeholder = Wrapper.create(context);
         placeholder.delegate(new EmptyComponent());
         return placeholder;
      } else {
         Text.Builder builder = Text.create(context);
         builder.text(error);
         // The label height comes from a dimension resource rather than from the text itself.
         Text.Builder errorText = builder.heightRes(R.dimen.registration_error_height)
               .paddingRes(YogaEdge.HORIZONTAL, R.dimen.registration_form_input_description_padding);
         errorText.textColorRes(R.color.registration_error_color);
         errorText.textSizeRes(R.dimen.registration_error_text_size);
         return errorText;
      }
   }

   public static ShapeDrawable createDashedCircle(Context context) {
      ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
      // getDimensionPixelSize rounds each size to whole pixels before the cast to float.
      float strokeWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.registration_image_stroke_width);
      float dashWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.registration_image_dash_width);
      float dashGap = (float) context.getResources().getDimensionPixelSize(R.dimen.registration_image_dash_gap);
      drawable.getPaint().setStyle(Paint.Style.STROKE);
      drawable.getPaint().setStrokeWidth(strokeWidth);
      // The dash pattern alternates dashWidth drawn and dashGap skipped around the oval; for
      // example, 6 px and 4 px repeat every 10 px. Phase 0 starts on a dash.
      drawable.getPaint().setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0.0F));
      Paint paint = drawable.getPaint();
      AtomicInteger nextGeneratedId = ViewExtensionsKt.getMaxTextureSize();
      paint.setColor(context.getColor(R.color.white50));
      return drawable;
   }

   public static ColorStateList inputTextColor(ComponentContext context, boolean hasError) {
      // hasError picks between the two color resources, and passing the theme lets either resolve
      // themed values.
      return ResourcesCompat.getColorStateList(context.getResources(), hasError ? R.color.registration_error_color : R.color.registration_text_input_color,
            context.getAndroidContext().getTheme());
   }
}
