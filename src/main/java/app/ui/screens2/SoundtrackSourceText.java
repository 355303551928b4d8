/*
 * A composable tab label that maps a SoundtrackSource ordinal to a string resource and draws the
 * text at 17 sp in bold. The color depends on whether this label's position is the selected index.
 * The selected tab uses the blueStatusColor resource, and every other tab takes a color from the
 * ColorSchemeTokens provided through LocalColors. Each color branch runs inside its own
 * replaceable group.
 */
package app.ui.screens2;

import androidx.lifecycle.StringResources;

import app.model.SoundtrackSource;

import app.wrappers.ColorSchemeTokens;
import app.wrappers.LocalColors;
import app.wrappers.LocalTextStyleKey;

import com.cytavio.kinoriumapp.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.ColorResolver;

import runtime.Composer;

import tabs.SelectionState;

import text.FontWeight;

import theme.ColorTokens;

import units.TextUnits;

public final class SoundtrackSourceText implements Function2 {
    public final SoundtrackSource source;
    public final SelectionState selection;
    public final int position;

    public SoundtrackSourceText(SoundtrackSource soundtrackSource, SelectionState selectionState, int index) {
        this.source = soundtrackSource;
        this.selection = selectionState;
        this.position = index;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int intValue = ((Integer) arg1).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            int ordinal = this.source.ordinal();
            int res;
            // Only ordinals 0 and 1 have a label. Any other enum constant reaches
            // NoWhenBranchMatchedException, so a new source needs its own resource branch here.
            if (ordinal == 0) {
                res = R.string.soundtrack_source_yamusic;
            } else if (ordinal == 1) {
                res = R.string.soundtrack_source_spotify;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            String spacer = StringResources.stringResource(res, composer);
            long sp = TextUnits.sp(17);
            FontWeight bold = FontWeight.Bold;
            // The choice is made by comparing indices. For example, position 1 with selectedIndex
            // 1 takes the blue branch, and with selectedIndex 0 it takes the scheme color.
            boolean selected = this.selection.selectedIndex() == this.position;
            long colorResource;
            int i = selected ? 1 : 0;
            if (i != 0) {
                // The two branches start groups with different keys and share the single
                // endReplaceableGroup below, so start and end stay balanced on either path.
                composer.startReplaceableGroup(1656366263);
                colorResource = ColorResolver.resolve(R.color.blueStatusColor, composer);
            } else {
                composer.startReplaceableGroup(1656368316);
                colorResource = ColorTokens.colorOf((ColorSchemeTokens) composer.consume(LocalColors.key), composer);
            }
            composer.endReplaceableGroup();
            // The trailing integers are the change and default masks for Text. They tell it which
            // of the many null or zero arguments take their default values.
            LocalTextStyleKey.Text(spacer, null, colorResource, sp, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
