/*
 * Constructs an image pipeline DefaultExecutorSupplier with the integer held by the application's
 * lazy value and returns its background-task executor.
 */
package app.image.painter;

import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.cytavio.kinoriumapp.App;

import functions.Function0;

public final class ExecutorSupplierProvider implements Function0 {
    @Override
    public final Object invoke() {
        int intValue = ((Number) App.defaultLazy.getValue()).intValue();
        return new DefaultExecutorSupplier(intValue).forBackgroundTasks();
    }
}
