/*
 * Forwards ExportParams.CONTACTS to the wrapped callback when invoked with true, and does nothing
 * on false. It returns Unit in both cases.
 */
package app.ui.screens;

import callbacks.Callback;

import core.Unit;

import app.export.ExportParams;

public final class ContactsPermissionHandler implements Callback {
    public final Callback onPermissionResult;

    public ContactsPermissionHandler(Callback callback) {
        this.onPermissionResult = callback;
    }

    @Override // callbacks.Callback
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; null fails on unboxing with a
        // NullPointerException.
        if (((Boolean) obj).booleanValue()) {
            this.onPermissionResult.invoke(ExportParams.CONTACTS);
        }
        return Unit.INSTANCE;
    }
}
