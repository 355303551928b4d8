/*
 * When run, wraps the captured UserListItem, Context, navigator and result callback in a new
 * RefreshUserLambda. It then passes that lambda, with the scope given at construction, to yq.f_2.c
 * and returns b0_2.a.
 */
package app.content;

import app.model.UserListItem;

import android.content.Context;

import f6.d0_2;

import jn.b0_2;

import yq.h0_2;

public final class CoroutineLaunchAction implements yn.a_2 {
    public final h0_2 scope;
    public final UserListItem repository;
    public final Context context;
    public final d0_2 navigator;
    public final yn.l_2 onResult;

    public CoroutineLaunchAction(
            h0_2 coroutineScope,
            UserListItem userListItem,
            Context context,
            d0_2 navigator,
            yn.l_2 callback
    ) {
        scope = coroutineScope;
        repository = userListItem;
        this.context = context;
        this.navigator = navigator;
        onResult = callback;
    }

    @Override
    public final Object c() {
        // Built afresh on every call from the fields fixed at construction.
        RefreshUserLambda refreshUserLambda = new RefreshUserLambda(
                repository,
                context,
                navigator,
                onResult
        );
        // The scope is fixed at construction, so repeated calls all pass the same scope, each with
        // its own new RefreshUserLambda.
        yq.f_2.c(scope, null, null, refreshUserLambda, 3);
        return b0_2.a;
    }

}
