/*
 * Composable body for a dropdown header: it builds a Box node holding a Row node, and the Row
 * shows the item at index as one line of text followed by a trailing icon that reflects whether
 * state is expanded. Nodes are created on first composition and reused afterwards, and each is
 * configured with a measure policy, composition locals, a composite key hash and a modifier before
 * its children run. When the composer says no work is needed, the group is skipped.
 */
package app.person;

import app.compose.NodeUpdates;

import checks.Preconditions;

import collections.Lists;

import core.Unit;

import app.compose2.Arrangement;
import foundation.Boxes;
import foundation.LayoutWeightElement;
import foundation.Paddings;
import foundation.RowMeasurePolicy;
import foundation.Rows;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import java.util.ArrayList;

import layout.MeasurePolicy;

import material.ColorPalette;
import material.ColorPaletteLocals;
import material.DropdownMenuDefaults;
import material.TextComposables;
import material.TextStyleLocals;
import material.TextStyles;

import node.ComposeUiNode;

import runtime.Composables;
import runtime.Composer;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.Updater;

import factory.TextStyle;

import app.compose3.Alignment;
import app.compose3.ComposedModifiers;
import app.compose3.Modifier;

import unit.TextUnits;

public final class PersonNameContent implements Function2 {

    public final ArrayList items;
    public final int index;
    public final MutableState state;

    public PersonNameContent(ArrayList items, int index, MutableState state) {
        this.items = items;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Outer box node
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignment.Companion.TopStart, false);
            // The 64-bit key hash is folded to an int by XORing its high and low halves; a hash
            // whose upper half is 1 and lower half is 2 gives 3.
            long keyHash = composer.getCompositeKeyHashCode();
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifier = Modifier.Companion.INSTANCE;
            Modifier materialized = ComposedModifiers.materialize(composer, modifier);
            ComposeUiNode.COMPANION.getClass();
            Function0 constructor = ComposeUiNode.Companion.Constructor;
            // A null applier is rejected before any node is started.
            if (composer.getApplier() == null) {
                Composables.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is created from the constructor; otherwise the existing
            // node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            // Measure policy and locals are set before the key hash, reconcile step and modifier,
            // in the same order for both nodes.
            Updater.set(composer, boxPolicy, setMeasurePolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
            Updater.set(composer, locals, setCompositionLocals);
            Integer hashValue = hash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            Updater.update(composer, hashValue, setCompositeKeyHash);
            Function1 reconcileBlock = ComposeUiNode.Companion.ReconcileBlock;
            Updater.reconcile(composer, reconcileBlock);
            Function2 setModifier = ComposeUiNode.Companion.SetModifier;
            Updater.set(composer, materialized, setModifier);

            // Inner row node with the text and the expand icon
            RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.CenterVertically, composer, 48);
            long rowKeyHash = composer.getCompositeKeyHashCode();
            int rowHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            // The row also gets the bare Modifier; width sharing inside it comes from the text's
            // weight below.
            Modifier rowMaterialized = ComposedModifiers.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                Composables.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, rowPolicy, setMeasurePolicy);
            Updater.set(composer, rowLocals, setCompositionLocals);
            // applyKeyHash takes the place of the separate update and reconcile calls made for the
            // box.
            NodeUpdates.applyKeyHash(rowHash, composer, setCompositeKeyHash, composer, reconcileBlock);
            Updater.set(composer, rowMaterialized, setModifier);

            // When Lists.getOrNull gives null for this index, the text falls back to the empty
            // string rather than failing.
            String text = (String) Lists.getOrNull(this.index, this.items);
            if (text == null) {
                text = "";
            }
            TextStyle baseStyle = ((TextStyles) composer.consume(TextStyleLocals.LocalTextStyles)).body;
            long fontSize = TextUnits.getSp(16);
            // The theme's body style is copied with the theme's text color and a 16 sp font size.
            TextStyle style = TextStyle.copy(baseStyle, ((ColorPalette) composer.consume(ColorPaletteLocals.LocalColors)).getTextColor(), fontSize, null, null, 0L, 0L, null, null, 16777212);
            Modifier padded = Paddings.padding(modifier, 15, 0.0F, 0.0F, 0.0F, 14);
            if (!(1.0F > 0.0)) {
                Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true lets the text take the row width not used by the trailing
            // icon.
            TextComposables.Text(text, padded.then(new LayoutWeightElement(1.0F, true)), 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    style, composer, 0, 3120, 55292);
            // state must hold a Boolean; it is read here so the icon follows each change.
            boolean expanded = (Boolean) state.getValue();
            DropdownMenuDefaults.INSTANCE.TrailingIcon(expanded, null, composer, 0);
            // The first endNode closes the row and the second the box, matching the two
            // startReusableNode calls in reverse.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
