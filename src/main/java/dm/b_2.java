package dm;

import jn.Unit;
import yn.Function0;

public final class b_2 implements Function0 {
    public final int n;

    public b_2(int i) {
        this.n = i;
    }

    @Override
    public final Object c() {
        int i = this.n;
        Unit unit;
        // Both branches return Unit.a, so n never changes the result.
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
