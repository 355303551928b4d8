package reflect.lazy;

import java.util.ArrayList;

/**
 * Each invoke still runs the package part lookup, but the map it returns is always empty.
 */
public final class EmptyListProvider implements functions.Function0 {
    public final JavaPackageFragment owner;

    public EmptyListProvider(JavaPackageFragment javaPackageFragment) {
        this.owner = javaPackageFragment;
    }

    @Override
    public final Object invoke() {
        JavaPackageFragment javaPackageFragment = this.owner;
        // The looked-up parts are not used; the map is always built from an empty list.
        javaPackageFragment.context.components.packagePartProvider.findPackageParts(javaPackageFragment.fqName.unsafeName.text);
        return collections.MapsKt.toMap(new ArrayList());
    }
}
