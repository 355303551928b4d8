/*
 * Hands an f6.a_2 built from the note options dialog action id to the stored navController's e
 * method.
 */
package app.person;

public final class NoteOptionsNavigation implements yn.Function0 {
    public final f6.d0_2 navController;

    public NoteOptionsNavigation(f6.d0_2 navigator) {
        this.navController = navigator;
    }

    @Override
    public final Object invoke() {
        f6.d0_2 navigator = this.navController;
        // A null navController makes the call do nothing.
        if (navigator != null) {
            navigator.e(new f6.a_2(com.cytavio.kinoriumapp.R.id.action_global_noteOptionsDialogFragment));
        }
        return jn.Unit.INSTANCE;
    }
}
