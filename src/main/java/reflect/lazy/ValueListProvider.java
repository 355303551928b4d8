/*
 * Builds a list of package names by mapping each JavaPackage in EmptyLists.INSTANCE through
 * getFqName. The list is presized by collectionSizeOrDefault with a default of 10, and the owner
 * fragment plays no part in the result.
 */
package reflect.lazy;

import java.util.ArrayList;

import collections.CollectionUtils;
import collections.EmptyLists;
import javamodel.JavaPackage;

public final class ValueListProvider implements functions.Function0 {
    public final JavaPackageFragment owner;

    public ValueListProvider(JavaPackageFragment javaPackageFragment) {
        this.owner = javaPackageFragment;
    }

    @Override
    public final Object invoke() {
        int i;
        Iterable iterable = EmptyLists.INSTANCE;
        i = CollectionUtils.collectionSizeOrDefault(iterable, 10);
        ArrayList arrayList = new ArrayList(i);
        for (JavaPackage javaPackage : (Iterable<JavaPackage>) iterable) {
            arrayList.add(javaPackage.getFqName());
        }
        return arrayList;
    }
}
