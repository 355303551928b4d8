/*
 * Resolves the registration text-input color state list from resources using the Android theme of
 * the Litho context, so themed references inside it resolve.
 */
package app.ui.components;

import android.content.res.ColorStateList;

import com.facebook.litho.ComponentContext;
import com.cytavio.kinoriumapp.R;

import androidx.core.content.res.ResourcesCompat;

public final class ColorStateLists {
   public static ColorStateList getTextInputColors(ComponentContext context) {
      return ResourcesCompat.getColorStateList(context.getResources(), R.color.registration_text_input_color, context.getAndroidContext().getTheme());
   }
}
