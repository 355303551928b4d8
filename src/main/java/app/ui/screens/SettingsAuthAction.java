/*
 * Runs one of two actions chosen by kind. Kind 0 acts on a SettingsFragment: a signed-out user is
 * sent to AuthActivity, and a signed-in user gets a SettingsSyncAction coroutine launched from the
 * settings view model. Any other kind returns the focus rectangle of a ComposeViewHolder's focus
 * node. That rectangle is null when nothing under that node has focus.
 */
package app.ui.screens;

import android.content.Intent;

import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;

import callbacks.Callback0;

import core.Unit;

import coroutines.CoroutineLauncher;

import focus.FocusNode;
import focus.FocusState;
import focus.FocusTarget;

import geometry.Rect;

import app.model.User;

import node.NodeOwnerKt;

import app.viewmodel.NotificationSettingsViewModel;

import app.viewmodel2.SettingsViewModel;

import views.ComposeViewHolder;

public final class SettingsAuthAction implements Callback0 {
    public final int kind;
    public final Object target;

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // A userId of 0 counts as no signed-in user, so the login activity is started
                // instead of syncing. The user is read from the notification view model's user
                // store.
                if (((User) ((NotificationSettingsViewModel) settingsFragment.notificationViewModel.getValue()).userStore.getUserState().getValue()).userId == 0) {
                    settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), AuthActivity.class));
                } else {
                    // The sync runs in whatever androidx.lifecycle.a1_2.a returns for the settings
                    // view model. invoke returns Unit right after the launch, without waiting for
                    // the sync.
                    CoroutineLauncher.launch(androidx.lifecycle.a1_2.a((SettingsViewModel) settingsFragment.settingsViewModel.getValue()), null, null,
                            new SettingsFragment.SettingsSyncAction(settingsFragment, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                FocusNode focusNode = ((ComposeViewHolder) target).focusNode;
                boolean isAttached = focusNode.getNode().isAttached;
                Rect rect = null;
                // A node that is not attached, or whose focus state reports no focus, leaves rect
                // as null.
                if (isAttached) {
                    FocusState focusState = focusNode.focusState();
                    if (focusState.getHasFocus()) {
                        // When this node itself is focused, its own focus rect is used with no
                        // bounds. When focus is held lower down, the owner's active focus target
                        // is measured against this node's root bounds instead.
                        if (focusState.isFocused()) {
                            rect = ((FocusTarget) focusNode).focusRect(null);
                        } else {
                            FocusTarget focusTarget = NodeOwnerKt.findOwner(focusNode).getFocusOwner().getActiveFocusTarget();
                            // The owner may have no active focus target, and rect then stays null.
                            if (focusTarget != null) {
                                rect = focusTarget.focusRect(NodeOwnerKt.findRootBounds(focusNode));
                            }
                        }
                    }
                }
                return rect;
            }
        }
    }

    public SettingsAuthAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
