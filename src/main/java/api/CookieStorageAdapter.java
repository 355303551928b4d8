package api;

import app.cookies.CookiesStorage;
import app.http.Request;
import io.ktor.http.Cookie;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CookieStorageAdapter implements CookiesStorage {
    public final CookieStorage storage;

    public CookieStorageAdapter(CookieStorage storage) {
        this.storage = storage;
    }

    @Override
    public final Serializable get(Request request, Continuation completion) {
        return storage.cookieDao.get(request, completion);
    }

    @Override
    public final Object addCookie(Request request, Cookie cookie, ContinuationImpl continuation) {
        Object add = storage.addCookie(
                request, cookie, continuation
        );
        // The suspension marker must be returned unchanged so the caller suspends; any other
        // result counts as completion and is reported as Unit.
        if (add == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return add;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void close() {
        // Close only checks that the DAO is present and releases nothing.
        CookieDao dao = storage.cookieDao;
        dao.getClass();
    }
}
