/*
 * When invoked, asks the resolver's class finder for the known class names in the target scope's
 * package. The result is not kept, and null is always returned.
 */
package reflect.lazy;

import resolve.ResolverContext;

public final class CleanupAction implements functions.Function0 {
    public final ResolverContext owner;
    public final LazyPackageScope target;

    public CleanupAction(ResolverContext resolverContext, LazyPackageScope lazyPackageScope) {
        this.owner = resolverContext;
        this.target = lazyPackageScope;
    }

    @Override
    public final Object invoke() {
        this.owner.components.finder.knownClassNamesInPackage(this.target.ownerDescriptor.fqName);
        return null;
    }
}
