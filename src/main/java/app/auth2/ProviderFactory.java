/*
 * Builds a value on demand from the payload given at construction, with type choosing the branch.
 * Type 0 wraps a RegistrationViewModel's form state flow in an EmailChangedFlow. Type 1 calls
 * qr.j_2.b with the name kotlin.Unit and a DirectoryEditor around an sr.t0_2 payload. Any other
 * type reads a RateDialogFragment's arguments and passes them to NavigationHelper.create.
 */
package app.auth2;

import com.cytavio.kinoriumapp.domain.entities.StatusEvent;
import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment;

import app.model.EventLog;
import navigation.NavigationHelper;
import sr.t0_2;
import app.ui.userdirectory.DirectoryEditor;

public final class ProviderFactory implements yn.a_2 {
    public final int type;
    public final Object payload;

    @Override
    public final Object c() {
        switch (this.type) {
            case 0:
                return new EmailChangedFlow(((RegistrationViewModel) payload).getFormStateFlow(), (RegistrationViewModel) payload);
            case 1:
                t0_2 serialBuilder = (t0_2) payload;
                return qr.j_2.b("kotlin.Unit", qr.l_2.d_2.a, new qr.e_2[0], new DirectoryEditor(1, serialBuilder));
            default:
                // The payload must match the branch's type; otherwise this cast, like the ones
                // above, throws ClassCastException.
                RateDialogFragment fragment = (RateDialogFragment) payload;
                Integer id = fragment.getArgs().item.toMovie().getId();
                StatusEvent statusEvent = fragment.getArgs().statusEvent;
                // A null statusEvent and a null event both lead to a null event id being passed on
                // below.
                EventLog event = statusEvent != null ? statusEvent.getEvent() : null;
                return NavigationHelper.create(id, event != null ? event.id : null, fragment.getArgs().mode, fragment.getArgs().origin, fragment.getArgs().position, fragment.getArgs().item.toMovie().getUserEvent(), fragment.getArgs().source);
        }
    }

    public ProviderFactory(int i, Object payload) {
        type = i;
        this.payload = payload;
    }
}
