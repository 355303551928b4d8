/*
 * Lays out a person's info block. An outer box holds a clickable row, and each inner list of
 * sections.rows becomes a column there. Each PersonInfoItem in that list becomes a weighted group
 * showing its title at size 12, then its content at size 15. When enabled is true, a box with an
 * arrow icon follows the row; it passes 90 to arrowIcon while expandedState is true and -90 while
 * it is false. Each node is opened with startReusableNode and closed by a matching endNode in
 * reverse order.
 */
package app.person;

import app.wrappers.yc_2;

import app.compose2.c3_2;
import app.compose2.e3_2;

import i1.v4_2;
import i1.z4_2;

import java.util.Iterator;
import java.util.List;

import w2.f0_2$a;
import w2.g_2$a_2$a;
import w2.g_2$a_2$b;
import w2.g_2$a_2$c;
import w2.g_2$a_2$d;
import w2.g_2$a_2$e;

public final class FilmographyList implements yn.Function2 {
    /**
     * Gates both the row's click handling and whether the arrow box is emitted at all.
     */
    public final boolean enabled;
    /**
     * Read for the arrow angle and handed to the remembered click callback; a change in it
     * rebuilds that callback.
     */
    public final i1.MutableState expandedState;
    /**
     * Its rows field is iterated as a list of lists: outer entries become columns and inner
     * entries are PersonInfoItem values.
     */
    public final app.info.Sections sections;

