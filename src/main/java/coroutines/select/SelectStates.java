/*
 * Named markers for select states: registering, completed and cancelled. There is also a no-result
 * marker and a clause-parameter marker. Each field is its own NamedSymbol object, so every marker
 * is a distinct instance.
 */
package coroutines.select;

import app.wrappers.NamedSymbol;

public final class SelectStates {
    public static final NamedSymbol STATE_REG = new NamedSymbol(1, "STATE_REG");
    public static final NamedSymbol STATE_COMPLETED = new NamedSymbol(1, "STATE_COMPLETED");
    public static final NamedSymbol STATE_CANCELLED = new NamedSymbol(1, "STATE_CANCELLED");
    public static final NamedSymbol NO_RESULT = new NamedSymbol(1, "NO_RESULT");
    public static final NamedSymbol PARAM_CLAUSE_0 = new NamedSymbol(1, "PARAM_CLAUSE_0");
}
