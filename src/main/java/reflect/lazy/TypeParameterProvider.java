/*
 * Lazily computes one of two values, chosen by kind. For 0 it resolves the type parameter
 * descriptors of an EpisodeCheckViewModel's Java class, one by one in their listed order. For any
 * other kind it returns source itself, which must be an ArrayList.
 */
package reflect.lazy;

import java.util.ArrayList;

import collections.CollectionUtils;
import descriptors.TypeParameterDescriptor;
import javamodel.JavaClassModel;
import javamodel.JavaTypeParameter;

public final class TypeParameterProvider implements functions.Function0 {
    public final int kind;
    public final Object source;

    public TypeParameterProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                EpisodeCheckViewModel episodeCheckViewModel = (EpisodeCheckViewModel) source;
                JavaClassModel javaClass = episodeCheckViewModel.javaClass;
                ArrayList typeParameters = javaClass.getTypeParameters();
                int i = 10;
                // Capacity comes from collectionSizeOrDefault with 10 as its default. For example,
                // three type parameters give an initial capacity of 3.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(typeParameters, i));
                for (JavaTypeParameter javaTypeParameter : (ArrayList<JavaTypeParameter>) typeParameters) {
                    TypeParameterDescriptor typeParameterDescriptor = episodeCheckViewModel.context.typeParameterResolver.resolveTypeParameter(javaTypeParameter);
                    // A parameter of this class that the resolver cannot resolve throws
                    // AssertionError, so no partial list is ever returned.
                    if (typeParameterDescriptor == null) {
                        throw new AssertionError("Parameter " + javaTypeParameter + " surely belongs to class " + javaClass + ", so it must be resolved");
                    }
                    arrayList.add(typeParameterDescriptor);
                }
                return arrayList;
            default:
                // Returns the same ArrayList held in source, not a copy, so callers share one
                // list.
                return (ArrayList) source;
        }
    }
}
