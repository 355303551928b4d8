/*
 * Draws the eye icon of a password field from a Boolean state. On each invoke it reads the state
 * and picks the matching drawable.
 */
package app.editprofile;

import androidx.lifecycle.g1_2;

import app.wrappers.l4_2;

import com.cytavio.kinoriumapp.R;

import i1.w1_2;

public final class PasswordVisibilityIcon implements yn.p_2 {
    public final w1_2 visible;

    public PasswordVisibilityIcon(w1_2 visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        int changed = (Integer) p2;
        // Draws the icon unless the composer lets this group be skipped
        if (composer.D(changed & 0x1, (changed & 0x3) != 2)) {

            boolean isVisible = ((Boolean) this.visible.getValue()).booleanValue();
            // true selects ic_password_visible and false selects ic_password_invisible. The state
            // is read here while drawing, so a changed value alters the icon on the next run.
            int iconRes = isVisible ? R.drawable.ic_password_visible : R.drawable.ic_password_invisible;

            // The drawable, the registration password label and the white90 color are each
            // resolved through the composer before going to l4_2.a.
            l4_2.a(c3.c_2.a(iconRes, 0, composer),
                    g1_2.i(R.string.registration_input_password, composer), null,
                    c3.a_2.a(R.color.white90, composer), composer, 8, 4);

            return jn.b0_2.a;
        }
        else {
            composer.x();
            return jn.b0_2.a;
        }
    }
}
