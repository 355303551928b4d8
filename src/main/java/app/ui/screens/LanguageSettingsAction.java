/*
 * Runs one of two actions chosen by kind. Kind 0 navigates the stored Navigator to the
 * "settings/language" route. Any other kind looks up the node holder of a SettingsHost and, if
 * that node has not been laid out yet, asks its owner to lay it out. Both paths return Unit.
 */
package app.ui.screens;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;

import callbacks.Callback0;

import core.Unit;

import hosts.SettingsHost;

import nav.Navigator;

import node.NodeHolder;
import node.NodeOwnerHelper;
import node.NodeOwnerKt;

public final class LanguageSettingsAction implements Callback0 {
    public final int kind;
    public final Object target;

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The type of target must match kind: a Navigator for 0, a SettingsHost otherwise.
                // A mismatch fails the cast only when invoke runs.
                Navigator navigator = (Navigator) target;
                SettingsFragment.Section section = SettingsFragment.Section.FEEDBACK;
                Navigator.navigate(navigator, "settings/language");
                return Unit.INSTANCE;
            }
            default: {
                SettingsHost settingsHost = (SettingsHost) target;
                NodeHolder nodeHolderFindNodeHolder = NodeOwnerKt.findNodeHolder(settingsHost);
                // A layout request goes out only when isLaidOut is false; an already laid-out node
                // is left alone.
                if (!nodeHolderFindNodeHolder.isLaidOut) {
                    NodeOwnerHelper.getOwner(nodeHolderFindNodeHolder).requestLayout(nodeHolderFindNodeHolder);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public LanguageSettingsAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
