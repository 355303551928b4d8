/*
 * No-argument callback that binds one ProductionCompany to a one-argument action. Each invocation
 * calls the action with that company and returns Unit.
 */
package app.movie.ui;

import app.model.ProductionCompany;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgAction implements Function0 {
    public final Function1<ProductionCompany, Unit> action;
    public final ProductionCompany company;

    public InvokeWithArgAction(Function1<? super ProductionCompany, Unit> function1, ProductionCompany fields) {
        // An unchecked cast narrows the wildcard type so invoke can pass the company.
        this.action = (Function1<ProductionCompany, Unit>) function1;
        this.company = fields;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.company);
        return Unit.INSTANCE;
    }
}
