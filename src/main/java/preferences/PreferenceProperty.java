/*
 * A typed preference with a current value, a suspending setter, and getFlow returning a br.f_2 of
 * the same type.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PreferenceProperty<PropType> {
    PropType getValue();
    Object setValue(PropType value, Continuation<? super Unit> continuation);

    br.f_2<PropType> getFlow();
}
