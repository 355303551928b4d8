/*
 * When invoked, asks the stored launcher to request Android's READ_CONTACTS permission and returns
 * Unit at once; the grant result is not seen here.
 */
package app.ui.screens;

import e.IntentLauncher;
import jn.Unit;
import yn.Function0;

public final class ContactsPermissionRequest implements Function0 {

    public final IntentLauncher permissionLauncher;

    public ContactsPermissionRequest(IntentLauncher intentLauncher) {
        this.permissionLauncher = intentLauncher;
    }

    @Override
    public final Object invoke() {
        permissionLauncher.requestPermission("android.permission.READ_CONTACTS");
        return Unit.INSTANCE;
    }
}
