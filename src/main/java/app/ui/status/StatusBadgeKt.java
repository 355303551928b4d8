/*
 * Builds a status badge icon. For a DONE status with a rating of 1 to 10 the icon comes from that
 * rating; otherwise it comes from the status, then the caller's icon, then an add icon. Its tint
 * and outline colours come from an explicit colour, the rating's colour resource, the status
 * colour resource or a theme fallback. StatusBadge first records per-parameter change bits and
 * fills in defaults. It then creates one node, passes the chosen painter to r1_2.a inside it, and
 * registers a StatusBadgeLambda so the same call can be replayed.
 */
package app.ui.status;

import c0.q_2;
import c0.r1_2;
import c0.w_2;

import app.wrappers.l0_2;
import app.wrappers.n0_2;

import com.cytavio.domain.entities.Status;
import com.cytavio.kinoriumapp.R;

import d2.g1_2;
import d2.u0_2;

import entitymapper.EntityMapperKt;

import app.compose2.j3_2;

import i1.b3_2;
import i1.p_2;
import i1.s2_2;
import i1.u_2;
import i1.z4_2;

import app.model.StatusMapper;

import resources.ColorResources;

import theme.ThemeColors;

import u2.t0_2;

import w1.i_2;
import w1.k_2;

import w2.f0_2$a;
import w2.g_2;

