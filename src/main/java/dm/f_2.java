package dm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0<Unit> {
    public final int n;

    public f_2(int i) {
        this.n = i;
    }

    @Override
    public final Unit invoke() {
        int i = this.n;
        Unit unit = null;
        // Both branches assign Unit.INSTANCE, so the initial null is always replaced and n never changes
        // the result.
        switch (i) {
            case 0:
                unit = Unit.INSTANCE;
                break;
            default:
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
