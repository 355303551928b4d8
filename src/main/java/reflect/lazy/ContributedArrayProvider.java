/*
 * Builds the member scopes of a JVM package. For each binary class of the package fragment, the
 * descriptor resolver creates a package-part scope. The non-null scopes are then compacted and
 * returned as a MemberScope array.
 */
package reflect.lazy;

import java.util.ArrayList;
import java.util.Map;

import app.session.pipeline.SessionHandler;
import deserialized.PackagePartScope;
import scopes.MemberScope;
import storage.IntRangeFilterKt;
import utils.UnionCollector;

public final class ContributedArrayProvider implements functions.Function0 {
    public final JvmPackageScope owner;

    public ContributedArrayProvider(JvmPackageScope jvmPackageScope) {
        this.owner = jvmPackageScope;
    }

    @Override
    public final Object invoke() {
        JvmPackageScope jvmPackageScope = this.owner;
        JavaPackageFragment javaPackageFragment = jvmPackageScope.packageFragment;
        // binaryClasses is read through delegatedProperties[0]. Only its map values, the
        // SessionHandler entries, are used here; its keys are ignored.
        Iterable iterable = (Iterable) ((Map) IntRangeFilterKt.getValue(javaPackageFragment.binaryClasses, JavaPackageFragment.delegatedProperties[0])).values();
        ArrayList arrayList = new ArrayList();
        for (SessionHandler sessionHandler : (Iterable<SessionHandler>) iterable) {
            PackagePartScope packagePartScope = jvmPackageScope.context.components.descriptorResolver.createPackagePartScope(javaPackageFragment, sessionHandler);
            // A part for which the resolver returns no scope is skipped, so the array can be
            // shorter than the map.
            if (packagePartScope != null) {
                arrayList.add(packagePartScope);
            }
        }
        // The zero-length array only fixes the element type, and toArray allocates a MemberScope
        // array of the needed size.
        return UnionCollector.compact(arrayList).toArray(new MemberScope[0]);
    }
}
