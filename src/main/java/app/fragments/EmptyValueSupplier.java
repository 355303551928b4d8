package app.fragments;

import android.net.Uri;

import com.facebook.litho.DynamicValue;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplies a fixed starting value by kind: an empty string, or a DynamicValue holding Uri.EMPTY (the
 * registration photo's holder). The other kinds' constant (under an R8 name that no file or library
 * class of this build holds) is not in the build: they return Unit.
 */
public final class EmptyValueSupplier implements Function0 {
    public final int kind;

    public EmptyValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return "";
            }


            case 1: {
                String tag = RegistrationFragment.TAG;
                return new DynamicValue<>(Uri.EMPTY);
            }


            default: {
                return Unit.INSTANCE;
            }
        }

    }
}
