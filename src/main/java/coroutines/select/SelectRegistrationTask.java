/*
 * When run, offers Unit as the internal result to a clause on behalf of its owner. The boolean
 * that trySelect returns is ignored.
 */
package coroutines.select;

import core.Unit;

public final class SelectRegistrationTask implements Runnable {
    public final SelectClause $clause;
    public final ClauseOwner $selectInstance;

    public SelectRegistrationTask(SelectClause selectClause, ClauseOwner clauseOwner) {
        this.$clause=selectClause;
        this.$selectInstance=clauseOwner;
    }

    @Override
    public final void run() {
        this.$clause.trySelect(this.$selectInstance, Unit.INSTANCE);
    }
}
