/*
 * Keeps an autocomplete field's drop-down list as wide as the field. On each layout change it
 * resets the list's width and horizontal offset so the list lines up with the field's left edge,
 * and places it 5 dp below the field.
 */
package app.navigation;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.extension.ViewExtensionsKt;
import com.cytavio.kinoriumapp.MainActivity;

public final class DropDownWidthListener implements View.OnLayoutChangeListener {
   public final AutoCompleteTextView dropDownView;
   public final MainActivity activity;

   public DropDownWidthListener(AutoCompleteTextView dropDownView, MainActivity activity) {
      this.dropDownView = dropDownView;
      this.activity = activity;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      AutoCompleteTextView dropDownView = this.dropDownView;
      // right - left is the new laid-out width in pixels; for example, left 16 and right 376 give
      // a 360 px drop-down.
      dropDownView.setDropDownWidth(right - left);
      dropDownView.setDropDownHorizontalOffset(0);
      dropDownView.setDropDownVerticalOffset(ViewExtensionsKt.dpToPx(5, this.activity));
   }
}
