package app.dialog;

import android.content.Context;

import dr.p_2;

import fr.c_2;

import nn.e_2;

import yq.f_2;
import yq.w0_2;

public final class ContextTaskKt {
    /**
     * Builds an AlertDialogStringCoroutine from the arguments and returns whatever f_2.f yields
     * for it, with p_2.a and the continuation.
     */
    public static Object runWithContext(Context context, String message, Integer neutralButtonRes, e_2 continuation, int mask) {
        // bit 3 of the mask marks the neutral button argument as left out
        if ((mask & 8) != 0) {
            neutralButtonRes = null;
        }
        c_2 dispatcher = w0_2.a;
        return f_2.f(p_2.a, new AlertDialogStringCoroutine(context, message, neutralButtonRes), continuation);
    }
}
