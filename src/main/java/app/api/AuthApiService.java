/*
 * Declares four account calls, for login, registration, feedback and token refresh, each returning
 * Object and taking a d_2 last; sendFeedback's values is a raw List.
 */
package app.api;

import java.util.List;

import pn.d_2;

public interface AuthApiService {
    Object login(String captcha, String password,
                 d_2 continuation);

    Object register(String account, String token,
                    String fingerprint, String decay,
                    String pair,
                    d_2 continuation);

    Object sendFeedback(String comment, String name,
                        List values, d_2 completion);

    Object refreshToken(String oldToken, String onlySaved,
                        d_2 completion);
}