public final class StatusBadgeKt {
    /**
     * Bits 4, 8, 0x10, 0x20, 0x40 and 0x80 of defaults mark modifier, radius, rating, color, icon
     * and showBorder as omitted; status and filled have no default. changed carries the caller's
     * per-parameter state in two-bit slots: 0x6, 0x30, 0x180, 0xc00, 0x6000, 0x30000, 0x180000 and
     * 0xc00000.
     */
    public static final void StatusBadge(Status status, boolean filled, k_2 modifier, float radius, Integer rating,
            g1_2 color, i2.c_2 icon, boolean showBorder, p_2 composer, int changed, int defaults) {
        u_2 composerImpl = composer.q(1506050730);
        // Compose change/default bookkeeping for each parameter
        int dirty;
        if ((changed & 6) == 0) {
            // Status is keyed by ordinal, with -1 for null, so a null status and each enum value
            // give distinct keys; the slot then gets 4 or 2.
            dirty = (composerImpl.i(status == null ? -1 : status.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(filled) ? 32 : 16;
        }
        int modifierDefaulted = defaults & 4;
        if (modifierDefaulted != 0) {
            // A defaulted parameter gets both slot bits, for example 0x180 for the modifier, so
            // the later mask check sees its lower bit as set.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.M(modifier) ? 256 : 128;
        }
        int radiusDefaulted = defaults & 8;
        if (radiusDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(radius) ? 2048 : 1024;
        }
        int ratingDefaulted = defaults & 0x10;
        Integer currentRating;
        // currentRating and currentColor start as the passed values on every path; they become
        // null only inside the body below, so the skip path keeps what the caller gave.
        if (ratingDefaulted != 0) {
            dirty |= 0x6000;
            currentRating = rating;
        } else if ((changed & 0x6000) == 0) {
            currentRating = rating;
            dirty |= composerImpl.M(rating) ? 16384 : 8192;
        } else {
            currentRating = rating;
        }
        int colorDefaulted = defaults & 0x20;
        g1_2 currentColor;
        if (colorDefaulted != 0) {
            dirty |= 0x30000;
            currentColor = color;
        } else {
            currentColor = color;
            if ((changed & 0x30000) == 0) {
                dirty |= composerImpl.M(color) ? 131072 : 65536;
            }
        }
        int iconDefaulted = defaults & 0x40;
        int iconDirty = 1572864;
        if (iconDefaulted == 0) {
            if ((changed & 0x180000) == 0) {
                // For the icon, bit 0x200000 of changed selects l instead of M for the check, and
                // the result sets 0x100000 or 0x80000.
                iconDirty = ((changed & 0x200000) == 0 ? composerImpl.M(icon) : composerImpl.l(icon)) ? 1048576 : 524288;
                dirty |= iconDirty;
            }
        } else {
            dirty |= iconDirty;
        }
        int showBorderDefaulted = defaults & 0x80;
        if (showBorderDefaulted != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.d(showBorder) ? 8388608 : 4194304;
        }
        k_2 currentModifier;
        i2.c_2 currentIcon;
        // The mask 0x492493 picks bit 0 and the lower bit of each of the eight slots. It equals
        // 0x492492 only when all eight lower bits are set and bit 0 is clear, for example when
        // every omitted-or-checked slot holds only its lower bit, and only then is the second
        // argument false. If D returns false, the else branch calls x and keeps the passed
        // modifier and icon.
        if (composerImpl.D(dirty & 1, (dirty & 0x492493) != 4793490)) {
            k_2.a_2 companion = k_2.a_2.n;
            // Defaults are applied here: the companion modifier, radius 16, a null rating, colour
            // and icon, and showBorder false.
            if (modifierDefaulted != 0) {
                currentModifier = companion;
            } else {
                currentModifier = modifier;
            }
            if (radiusDefaulted != 0) {
                radius = 16;
            }
            if (ratingDefaulted != 0) {
                currentRating = null;
            }
            if (colorDefaulted != 0) {
                currentColor = null;
            }
            if (iconDefaulted != 0) {
                currentIcon = null;
            } else {
                currentIcon = icon;
            }
            if (showBorderDefaulted != 0) {
                showBorder = false;
            }
            // fallbackColor is the tint when there is neither a status nor a colour, and the
            // outline colour when no accent colour resolves.
            long fallbackColor = ThemeColors.fallbackColor((l0_2) composerImpl.s(n0_2.a), composerImpl);
            // The rating is only shown for finished items
            Integer doneRating;
            if (status == Status.DONE) {
                doneRating = currentRating;
            } else {
                doneRating = null;
            }
            long tint;
            // Tint order: filled always gives white. Otherwise an explicit colour wins, then the
            // DONE rating's colour resource, then the status colour resource; with no status, the
            // explicit colour or the fallback is used. For example, DONE with rating 8, no colour
            // and not filled is tinted with ratingColorRes(8, false) if that returns non-null.
            if (filled) {
                tint = ColorResources.groupedColorResource(composerImpl, -89212821, R.color.white, composerImpl, false);
            } else if (status != null) {
                // Each N call in these branches is matched by a V(false) on every path, nested
                // ones included; keep them paired when adding cases.
                composerImpl.N(1529431227);
                if (currentColor == null) {
                    composerImpl.N(-89210438);
                    Integer ratingColorRes;
                    int colorRes;
                    if (doneRating != null
                            && (ratingColorRes = EntityMapperKt.ratingColorRes(doneRating.intValue(), false)) != null) {
                        colorRes = ratingColorRes;
                    } else {
                        colorRes = StatusMapper.getColorRes(status);
                    }
                    tint = c3.a_2.a(colorRes, composerImpl);
                    composerImpl.V(false);
                } else {
                    composerImpl.N(-89210841);
                    composerImpl.V(false);
                    tint = currentColor.a;
                }
                composerImpl.V(false);
            } else {
                composerImpl.N(1529538363);
                composerImpl.V(false);
                tint = currentColor != null ? currentColor.a : fallbackColor;
            }
            g1_2 accentColor;
            // accentColor follows the same order as the tint but ignores filled, so a filled badge
            // still gets an outline colour. It is null only when nothing resolves, for example
            // with a null status and no rating or colour.
            if (currentColor == null) {
                composerImpl.N(1529691007);
                Number accentColorRes;
                if (doneRating == null
                        || (accentColorRes = EntityMapperKt.ratingColorRes(doneRating.intValue(), false)) == null) {
                    if (status != null) {
                        accentColorRes = StatusMapper.getColorRes(status);
                    } else {
                        accentColorRes = null;
                    }
                }
                if (accentColorRes == null) {
                    composerImpl.N(1529691006);
                    composerImpl.V(false);
                    accentColor = null;
                } else {
                    composerImpl.N(1529691007);
                    long resolvedColor = c3.a_2.a(accentColorRes.intValue(), composerImpl);
                    composerImpl.V(false);
                    accentColor = new g1_2(resolvedColor);
                }
                composerImpl.V(false);
            } else {
                composerImpl.N(-89205282);
                composerImpl.V(false);
                accentColor = currentColor;
            }
            // outlineColor feeds both the filled treatment and the border below.
            long outlineColor = accentColor != null ? accentColor.a : fallbackColor;
            w1.f_2 alignment = w1.d_2.a_2.e;
            t0_2 measurePolicy = i0.k_2.d(alignment, false);
            long compositeKey = composerImpl.T;
            // The 64-bit key is folded into an int by XORing its upper and lower halves; for
            // example, 0x0000000100000002 gives 3.
            int compositeKeyHash = (int) (compositeKey ^ compositeKey >>> 32);
            s2_2 localMap = composerImpl.Q();
            // currentModifier is applied only to this outer node; the icon's own modifier below
            // starts again from the companion.
            k_2 materializedModifier = i_2.c(composerImpl, currentModifier);
            g_2.m.getClass();
            f0_2$a nodeFactory = g_2.a_2.b_4;
            // Keep this order: t, then n or C depending on S, then the five z4_2 calls. The icon
            // call comes after these, and V(true) closes the sequence.
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.n(nodeFactory);
            } else {
                composerImpl.C();
            }
            z4_2.c(composerImpl, measurePolicy, g_2.a_2.f_4);
            z4_2.c(composerImpl, localMap, g_2.a_2.e_4);
            z4_2.a(composerImpl, compositeKeyHash, g_2.a_2.g);
            z4_2.b(composerImpl, g_2.a_2.h);
            z4_2.c(composerImpl, materializedModifier, g_2.a_2.d_4);
            i2.c_2 painter;
            // Ratings 1 to 10 map to ic_status_1 through ic_status_10. Any other value, such as 0
            // or 11, and a null doneRating fall through to the status icon. Because doneRating is
            // non-null only for DONE, an out-of-range rating shows the DONE status icon.
            if (doneRating != null && doneRating.intValue() == 1) {
                composerImpl.N(-626939413);
                painter = c3.c_2.a(R.drawable.ic_status_1, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 2) {
                composerImpl.N(-626937461);
                painter = c3.c_2.a(R.drawable.ic_status_2, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 3) {
                composerImpl.N(-626935509);
                painter = c3.c_2.a(R.drawable.ic_status_3, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 4) {
                composerImpl.N(-626933557);
                painter = c3.c_2.a(R.drawable.ic_status_4, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 5) {
                composerImpl.N(-626931605);
                painter = c3.c_2.a(R.drawable.ic_status_5, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 6) {
                composerImpl.N(-626929653);
                painter = c3.c_2.a(R.drawable.ic_status_6, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 7) {
                composerImpl.N(-626927701);
                painter = c3.c_2.a(R.drawable.ic_status_7, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 8) {
                composerImpl.N(-626925749);
                painter = c3.c_2.a(R.drawable.ic_status_8, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 9) {
                composerImpl.N(-626923797);
                painter = c3.c_2.a(R.drawable.ic_status_9, 0, composerImpl);
                composerImpl.V(false);
            } else if (doneRating != null && doneRating.intValue() == 10) {
                composerImpl.N(-626921812);
                painter = c3.c_2.a(R.drawable.ic_status_10, 0, composerImpl);
                composerImpl.V(false);
            } else {
                composerImpl.N(-626919570);
                // With no status, the caller's icon is used if one was given; otherwise
                // ic_status_add is used.
                if (status != null) {
                    composerImpl.N(2040345715);
                    painter = c3.c_2.a(StatusMapper.getIconRes(status), 0, composerImpl);
                    composerImpl.V(false);
                } else {
                    composerImpl.N(2040447457);
                    if (currentIcon == null) {
                        composerImpl.N(-626915155);
                        painter = c3.c_2.a(R.drawable.ic_status_add, 0, composerImpl);
                        composerImpl.V(false);
                    } else {
                        composerImpl.N(-626915775);
                        composerImpl.V(false);
                        painter = currentIcon;
                    }
                    composerImpl.V(false);
                }
                composerImpl.V(false);
            }
            u0_2 tintFilter = new u0_2(tint, 5);
            float factor = 2;
            // The icon modifier gets radius times 2, so the default radius of 16 gives 32.
            k_2 iconModifier = j3_2.j(companion, radius * factor);
            if (filled) {
                iconModifier = q_2.b(iconModifier, outlineColor, p0.g_2.a);
            }
            // Outline only when there is neither a fill nor a rating icon
            boolean drawBorder = !filled && doneRating == null && (status != null || showBorder);
            // For example, a null status with showBorder false gets no w_2.a call even when not
            // filled, while a non-null status with no rating and no fill passes factor 2 and
            // outlineColor to w_2.a.
            r1_2.a(painter, null, drawBorder ? w_2.a(iconModifier, factor, outlineColor, p0.g_2.a) : iconModifier,
                    alignment, null, 0.0F, tintFilter, composerImpl, 3128, 48);
            composerImpl.V(true);
        } else {
            composerImpl.x();
            // On the skip path the passed modifier and icon are kept, and rating and colour also
            // stay as passed, so the replay below reuses the caller's values.
            currentModifier = modifier;
            currentIcon = icon;
        }
        // X returns this call's scope or null. When it is present, its d field gets a
        // StatusBadgeLambda with the resolved values and the original changed and defaults, so a
        // replay runs through StatusBadge again with the same default bits.
        b3_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new StatusBadgeLambda(status, filled, currentModifier, radius, currentRating, currentColor,
                    currentIcon, showBorder, changed, defaults);
        }
    }
}
