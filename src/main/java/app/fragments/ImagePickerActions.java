/*
 * Runs one of three actions chosen by kind. Kind 0 builds Koin parameters holding a user id taken
 * from a UserFragment. Kind 1 launches an image picker from a SelectImageBottomSheetDialog. Any
 * other kind reads a Function0 from a Compose State and invokes it.
 */
package app.fragments;

import android.content.Intent;

import com.cytavio.kinoriumapp.presentation.view.fragments.auth.SelectImageBottomSheetDialog;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ImagePickerActions implements Function0 {
    public final int kind;
    public final Object target;

    public ImagePickerActions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                int userId = userFragment.getUser().getId();
                // num starts as the fragment user's id, and only a zero id is replaced. For
                // example, id 42 passes 42 on, while id 0 with a signed-in id of 17 passes 17.
                Integer num = userId;
                // Falls back to the signed-in user when no user id was passed.
                if (userId == 0) {
                    Integer currentUserId = userFragment.getSettingsManager().getUserId();
                    // With no signed-in user id either, 0 is passed on to parametersOf.
                    num = currentUserId == null ? 0 : currentUserId.intValue();
                }
                // parametersOf receives num and a null, so the holder's second value is null.
                return ParametersHolderKt.parametersOf(num, null);
            }

            case 1: {
                SelectImageBottomSheetDialog selectImageBottomSheetDialog = (SelectImageBottomSheetDialog) target;
                // Until permissionsRequested is true, this returns without starting any activity.
                if (!selectImageBottomSheetDialog.permissionsRequested) {
                    return Unit.INSTANCE;
                }
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
                selectImageBottomSheetDialog.startActivityForResult(intent, 1);
                return Unit.INSTANCE;
            }


            // The State is read each time this runs, so whatever Function0 it holds at that moment
            // is invoked.
            default: {
                ((Function0) ((State) target).getValue()).invoke();
                return Unit.INSTANCE;
            }
        }

    }
}
