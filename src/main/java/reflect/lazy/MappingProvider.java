/*
 * Lazily computes one of two values, chosen by kind. For 0 it builds a map from each binary class
 * of a Java package fragment to the class that stands for it. For any other kind it lists the
 * class names that a deserialized package fragment's class-name source reports for its package.
 * source must match the kind, or the cast throws.
 */
package reflect.lazy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.ui2.ClassName;
import app.session.pipeline.SessionHandler;
import collections.CollectionJoiner;
import deserialization.DeserializationContext;
import deserialized.DeserializedPackageFragment;
import fragments.PackageFragmentBase;
import header.ClassHeader;
import storage.IntRangeFilterKt;

public final class MappingProvider implements functions.Function0 {
    public final int kind;
    public final PackageFragmentBase source;

    /**
     * Unlike the other providers here, the fragment comes first and the kind second.
     */
    public MappingProvider(PackageFragmentBase packageFragmentBase, int i) {
        this.kind = i;
        this.source = packageFragmentBase;
    }

    @Override
    public final Object invoke() {
        HashMap hashMap;
        switch (kind) {
            case 0:
                JavaPackageFragment javaPackageFragment = (JavaPackageFragment) this.source;
                hashMap = new HashMap();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) IntRangeFilterKt.getValue(javaPackageFragment.binaryClasses, JavaPackageFragment.delegatedProperties[0])).entrySet()) {
                    // Keys are JVM internal names, such as a/b/C, and are turned into ClassName
                    // values.
                    String str = (String) entry.getKey();
                    SessionHandler sessionHandler = (SessionHandler) entry.getValue();
                    ClassName className = ClassName.fromInternalName(str);
                    ClassHeader route = sessionHandler.getRoute();
                    // Branches on the header kind's ordinal, so reordering the ClassHeader.Kind
                    // constants changes which kinds match.
                    int ordinal = route.kind.ordinal();
                    // Ordinal 2 maps the class to itself, and ordinal 5 can map the class to its
                    // facade. Every other kind adds no entry.
                    if (ordinal != 2) {
                        if (ordinal == 5) {
                            String fileFacadeClassName = route.facadeClassName;
                            // The facade name is nulled for any kind but MULTIFILE_CLASS_PART. So
                            // a part whose facadeClassName is a/F maps to a/F, and a facade name
                            // of null adds nothing.
                            if (route.kind != ClassHeader.Kind.MULTIFILE_CLASS_PART) {
                                fileFacadeClassName = null;
                            }
                            if (fileFacadeClassName != null) {
                                hashMap.put(className, ClassName.fromInternalName(fileFacadeClassName));
                            }
                        }
                    } else {
                        hashMap.put(className, className);
                    }
                }
                return hashMap;
            default:
                DeserializedPackageFragment deserializedPackageFragment = (DeserializedPackageFragment) this.source;
                DeserializationContext deserializationContext = deserializedPackageFragment.deserializationContext;
                // Names come from the fragment's own nameResolver and packageFqName, collected
                // into a list.
                return CollectionJoiner.toList(deserializationContext.components.classNameSource.getClassNames(deserializedPackageFragment.packageFqName, deserializationContext.nameResolver));
        }
    }
}
