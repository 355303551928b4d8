/*
 * One-argument callback whose argument must be a Number, or the cast throws. Each call passes the
 * stored ProductionCompany to action and returns Unit.
 */
package app.movie.ui;

import app.model.ProductionCompany;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscribeAndNotifyAction implements Function1 {
    public final Function1 action;
    public final ProductionCompany company;

    public SubscribeAndNotifyAction(Function1 function1, ProductionCompany fields) {
        this.action = function1;
        this.company = fields;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.action.invoke(this.company);
        return Unit.INSTANCE;
    }
}
