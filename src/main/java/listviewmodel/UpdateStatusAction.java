package listviewmodel;

import br.u1_2;

import com.cytavio.domain.entities.Status;

import kotlin.jvm.functions.Function0;

import app.model.EventLog;

// Copies the current rating state with the view model's status; the rating is dropped unless a season or episode is set or the status is DONE.
public final class UpdateStatusAction implements Function0 {
    public final RateViewModel viewModel;

    public UpdateStatusAction(RateViewModel rateViewModel) {
        this.viewModel = rateViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EventLog eventLog = (EventLog) this.viewModel.getRatingstate().getValue();
        RateViewModel rateViewModel = this.viewModel;
        Status status = rateViewModel.getStatus();
        // The rating is read from the current state. For example, with no season, no episode and
        // status DONE, the rating is kept, while any other status sets it to null.
        return u1_2.a(EventLog.copy(eventLog, null, 0, false, false, (rateViewModel.getSeasonCheck() == null && rateViewModel.getEpisode() == null && status != Status.DONE) ? null : ((EventLog) rateViewModel.getRatingstate().getValue()).rating, status, null, false, 8143));
    }
}
