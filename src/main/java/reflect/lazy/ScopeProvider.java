/*
 * Combines a Java class member scope's function names with its variable names through
 * FilterStatusMapper.plus. The scope is used through its NoteViewModel type.
 */
package reflect.lazy;

import sets.FilterStatusMapper;

public final class ScopeProvider implements functions.Function0 {
    public final JavaClassMemberScope $this_asScopeId;

    public ScopeProvider(JavaClassMemberScope javaClassMemberScope) {
        this.$this_asScopeId = javaClassMemberScope;
    }

    @Override
    public final Object invoke() {
        NoteViewModel noteViewModel = this.$this_asScopeId;
        return FilterStatusMapper.plus(noteViewModel.getFunctionNames(), (Iterable) noteViewModel.getVariableNames());
    }
}
