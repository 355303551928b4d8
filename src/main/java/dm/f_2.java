package dm;

import jn.Unit;
import yn.Function0;

public final class f_2 implements Function0 {
    public final int n;

    public f_2(int i) {
        this.n = i;
    }

    @Override
    public final Object c() {
        int i = this.n;
        Unit unit = null;
        // Both branches assign Unit.a, so the initial null is always replaced and n never changes
        // the result.
        switch (i) {
            case 0:
                unit = Unit.a;
                break;
            default:
                unit = Unit.a;
                break;
        }
        return unit;
    }
}
