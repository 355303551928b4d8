/*
 * Lets an implementer receive an Android Context and return it on request.
 */
package app.context;

import android.content.Context;

public interface ContextHolder {
    void attachContext(Context context);
    Context getContext();
}
