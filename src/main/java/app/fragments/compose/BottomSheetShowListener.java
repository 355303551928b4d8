package app.fragments.compose;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cytavio.kinoriumapp.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        dialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // If the dialog has no view with that id, the listener returns without touching any
        // behavior.
        if (bottomSheet == null) {
            return;
        }
        BottomSheetBehavior localBottomSheetBehavior
                = BottomSheetBehavior.from(bottomSheet);
        localBottomSheetBehavior.I(3);
    }
}
