/*
 * Calls PhotosSection.Render again with the stored row state and padding each time the composer
 * invokes this lambda.
 */
package app.person;

import i1.c3_2;

public final class ContentPadding implements yn.Function2 {
    public final PersonPhotoListRowContent state;
    public final float padding;

    public ContentPadding(PersonPhotoListRowContent state, float padding, int changed) {
        this.state = state;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags handed to Render always come from c3_2.s(49), whatever changedArg holds.
        int $changed = c3_2.s(49);
        PhotosSection.Render(this.state, this.padding, $composer, $changed);
        return jn.Unit.INSTANCE;
    }
}
