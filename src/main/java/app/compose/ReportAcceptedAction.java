/*
 * Runs when a report is confirmed. It first sets the visible state to false. Next it shows a toast
 * with the report_accepted text. Finally it hands a ReportStatusEventCoroutine for the status
 * event to yq.f_2.c with the captured scope.
 */
package app.compose;

import android.content.Context;
import android.widget.Toast;

import app.eventlist.ui.UserStatusEvent;

import com.cytavio.kinoriumapp.R;

import i1.w1_2;

public final class ReportAcceptedAction implements yn.a_2 {
    public final Context context;
    public final yq.h0_2 scope;
    public final UserStatusEvent statusEvent;
    public final w1_2 visibleState;

    public ReportAcceptedAction(Context context, UserStatusEvent statusEvent, w1_2 visibleState, yq.h0_2 scope) {
        this.visibleState = visibleState;
        this.context = context;
        this.scope = scope;
        this.statusEvent = statusEvent;
    }

    @Override
    public final Object c() {
        this.visibleState.setValue(Boolean.FALSE);
        Context context = this.context;
        // The 0 duration is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.report_accepted), 0).show();
        yq.f_2.c(this.scope, null, null, new ReportStatusEventCoroutine(this.statusEvent, null), 3);
        return jn.b0_2.a;
    }
}
