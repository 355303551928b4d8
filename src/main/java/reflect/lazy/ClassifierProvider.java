/*
 * Lazily computes one of two values, chosen by kind. For 0 it returns the subclasses of an
 * EpisodeCheckViewModel from ClassDescriptors.computeSubclasses. For any other kind it returns the
 * descriptors of a deserialized class member scope, computed with KindFilter.ALL and
 * AllNamesFilter.INSTANCE.
 */
package reflect.lazy;

import collections.ClassDescriptors;
import deserialized.DeserializedClass;
import deserialized.DeserializedMemberScope;
import scopes.AllNamesFilter;
import scopes.KindFilter;

public final class ClassifierProvider implements functions.Function0 {
    public final int kind;
    public final Object source;

    public ClassifierProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClassDescriptors.computeSubclasses((EpisodeCheckViewModel) source);
            default:
                // source must be a DeserializedClass.ClassMemberScope in this branch. It is then
                // used through its DeserializedMemberScope type.
                DeserializedMemberScope memberScope = (DeserializedClass.ClassMemberScope) source;
                return memberScope.computeDescriptors(KindFilter.ALL, AllNamesFilter.INSTANCE);
        }
    }
}
