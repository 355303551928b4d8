/*
 * When invoked, builds a new Coil image memory cache sized as a fraction of the memory available
 * to the app for this context.
 */
package app.navigation;

import android.content.Context;

import com.cytavio.kinoriumapp.App;

import kotlin.jvm.functions.Function0;
import coil3.memory.MemoryCache;

public final class ImageCacheProvider implements Function0<MemoryCache> {
   public final Context context;

   public ImageCacheProvider(Context context) {
      this.context = context;
   }

   @Override
   public final MemoryCache invoke() {
      App.Companion companion = App.Companion;
      MemoryCache.Builder builder = new MemoryCache.Builder();
      // 0.25 caps the cache at a quarter of that available memory.
      builder.maxSizePercent(this.context, 0.25D);
      return builder.build();
   }
}
