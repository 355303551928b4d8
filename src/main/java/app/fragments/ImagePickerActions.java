package app.fragments;

import android.content.Intent;

import com.cytavio.kinoriumapp.presentation.view.fragments.auth.SelectImageBottomSheetDialog;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import i1.w1_2;

import jn.b0_2;

/**
 * Three actions chosen by kind: resolve the user id, open the image picker, or run the function
 * held in a state.
 */
public final class ImagePickerActions implements yn.a_2 {
    public final int kind;
    public final Object target;

    public ImagePickerActions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                int userId = userFragment.getUser().userId;
                Integer num = userId;
                // Falls back to the signed-in user when no user id was passed.
                if (userId == 0) {
                    Integer currentUserId = userFragment.getSession().getUserId();
                    // With no signed-in user id either, 0 is passed on to ct.b_2.a.
                    num = currentUserId == null ? 0 : currentUserId.intValue();
                }
                return ct.b_2.a(num, null);
            }

            case 1: {
                SelectImageBottomSheetDialog selectImageBottomSheetDialog = (SelectImageBottomSheetDialog) target;
                // The picker opens only after permissionsRequested is set; before that, a call
                // does nothing.
                if (!selectImageBottomSheetDialog.permissionsRequested) {
                    return b0_2.a;
                }
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
                selectImageBottomSheetDialog.a0(intent, 1);
                return b0_2.a;
            }


            default: {
                ((yn.a_2) ((w1_2) target).getValue()).c();
                return b0_2.a;
            }
        }

    }
}
