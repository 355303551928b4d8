/*
 * Builds the value for a status change from the saved rating state rather than the live one, and
 * wraps it with u1_2.a.
 */
package listviewmodel;

import br.u1_2;

import com.cytavio.domain.entities.Status;

import kotlin.jvm.functions.Function0;

import app.model.EventLog;

// With status NOW, keeps the saved effective status unless NOW is among the allowed statuses.
public final class ClearStatusAction implements Function0 {
    public final RateViewModel viewModel;

    public ClearStatusAction(RateViewModel rateViewModel) {
        this.viewModel = rateViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RateViewModel rateViewModel = this.viewModel;
        Status status = rateViewModel.getStatus();
        Status status2 = Status.NOW;
        // Outside the NOW case the copy passes null in the position where the NOW branch passes
        // its chosen status. Each branch reads getSavedratingstate().getValue() afresh.
        return u1_2.a(status == status2 ? EventLog.copy((EventLog) rateViewModel.getSavedratingstate().getValue(), null, 0, false, false, null, !((EventLog) rateViewModel.getSavedratingstate().getValue()).getStatuses().contains(status2) ? ((EventLog) rateViewModel.getSavedratingstate().getValue()).getEffectiveStatus() : status2, null, false, 7887) : EventLog.copy((EventLog) rateViewModel.getSavedratingstate().getValue(), null, 0, false, false, null, null, null, false, 7935));
    }
}
