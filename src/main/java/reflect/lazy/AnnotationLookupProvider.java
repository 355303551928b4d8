/*
 * Lazily computes one of two values, chosen by kind. For 0 it builds the name-to-constant map of a
 * Java annotation's arguments. For any other kind it finds the companion-object class descriptor
 * of a deserialized class. source must hold a JavaAnnotationDescriptor or a DeserializedClass to
 * match the kind, or the cast throws ClassCastException.
 */
package reflect.lazy;

import java.util.ArrayList;

import collections.MapsKt;
import constants.ConstantValue;
import core.Pair;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import deserialization.NameResolvers;
import deserialized.DeserializedClass;
import javamodel.AnnotationArgument;
import loading.AnnotationNames;
import lookup.LookupLocation;
import names.Name;
import proto.ClassProto;

public final class AnnotationLookupProvider implements functions.Function0 {
    /**
     * Picks the branch in invoke: 0 gives the annotation arguments, and every other value gives
     * the companion lookup.
     */
    public final int kind;
    public final Object source;

    public AnnotationLookupProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        Pair pair;
        switch (this.kind) {
            case 0:
                JavaAnnotationDescriptor javaAnnotationDescriptor = (JavaAnnotationDescriptor) this.source;
                Iterable arguments = javaAnnotationDescriptor.javaAnnotation.getArguments();
                ArrayList arrayList = new ArrayList();
                for (Object next : arguments) {
                    AnnotationArgument argument = (AnnotationArgument) next;
                    Name name = argument.getName();
                    // An unnamed argument is stored under AnnotationNames.DEFAULT_ARGUMENT_NAME.
                    // For example, @A(5) maps that name to the resolved constant 5.
                    if (name == null) {
                        name = AnnotationNames.DEFAULT_ARGUMENT_NAME;
                    }
                    ConstantValue constantValue = javaAnnotationDescriptor.resolveArgument(argument);
                    // An argument that resolveArgument cannot turn into a constant is left out of
                    // the map rather than mapped to null.
                    if (constantValue != null) {
                        pair = new Pair(name, constantValue);
                    } else {
                        pair = null;
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                return MapsKt.toMap(arrayList);
            default:
                DeserializedClass deserializedClass = (DeserializedClass) this.source;
                ClassProto classProto = deserializedClass.classProto;
                // Stays null unless the class has a companion flag and the scope lookup yields a
                // ClassDescriptor.
                ClassDescriptor classDescriptor = null;
                // flag 4 marks a class that declares a companion object
                if ((classProto.flags & 4) == 4) {
                    Name companionName = NameResolvers.getName(deserializedClass.context.nameResolver, classProto.companionObjectName);
                    ClassifierDescriptor classifier = deserializedClass.getMemberScope().getContributedClassifier(companionName, LookupLocation.FROM_DESERIALIZATION);
                    // If the name finds no classifier, or one that is not a ClassDescriptor, the
                    // result stays null.
                    if (classifier instanceof ClassDescriptor) {
                        classDescriptor = (ClassDescriptor) classifier;
                    }
                }
                return classDescriptor;
        }
    }
}
