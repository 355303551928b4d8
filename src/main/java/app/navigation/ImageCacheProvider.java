package app.navigation;

import android.content.Context;

import com.cytavio.kinoriumapp.App;

import functions.Function0;
import images.ImageLoader;

/**
 * Supplies the image loader, with its memory cache capped at a quarter (0.25) of what the context
 * allows.
 */
public final class ImageCacheProvider implements Function0 {
   public final Context context;

   public ImageCacheProvider(Context context) {
      this.context = context;
   }

   @Override
   public final Object invoke() {
      App.Companion companion = App.Companion;
      ImageLoader.Builder builder = new ImageLoader.Builder();
      builder.memoryCachePercent(0.25D, this.context);
      return builder.build();
   }
}
