/*
 * Produces a new DecimalFormat with pattern ##.00 on each call; for example, 7.5 formats as 7.50
 * and 0.5 as .50.
 */
package app.person;

import java.text.DecimalFormat;

public final class DecimalFormatFactory implements yn.Function0 {
    @Override
    public final Object invoke() {
        return new DecimalFormat("##.00");
    }
}
