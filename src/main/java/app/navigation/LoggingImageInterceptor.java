/*
 * Wraps each image-loader HTTP request so failures are logged without changing the outcome.
 * Responses are passed on unchanged, and errors are reported through the logger taken from the
 * service locator.
 */
package app.navigation;

import java.io.IOException;

import app.display.Logger2;
import http.HttpRequest;
import http.HttpResponse;
import http.RequestInterceptor;
import http.RequestUrl;
import interceptors.InterceptorChain;
import app.di.ServiceLocator;

public final class LoggingImageInterceptor implements RequestInterceptor {
   @Override
   public final HttpResponse intercept(InterceptorChain chain) throws IOException {
      HttpRequest request = chain.request;

      try {
         HttpResponse response = chain.proceed(request);
         // A non-successful status, such as 404, is logged but the response is still returned to
         // the caller.
         if (!response.successful) {
            Logger2 logger = (Logger2) ServiceLocator.get(Logger2.class);
            logger.exception(new IllegalArgumentException("ImageLoader server error: " + response.statusCode + " (" + request.url + ')'));
         }

         return response;
      } catch (IOException e) {
         Logger2 logger = (Logger2) ServiceLocator.get(Logger2.class);
         RequestUrl url = request.url;
         logger.exception(new IllegalArgumentException("ImageLoader server error (IOException): " + e + " (" + url + ')'));
         // The exception is rethrown after logging so the caller still sees the original
         // IOException.
         throw e;
      }
   }
}
