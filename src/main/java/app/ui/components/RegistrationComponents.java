package app.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import app.extension.ViewExtensionsKt;
import app.layout.TextComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.i1_2;
import com.facebook.litho.x5_2;
import com.cytavio.kinoriumapp.R;
import edges.Edge;
import resources.ColorResources;

import java.util.concurrent.atomic.AtomicInteger;

public final class RegistrationComponents {
   /**
    * A null error returns the first builder instead of text. Any non-null string, even an empty
    * one, becomes error text.
    */
   public static com.facebook.litho.p_2.a_2 createErrorComponent(ComponentContext context, String error) {
      if (error == null) {
         x5_2.a_2 placeholder = x5_2.E0(context);
         placeholder.B(new i1_2());
         return placeholder;
      } else {
         TextComponent.Builder builder = TextComponent.create(context);
         builder.text(error);
         // Error text keeps a fixed height from registration_error_height.
         TextComponent.Builder errorText = (TextComponent.Builder) ((TextComponent.Builder) builder.s(R.dimen.registration_error_height))
               .u(Edge.HORIZONTAL, R.dimen.registration_form_input_description_padding);
         errorText.textColorRes(R.color.registration_error_color);
         errorText.textSizeRes(R.dimen.registration_error_text_size);
         return errorText;
      }
   }

   /**
    * Outline-only oval drawn in dashes, with all sizes taken from dimension resources.
    */
   public static ShapeDrawable createDashedCircle(Context context) {
      ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
      // getDimensionPixelSize rounds to whole pixels, so the stroke, dash and gap are integral.
      float strokeWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.registration_image_stroke_width);
      float dashWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.registration_image_dash_width);
      float dashGap = (float) context.getResources().getDimensionPixelSize(R.dimen.registration_image_dash_gap);
      drawable.getPaint().setStyle(Paint.Style.STROKE);
      drawable.getPaint().setStrokeWidth(strokeWidth);
      // Pattern of one dash, one gap, repeating. Phase 0 starts on a dash.
      drawable.getPaint().setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0.0F));
      Paint paint = drawable.getPaint();
      AtomicInteger nextGeneratedId = ViewExtensionsKt.nextGeneratedId;
      paint.setColor(context.getColor(R.color.white50));
      return drawable;
   }

   /**
    * hasError swaps the whole color list for the error color, whatever the field's state.
    */
   public static ColorStateList getInputTextColor(ComponentContext context, boolean hasError) {
      return ColorResources.getColorStateList(context.getResources(), hasError ? R.color.registration_error_color : R.color.registration_text_input_color,
            context.getAndroidContext().getTheme());
   }
}
