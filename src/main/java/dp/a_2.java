/*
 * Gathers descriptors and passes them on. E0 gives vp.k_2.r a callback that forwards each non-null
 * value to n.b, then adds the descriptor to o. j1 passes a collection to member.v0, limited by
 * flag p. H0 only checks its second argument. Each method rejects a null required argument through
 * l1, which always throws.
 */
package dp;

import fq.v_2;

import java.util.Collection;
import java.util.LinkedHashSet;

import jn.Unit;

import po.b_2;

import yn.Function1;

public final class a_2 extends d6.a_2 {
    public final v_2 n;
    /**
     * Holds each descriptor given to E0 once, in first-insertion order; adding a duplicate leaves
     * the set unchanged.
     */
    public final LinkedHashSet o;
    public final boolean p;

    // Builds and throws the @NotNull argument error for the given parameter index
    public static void l1(int i) {
        // Example: l1(3) fills in member and setOverriddenDescriptors. Index 0, or anything above
        // 4, falls to fakeOverride and addFakeOverride.
        Object[] args = new Object[3];
        switch (i) {
            case 1:
                args[0] = "fromSuper";
                break;
            case 2:
                args[0] = "fromCurrent";
                break;
            case 3:
                args[0] = "member";
                break;
            case 4:
                args[0] = "overridden";
                break;
            default:
                args[0] = "fakeOverride";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1";
        switch (i) {
            case 1:
            case 2:
                args[2] = "conflict";
                break;
            case 3:
            case 4:
                args[2] = "setOverriddenDescriptors";
                break;
            default:
                args[2] = "addFakeOverride";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
    }

    public a_2(v_2 resolver, LinkedHashSet collected, boolean onlyFakeOverrides) {
        this.n = resolver;
        this.o = collected;
        this.p = onlyFakeOverrides;
    }

    @Override
    public final void E0(final b_2 descriptor) {
        if (descriptor == null) {
            l1(0);
            // Never reached, because l1 always throws; the line only ends the branch for Java's
            // flow check.
            throw null;
        }
        vp.k_2.r(descriptor, new Function1() {
            @Override
            public final Object m(Object value) {
                b_2 overriddenDescriptor = (b_2) value;
                if (overriddenDescriptor != null) {
                    a_2.this.n.b(overriddenDescriptor);
                    return Unit.a;
                }
                // A null value from the traversal fails here with its own message rather than
                // through l1.
                throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
            }
        });
        this.o.add(descriptor);
    }

    @Override
    public final void j1(b_2 member, Collection<? extends b_2> collection) {
        if (member == null) {
            l1(3);
            throw null;
        }
        // With p false, every member receives the collection. With p true, only members whose g()
        // is FAKE_OVERRIDE receive it.
        if (!this.p || member.g() == b_2.a_2.FAKE_OVERRIDE) {
            member.v0(collection);
        }
    }

    @Override
    public final void H0(b_2 fromSuper, b_2 fromCurrent) {
        // Only fromCurrent must be non-null; a null fromSuper passes, and the method does nothing
        // more.
        if (fromCurrent == null) {
            l1(2);
            throw null;
        }
    }
}
