/*
 * Maps a TypeRef to the class declared by its type constructor, or to null when that declaration
 * is not a ClassDescriptor. The function is stateless and shared through INSTANCE, and obj must be
 * a TypeRef or the cast throws.
 */
package reflect.lazy;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import types.TypeRef;

public final class ClassDescriptorMapper implements functions.Function1 {
    public static final ClassDescriptorMapper INSTANCE = new ClassDescriptorMapper();

    @Override
    public final Object invoke(Object obj) {
        ClassifierDescriptor classifierDescriptor = ((TypeRef) obj).getConstructor().getDeclarationDescriptor();
        if (classifierDescriptor instanceof ClassDescriptor) {
            return (ClassDescriptor) classifierDescriptor;
        }
        return null;
    }
}
