/*
 * Draws a user avatar. It takes a User from the UserConvertible, builds an image request from the
 * user's image template, sized by size, and uses the nickname as fallback text. It also picks a
 * shape, adds a pro-user wrap with the appProUser color and attaches a click handler that is
 * enabled only when onClick is set. First it builds a flag word, dirty, from changed and defaults.
 * Afterwards it places a ProfileAvatarContent holding the original arguments into the scope
 * returned by X(), which calls ProfileAvatar back.
 */
package app.eventlist.ui;

import android.content.Context;
import android.net.Uri;

import app.model.User;

import com.cytavio.kinoriumapp.R;
import com.cytavio.kinoriumapp.domain.entities.UriTemplate;
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible;

import app.compose3.ThemeColorResolver;

public final class ProfileComposables {

    public static final void ProfileAvatar(UserConvertible convertible, float size, yn.l_2 onClick, i1.p_2 composer, int changed, int defaults) {

        i1.u_2 composerImpl = composer.q(-2075340327);
        // Change flags for each parameter as tracked by the Compose runtime
        int dirty;
        // Mask 6 covers the convertible slot. When changed presets neither bit, bit 8 picks
        // whether M or l tests it, and a true result adds 4, a false one 2; for example, changed 0
        // with M true gives dirty 4.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.M(convertible) : composerImpl.l(convertible)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty = dirty
                    | (composerImpl.h(size) ? 32 : 16);
        }

        // Defaults bit 4 sets both bits of the 0x180 slot. Otherwise, unless changed presets them,
        // the slot records d(false) as 256 or 128.
        if ((defaults & 4) != 0) {
            dirty = dirty | 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty = dirty
                    | (composerImpl.d(false) ? 256 : 128);
        }

        // Defaults bit 8 marks the onClick slot in the same way, and the body below then replaces
        // onClick with null.
        if ((defaults & 8) != 0) {
            dirty = dirty | 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty = dirty
                    | (composerImpl.l(onClick) ? 2048 : 1024);
        }

        // 0x493 keeps bit 0 and the low bit of each pair (1|2|16|128|1024). With changed 0,
        // defaults 0 and every test false, dirty is 1170 and the second argument is false; D's
        // result picks between running the body and calling x().
        if (composerImpl.D(dirty & 1, (dirty & 0x493) != 1170)) {
            if ((defaults & 8) != 0) {
                onClick = null;
            }
            User user = null;
            String initials = null;
            UserConvertible userConvertible = convertible;

            if (userConvertible != null) {
                user = userConvertible.toUser();
            }

            Context context = (Context) composerImpl.s(x2.j0_2.b_4);

            c8.f_2.a_2 builder = new c8.f_2.a_2(context);
            UriTemplate uriTemplate = null;

            if (user != null) {
                uriTemplate = user.image;
            }

            // Without an image template the request gets a null Uri; with one, size goes through
            // density.W0 before userImageUri. Each branch calls N with its own key, then V(false).
            Uri uriUserImage;
            if (uriTemplate == null) {
                composerImpl.N(-409171125);
                composerImpl.V(false);
                uriUserImage = null;
            } else {
                composerImpl.N(-1537219722);
                v3.d_2 density = (v3.d_2) composerImpl.s(x2.y1_2.h_4);
                uriUserImage = uriTemplate.userImageUri(density.W0(size));
                composerImpl.V(false);
            }

            builder.c = uriUserImage;
            c8.h_2.b(builder, kn.v_2.n);
            c8.h_2.a(builder);

            c8.f_2 imageRequest = builder.a();

            if (user != null) {
                initials = user.nickname;
            }
            // A missing user or nickname falls back to an empty string, so p7.s_2.a always
            // receives non-null text.
            if (initials == null) {
                initials = "";
            }

            c1.l0_2 tokens1 = (c1.l0_2) composerImpl.s(c1.n0_2.a);
            i2.b_2 themeColor = new i2.b_2(ThemeColorResolver.resolve(tokens1, composerImpl));
            c1.l0_2 tokens2 = (c1.l0_2) composerImpl.s(c1.n0_2.a);
            i2.b_2 color2 = new i2.b_2(ThemeColorResolver.resolve(tokens2, composerImpl));
            composerImpl.N(-1537200170);
            p0.f_2 shape = p0.g_2.a;
            w1.k_2 modifier = a2.g_2.b(i0.j3_2.n(w1.k_2.a_2.n, size), shape);

            boolean isPro = false;
            if (user != null && user.pro) {
                isPro = true;
            }

            // Only pro users get the extra c0.w_2.a wrap, with 2, the appProUser color and the
            // same shape.
            if (isPro) {
                modifier = c0.w_2.a(modifier, 2, c3.a_2.a(R.color.appProUser, composerImpl), shape);
            }

            composerImpl.V(false);

            // When onClick is null, including when defaults bit 8 forced it null, enabled is false
            // for the c0.n0_2.c modifier.
            boolean enabled = onClick != null;

            // 0x1c00 covers the onClick slot and the bit above it, so a value equal to 2048 means
            // l(onClick) returned true. A new AvatarClickAction replaces the value from g(), and
            // is stored with F, when that holds, when M(user) is true or when g() returned the
            // i1.p_2.a_2.a marker; otherwise the object from g() is used as is.
            boolean changedState = (dirty & 0x1c00) == 2048 | composerImpl.M(user);
            Object handler = composerImpl.g();

            if (changedState || handler == i1.p_2.a_2.a) {
                handler = new AvatarClickAction(onClick, user);
                composerImpl.F(handler);
            }

            w1.k_2 avatarModifier = c0.n0_2.c(14, null, modifier, (yn.a_2) handler, enabled);
            p7.s_2.a(imageRequest, initials, avatarModifier, themeColor, color2, null, null, 0.0F, null, composerImpl, 36864, 0, 32736);
        } else {
            composerImpl.x();
        }

        // The callback gets the original changed and defaults. onClick may already be null here,
        // which matches what a repeated call computes when defaults bit 8 is set.
        i1.b3_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new ProfileAvatarContent(convertible, size, onClick, changed, defaults);
        }
    }
}
