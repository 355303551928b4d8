/*
 * Suspension frame for SettingsRepository.setLocale, the only frame here tied to
 * SettingsRepository. It keeps five int and five reference slots and re-enters setLocale(null,
 * null, this) on resume.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.SettingsRepository", f = "SettingsRepository.kt", l = {70, 71, 110}, m = "setLocale", v = 1)
public final class SetLocaleContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public String L$0;
    public l_2[] L$1;
    public WsConnection L$2;
    public ErrorReporter L$3;
    public SecureStorageException L$4;
    public Object result;
    public int label;
    // The owning SettingsRepository, supplied at construction and never reassigned.
    public final SettingsRepository this$0;

    public SetLocaleContinuation(SettingsRepository settingsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming value is saved before the label flag is set and setLocale is called again.
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.setLocale(null, null, this);
    }
}
