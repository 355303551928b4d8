/*
 * Adapts a CookieStorage to Ktor's CookiesStorage interface. Lookups are handed straight to the
 * storage's cookie DAO. Added cookies go through the storage's suspending saveAuthCookie call.
 */
package api;

import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.plugins.cookies.CookiesStorage;
import io.ktor.http.Cookie;
import io.ktor.http.Url;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CookieStorageAdapter implements CookiesStorage {
    public final CookieStorage storage;

    public CookieStorageAdapter(CookieStorage storage) {
        this.storage = storage;
    }

    @Override
    public final Object get(Url request, Continuation completion) {
        return storage.getCookieDao().get(request, completion);
    }

    @Override
    public final Object addCookie(Url request, Cookie cookie, Continuation continuation) {
        Object add = storage.saveAuthCookie(
                request, cookie, continuation
        );
        // saveAuthCookie may suspend. In that case the COROUTINE_SUSPENDED marker must be returned
        // unchanged so the calling coroutine suspends too. Any finished result is reported to Ktor
        // as Unit.
        if (add == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return add;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void close() {
        // The getClass call only forces a null check on the DAO.
        AcceptAllCookiesStorage dao = storage.getCookieDao();
        dao.getClass();
    }
}
