/*
 * Lazily gets the nested class names that the synthetic parts provider reports for the target Java
 * class scope's owner, in the owner's resolver context. It returns them as a set.
 */
package reflect.lazy;

import collections.CollectionJoiner;
import resolve.ResolverContext;

public final class DescriptorListProvider implements functions.Function0 {
    public final ResolverContext owner;
    public final JavaClassMemberScope target;

    public DescriptorListProvider(ResolverContext resolverContext, JavaClassMemberScope javaClassMemberScope) {
        this.owner = resolverContext;
        this.target = javaClassMemberScope;
    }

    @Override
    public final Object invoke() {
        ResolverContext resolverContext = this.owner;
        // Converting to a set drops any duplicate names the provider returns.
        return CollectionJoiner.toSet(resolverContext.components.syntheticPartsProvider.getNestedClassNames(this.target.ownerDescriptor, resolverContext));
    }
}
