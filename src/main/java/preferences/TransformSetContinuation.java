/*
 * Holds the suspended state of encoding a value for EncryptedPreferenceProperty; on resume it
 * re-enters encodeValue, passing itself as the continuation.
 */
package preferences;

import java.io.ByteArrayOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.preferences.PreferencesProperty", f = "Preferences.kt", l = 121, m = "transformSet", v = 1)
public final class TransformSetContinuation extends ContinuationImpl {
    public Object value;
    public ByteArrayOutputStream output;
    public Object result;
    public final EncryptedPreferenceProperty<Object> property;
    public int label;

    public TransformSetContinuation(EncryptedPreferenceProperty property, ContinuationImpl completion) {
        super(completion);
        this.property = property;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The value and stream arguments are passed as null here. result and the sign bit of label
        // are set first, before this object is handed to encodeValue.
        return EncryptedPreferenceProperty.encodeValue(this.property, null, null, this);
    }
}
