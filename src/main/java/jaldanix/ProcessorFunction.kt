/*
 * Function factories: a Throwable handler that closes a resource, locale-aware lowercasing of
 * titles, and a scroll-delta consumer for an n0_2 state. The consumer adds each delta to state.h,
 * and once the total passes half a unit it rounds it and tries to apply that amount through
 * state.f.value.m and, if set, the pending state.c, falling back to state.k?.m() when either
 * returns null. Both branches may then schedule or trigger prefetch of an index from a_2.a, and
 * the returned value is the amount of the delta reported as consumed.
 */
package jaldanix

import settings.AppConfig
import app.model.Amplua
import h0.d_2
import k0.a0_2
import k0.a_2
import k0.n0_2
import kotlin.math.abs
import wr.f0_2

/**
 * The Throwable is ignored; every error closes the resource.
 */
fun onError(resource: f0_2): (Throwable) -> Unit = { resource.close() }

/**
 * Uses the configured locale, not the default one, so results follow config.locale.
 */
fun lowerNormalization(config: AppConfig): (Amplua) -> String = { it.title.lowercase(config.locale) }

// Applies the scroll in whole pixels and keeps the fractional rest pending
fun deltaToConsume(state: n0_2): (Float) -> Float = { delta ->
    val prefetchState = state.q
    val prefetch = state.a
    val prefetchEnabled = state.j
    var deltaToConsume = -delta

    if (deltaToConsume < 0f && !state.c() ||
        deltaToConsume > 0f && !state.b()) {
        // Reached when the negated delta is negative with state.c() false, or positive with
        // state.b() false; nothing is added to state.h.
        deltaToConsume = 0f
    } else {
        // A pending value outside ±0.5 at entry is passed to d_2.c, but the call carries on.
        if (!(abs(state.h) <= 0.5f)) {
            d_2.c("entered drag with non-zero pending scroll")
        }
        state.d = true
        // Accumulates with the sign flipped relative to the incoming delta; the last line flips it
        // back.
        state.h += deltaToConsume

        if (abs(state.h) > 0.5f) {
            val floatPage = state.h
            // Math.round rounds half up: 0.7 gives 1 and -0.7 gives -1.
            val page = Math.round(floatPage)

            var currentPageInfo: a0_2? = state.f.value.m(page, !state.b)

            if (currentPageInfo != null) {
                val pendingPage = state.c
                if (pendingPage != null) {
                    val pendingPageInfo = pendingPage.m(page, true)
                    if (pendingPageInfo != null) {
                        state.c = pendingPageInfo
                    } else {
                        // The pending state must accept the same amount too; if it returns null,
                        // the current result is dropped and the fallback branch runs.
                        currentPageInfo = null
                    }
                }
            }

            if (currentPageInfo != null) {
                state.g(currentPageInfo, state.b, true)
                state.v.value = Unit

                // Difference between the accumulated value before state.g and state.h after it;
                // its sign picks the prefetch direction.
                val remainder = floatPage - state.h

                if (prefetchEnabled) {
                    if (currentPageInfo.i().isNotEmpty()) {
                        val pageScrollDown = remainder < 0f

                        val newIndex = a_2.a(currentPageInfo, pageScrollDown)

                        // Only indices inside 0 until f() are scheduled.
                        if (newIndex >= 0 && newIndex < currentPageInfo.f()) {
                            // The same index as last time keeps the existing handle instead of
                            // requesting a new one.
                            if (newIndex != prefetch.a) {
                                // A change of direction cancels the outstanding handle before a
                                // new one is requested.
                                if (prefetch.c != pageScrollDown) {
                                    prefetch.a = -1
                                    prefetch.b?.cancel()
                                    prefetch.b = null
                                }

                                prefetch.c = pageScrollDown
                                prefetch.a = newIndex
                                prefetch.b = prefetchState.a(newIndex)
                            }

                            if (pageScrollDown) {
                                val item0 = currentPageInfo.i().last()

                                // Triggers the handle once the remainder's magnitude exceeds the
                                // space computed past the end of the last entry in i().
                                if (item0.offset + item0.size + currentPageInfo.g() - currentPageInfo.e() < -remainder) {
                                    prefetch.b?.a()
                                }
                            } else {
                                val item0 = currentPageInfo.i().first()

                                if (currentPageInfo.h() - item0.offset < remainder) {
                                    prefetch.b?.a()
                                }
                            }
                        }
                    }

                    // Stored even when no index was scheduled.
                    prefetch.e = remainder
                }
            } else {
                // Same prefetch steps as above, measured against state.j() instead of the refused
                // result.
                state.k?.m()
                val remainder = floatPage - state.h
                val layout = state.j()

                if (prefetchEnabled) {
                    if (layout.i().isNotEmpty()) {
                        val pageScrollDown = remainder < 0f

                        val newIndex = a_2.a(layout, pageScrollDown)

                        if (newIndex >= 0 && newIndex < layout.f()) {
                            if (newIndex != prefetch.a) {
                                if (prefetch.c != pageScrollDown) {
                                    prefetch.a = -1
                                    prefetch.b?.cancel()
                                    prefetch.b = null
                                }

                                prefetch.c = pageScrollDown
                                prefetch.a = newIndex
                                prefetch.b = prefetchState.a(newIndex)
                            }

                            if (pageScrollDown) {
                                val item0 = layout.i().last()

                                if (item0.offset + item0.size + layout.g() - layout.e() < -remainder) {
                                    prefetch.b?.a()
                                }
                            } else {
                                val item0 = layout.i().first()

                                if (layout.h() - item0.offset < remainder) {
                                    prefetch.b?.a()
                                }
                            }
                        }
                    }

                    prefetch.e = remainder
                }
            }
        }

        if (!(abs(state.h) <= 0.5f)) {
            // Anything still pending beyond ±0.5 is taken out of the reported amount and cleared;
            // e.g. a delta of -0.4 with 0.7 left pending returns 0.3.
            deltaToConsume -= state.h
            state.h = 0f
        }
    }

    -deltaToConsume
}