    public FilmographyList(boolean enabled, i1.MutableState mutableState, app.info.Sections sections) {
        this.enabled = enabled;
        this.expandedState = mutableState;
        this.sections = sections;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer composer = (i1.Composer) composerArg;
        int $dirty = (Integer) changedArg;
        // When the dirty check fails, none of the nodes below are emitted, and skipToGroupEnd
        // keeps the previous ones.
        if (composer.D($dirty & 1, ($dirty & 3) != 2)) {
            // Outer box
            w1.f_2 topStart = w1.d_2.a_2.a;
            u2.MeasurePolicy boxPolicy = i0.k_2.d(topStart, false);
            long boxKeyHash = composer.y();
            // Folds the 64-bit value from composer.y() into an int by XOR of its high and low
            // halves; for example, 0x0000000100000002 gives 1 ^ 2 = 3. The same fold is used for
            // each node below.
            int boxCompositeKeyHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            i1.CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            w1.Modifier.a_2 modifierCompanion = w1.Modifier.a_2.n;
            w1.Modifier boxModifier = w1.i_2.c(composer, modifierCompanion);
            w2.g_2.m.getClass();
            f0_2$a constructor = w2.g_2.a_2.b_4;
            // Nodes can only be built with an applier present; without one, invalidApplier fails
            // before any node is started.
            if (composer.getApplier() == null) {
                i1.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is created from constructor; on later passes the
            // existing node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            g_2$a_2$c setMeasurePolicy = w2.g_2.a_2.f_4;
            // Policy, locals, key hash and modifier are handed to their updaters in this same
            // order for every node in this method.
            z4_2.c(composer, boxPolicy, setMeasurePolicy);
            g_2$a_2$e setLocals = w2.g_2.a_2.e_4;
            z4_2.c(composer, boxLocals, setLocals);
            Integer boxHash = boxCompositeKeyHash;
            g_2$a_2$b setCompositeKeyHash = w2.g_2.a_2.g;
            z4_2.a(composer, boxHash, setCompositeKeyHash);
            g_2$a_2$a nodeBlock = w2.g_2.a_2.h;
            z4_2.b(composer, nodeBlock);
            g_2$a_2$d setModifier = w2.g_2.a_2.d_4;
            z4_2.c(composer, boxModifier, setModifier);

            // Clickable row holding the info columns
            i0.d_2.i_2 rowSpacing = i0.d_2.g(15);
            i1.State expandedState = this.expandedState;
            boolean stateChanged = composer.changed(expandedState);
            Object remembered = composer.rememberedValue();
            // The click callback is rebuilt only when expandedState changed or the slot still
            // holds i1.Composer.a_2.a; otherwise the same instance is kept.
            if (stateChanged || remembered == i1.Composer.a_2.a) {
                remembered = new com.facebook.imagepipeline.core.y0_2(1, expandedState);
                composer.updateRememberedValue(remembered);
            }
            yn.Function0 onToggle = (yn.Function0) remembered;
            boolean enabled = this.enabled;
            // enabled is passed together with onToggle to ClickModifiers.clickable, and the result
            // is given the value 20 through i0.s2_2.e.
            w1.Modifier rowModifier = i0.s2_2.e(app.modifiers.ClickModifiers.clickable(6, modifierCompanion, onToggle, enabled), 20);
            w1.f_2.a_2 start = w1.d_2.a_2.m;
            // The row policy is built from rowSpacing, which is 15 via i0.d_2.g, and the start
            // alignment; each item's policy below reuses start with spacing 2.
            i0.z_2 rowPolicy = i0.x_2.a(rowSpacing, start, composer, 6);
            long rowKeyHash = composer.y();
            int rowCompositeKeyHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            i1.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            w1.Modifier materializedRowModifier = w1.i_2.c(composer, rowModifier);
            if (composer.getApplier() == null) {
                i1.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            z4_2.c(composer, rowPolicy, setMeasurePolicy);
            z4_2.c(composer, rowLocals, setLocals);
            // NodeUpdaters.setKeyHash takes the place of the separate key-hash and nodeBlock calls
            // used for the outer box.
            app.compose.NodeUpdaters.setKeyHash(rowCompositeKeyHash, composer, setCompositeKeyHash, composer, nodeBlock);
            z4_2.c(composer, materializedRowModifier, setModifier);
            // This N call is paired with the E after the column loop, and the N inside the loop is
            // paired with the E after each column's items.
            composer.N(1776087940);
            // An empty rows list produces a row with no columns, and an empty inner list produces
            // an empty column.
            Iterator iterator = this.sections.rows.iterator();
            while (iterator.hasNext()) {
                Iterable section = (List) iterator.next();
                // Each column uses the policy built from i0.d_2.a and w1.d_2.a_2.j, with the plain
                // companion as its modifier.
                e3_2 columnPolicy = c3_2.a(i0.d_2.a, w1.d_2.a_2.j, composer, 0);
                long columnKeyHash = composer.y();
                int columnCompositeKeyHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                i1.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                w1.Modifier columnModifier = w1.i_2.c(composer, modifierCompanion);
                w2.g_2.m.getClass();
                f0_2$a columnConstructor = w2.g_2.a_2.b_4;
                if (composer.getApplier() == null) {
                    i1.ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(columnConstructor);
                } else {
                    composer.useNode();
                }
                z4_2.c(composer, columnPolicy, w2.g_2.a_2.f_4);
                z4_2.c(composer, columnLocals, w2.g_2.a_2.e_4);
                z4_2.a(composer, columnCompositeKeyHash, w2.g_2.a_2.g);
                z4_2.b(composer, w2.g_2.a_2.h);
                z4_2.c(composer, columnModifier, w2.g_2.a_2.d_4);
                composer.N(-126898092);
                for (PersonInfoItem sectionItem : (Iterable<PersonInfoItem>) section) {
                    if (!(1.0F > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Every item gets the same weight of 1.0 with true as the second argument, so
                    // items within one column are weighted equally.
                    i0.b2_2 weight = new i0.b2_2(1.0F, true);
                    i0.z_2 itemPolicy = i0.x_2.a(i0.d_2.g(2), start, composer, 6);
                    long itemKeyHash = composer.y();
                    int itemCompositeKeyHash = (int) (itemKeyHash ^ itemKeyHash >>> 32);
                    i1.CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                    w1.Modifier itemModifier = w1.i_2.c(composer, weight);
                    w2.g_2.m.getClass();
                    f0_2$a itemConstructor = w2.g_2.a_2.b_4;
                    if (composer.getApplier() == null) {
                        i1.ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(itemConstructor);
                    } else {
                        composer.useNode();
                    }
                    z4_2.c(composer, itemPolicy, w2.g_2.a_2.f_4);
                    z4_2.c(composer, itemLocals, w2.g_2.a_2.e_4);
                    z4_2.a(composer, itemCompositeKeyHash, w2.g_2.a_2.g);
                    z4_2.b(composer, w2.g_2.a_2.h);
                    z4_2.c(composer, itemModifier, w2.g_2.a_2.d_4);
                    String title = sectionItem.title;
                    long titleSize = v3.s_2.b(12);
                    v4_2 colorSchemeLocal = c1.n0_2.a;
                    // The title color comes from ThemeColors.textColor applied to the scheme
                    // consumed from c1.n0_2.a; the content below reads f() from the same scheme
                    // instead.
                    yc_2.b(title, null, app.theme.ThemeColors.textColor((c1.l0_2) composer.consume(colorSchemeLocal), composer), titleSize, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3072, 0, 131058);
                    String content = sectionItem.content;
                    long contentSize = v3.s_2.b(15);
                    yc_2.b(content, null, ((c1.l0_2) composer.consume(colorSchemeLocal)).f(), contentSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131058);
                    // Closes the item node; the E and endNode after the loop then close the column
                    // group and the column node.
                    composer.endNode();
                }
                composer.E();
                composer.endNode();
            }
            // Closes the group opened before the column loop, then the row node, before the arrow
            // is considered.
            composer.E();
            composer.endNode();

            // Expand/collapse arrow
            if (enabled) {
                // Both branches call N with different keys, so the single E after the if-else
                // closes whichever was opened. This keeps the group structure the same whether or
                // not the arrow shows.
                composer.N(846136750);
                w1.f_2 centerAlignment = w1.d_2.a_2.c;
                // The arrow box is aligned with centerAlignment within the outer box and given the
                // value 5 through i0.s2_2.e.
                w1.Modifier arrowBoxModifier = i0.s2_2.e(i0.q_2.a.c(modifierCompanion, centerAlignment), 5);
                u2.MeasurePolicy arrowPolicy = i0.k_2.d(topStart, false);
                long arrowKeyHash = composer.y();
                int arrowCompositeKeyHash = (int) (arrowKeyHash ^ arrowKeyHash >>> 32);
                i1.CompositionLocalMap arrowLocals = composer.getCurrentCompositionLocalMap();
                w1.Modifier arrowModifier = w1.i_2.c(composer, arrowBoxModifier);
                w2.g_2.m.getClass();
                f0_2$a arrowConstructor = w2.g_2.a_2.b_4;
                if (composer.getApplier() == null) {
                    i1.ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(arrowConstructor);
                } else {
                    composer.useNode();
                }
                z4_2.c(composer, arrowPolicy, w2.g_2.a_2.f_4);
                z4_2.c(composer, arrowLocals, w2.g_2.a_2.e_4);
                z4_2.a(composer, arrowCompositeKeyHash, w2.g_2.a_2.g);
                z4_2.b(composer, w2.g_2.a_2.h);
                z4_2.c(composer, arrowModifier, w2.g_2.a_2.d_4);
                // expandedState true passes 90 and false passes -90, so toggling the state flips
                // the arrow between the two angles.
                app.icons.ArrowIconKt.arrowIcon(((Boolean) expandedState.getValue()).booleanValue() ? 90.0F : -90.0F, 0.0F, null, composer, 0, 6);
                composer.endNode();
            } else {
                composer.N(844014459);
            }
            composer.E();
            // Closes the outer box node opened first, so every startReusableNode above has its
            // endNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return jn.Unit.INSTANCE;
    }
}
