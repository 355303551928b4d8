/*
 * Lazily computes one of two values, chosen by kind. For 0 it returns the set of inner class names
 * of a Java class member scope's class. For any other kind it returns a deserialized class's
 * subclasses from ClassDescriptors.computeSubclasses.
 */
package reflect.lazy;

import collections.ClassDescriptors;
import collections.CollectionJoiner;
import deserialized.DeserializedClass;

public final class ModuleProvider implements functions.Function0 {
    public final int kind;
    public final Object source;

    public ModuleProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // toSet collapses any repeated inner class names.
                return CollectionJoiner.toSet(((JavaClassMemberScope) source).javaClass.getInnerClassNames());
            default:
                return ClassDescriptors.computeSubclasses((DeserializedClass) source);
        }
    }
}
