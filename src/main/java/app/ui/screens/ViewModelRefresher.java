/*
 * A Releasable that resets the captured auth view model when release is called, so the reset
 * happens when whatever holds this object releases it.
 */
package app.ui.screens;

import app.auth2.AuthSubmitViewModel2;
import i1.Releasable;

public final class ViewModelRefresher implements Releasable {

    public final AuthSubmitViewModel2 viewModel;

    public ViewModelRefresher(AuthSubmitViewModel2 authSubmitViewModel2) {
        this.viewModel = authSubmitViewModel2;
    }

    @Override
    public final void release() {
        this.viewModel.reset();
    }
}
