/*
 * Navigation directions for the global action that opens the unsubscribe confirmation dialog,
 * carrying a title and a user id. The argument bundle also adds a fixed listenerId of
 * unsubscribeDialog. Equality and hashing use only the title and userId, because that third value
 * never changes.
 */
package app.navigation;

import android.os.Bundle;

import com.cytavio.kinoriumapp.R;

import androidx.navigation.NavDirections;

public final class UnsubscribeDialogAction implements NavDirections {
   public final String title;
   public final int userId;

   public UnsubscribeDialogAction(String title, int userId) {
      this.title = title;
      this.userId = userId;
   }

   @Override
   public final int getActionId() {
      return R.id.action_global_confirmUnsubscribeDialogFragment;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("title", this.title);
      bundle.putInt("userId", this.userId);
      bundle.putString("listenerId", "unsubscribeDialog");
      return bundle;
   }

   @Override
   public final String toString() {
      return "ActionGlobalConfirmUnsubscribeDialogFragment(title=" + this.title + ", userId=" + this.userId + ", listenerId=unsubscribeDialog)";
   }

   @Override
   public final int hashCode() {
      // Folds in the title, then userId, then adds a fixed constant. A null title throws here.
      return (this.title.hashCode() * 31 + this.userId) * 31 + 1869738873;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UnsubscribeDialogAction)) {
         return false;
      } else if (!this.title.equals(((UnsubscribeDialogAction) other).title)) {
         return false;
      } else {
         return this.userId == ((UnsubscribeDialogAction) other).userId;
      }
   }
}
