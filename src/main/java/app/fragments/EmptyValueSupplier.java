package app.fragments;

import android.net.Uri;

import com.facebook.litho.f1_2;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment;

import tr.x_2;

/**
 * Supplies a fixed starting value by kind: an empty string, an f1_2 holding Uri.EMPTY, or x_2.b.
 */
public final class EmptyValueSupplier implements yn.a_2 {
    public final int kind;

    public EmptyValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                return "";
            }


            case 1: {
                String tag = RegistrationFragment.TAG;
                return new f1_2<>(Uri.EMPTY);
            }


            default: {
                return x_2.b;
            }
        }

    }
}
