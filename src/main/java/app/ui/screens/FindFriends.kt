/*
 * Builds a list of friend-finding buttons: FindFriendsContent emits a column with a spacer,
 * FriendsHeader, a VKONTAKTE button only when hasVkontakteApp is true, then FACEBOOK, TWITTER,
 * find-by-name and CONTACTS buttons, and a box holding SectionDivider. Each button goes through
 * ProviderButton, which hands label, icon and click to ActionRow.Content. Both functions work out
 * change bits, run their body only when D accepts them and otherwise call x(), then give the
 * object from X() a recompose lambda holding the original arguments.
 */
package app.ui.screens

import com.cytavio.kinoriumapp.R
import common.Spacers
import components.FriendsHeader
import friends.FriendSource
import i1.z4_2
import util.FriendSourceRes
import util.Modifiers
import widgets.SectionDivider

fun ProviderButton(
    labelRes: Int,
    iconRes: Int,
    changed: Int,
    composer: i1.p_2,
    onClick: () -> Unit,
) {
    val restartComposer = composer.q(-1968520391)
    // dirty keeps a few bits per parameter: 2 or 4 for labelRes, 16 or 32 for iconRes, and 128 or
    // 256 for onClick. The higher value is used when i or l returns true, and a parameter whose
    // bits are already set in changed keeps the bits from changed.
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.i(labelRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.i(iconRes)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.l(onClick)) 256 else 128
    }
    // With changed 0 and every check false, dirty is 2|16|128 = 146; (146 and 0x93) is 146, so the
    // second argument is false and x() runs. A changed label gives 148, which masks to 144, so the
    // row is emitted.
    if (restartComposer.D(dirty and 1, (dirty and 0x93) != 146)) {
        ActionRow.Content(
            labelRes,
            c0.n0_2.c(
                15, null,
                Modifiers.decorate(i0.j3_2.b(w1.k_2.a_2.n, 0.0f, 64f, 1), false, false, true, 0L, 0.0f, 55),
                onClick, false
            ),
            0L, null, true,
            q1.i_2.b(-588391878, ProviderIconContent(iconRes), restartComposer),
            restartComposer, dirty and 0xe or 0x36000, 12
        )
    } else {
        restartComposer.x()
    }
    val scope = restartComposer.X()
    if (scope != null) {
        // The lambda gets the original changed, not dirty.
        scope.d = ProviderButtonRecompose(labelRes, iconRes, onClick, changed)
    }
}

fun FindFriendsContent(
    hasVkontakteApp: Boolean,
    onFindByNameClick: () -> Unit,
    onFindExternalUsersClick: (FriendSource) -> Unit,
    composer: i1.p_2,
    changed: Int,
) {
    val restartComposer = composer.q(2048734892)
    // Unlike ProviderButton, every parameter's bits are ORed onto changed without first testing
    // changed.
    val dirty = changed or (if (restartComposer.d(hasVkontakteApp)) 4 else 2) or
        (if (restartComposer.l(onFindByNameClick)) 32 else 16) or
        (if (restartComposer.l(onFindExternalUsersClick)) 256 else 128)
    if (restartComposer.D(dirty and 1, (dirty and 0x93) != 146)) {
        val contract = i.d_2()
        // Bits that tell whether the external users callback changed since the last composition
        val externalClickBits = dirty and 0x380
        // Bits 0x380 hold onFindExternalUsersClick's state: 256 when l returned true and changed
        // adds nothing there, 128 when it returned false. In the 128 case the lambda from g() is
        // kept, unless it is the sentinel i1.p_2.a_2.a.
        val resultCallbackChanged = externalClickBits == 256
        var resultCallback = restartComposer.g()
        val empty = i1.p_2.a_2.a
        if (resultCallbackChanged || resultCallback == empty) {
            resultCallback = ContactsResultCallback(onFindExternalUsersClick)
            restartComposer.F(resultCallback)
        }
        val launcher = com.facebook.litho.k3_2.c(contract, resultCallback as (Any?) -> Unit, restartComposer)

        // Outer column node
        val columnPolicy = i0.x_2.a(i0.d_2.c, w1.d_2.a_2.m, restartComposer, 0)
        val columnKey = restartComposer.T
        // Folds the upper 32 bits into the lower ones before toInt, so both halves affect the
        // hash.
        val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
        val columnLocals = restartComposer.Q()
        val modifier = w1.k_2.a_2.n
        val columnModifier = w1.i_2.c(restartComposer, modifier)
        val nodeFactory = w2.g_2.a_2.b_4
        restartComposer.t()
        // Calls n(nodeFactory) when S is set and C() otherwise. The z4_2 calls that follow pass
        // the policy, locals, key hash and modifier with the matching w2.g_2.a_2 setters, in the
        // same order for both nodes.
        if (restartComposer.S) {
            restartComposer.n(nodeFactory)
        } else {
            restartComposer.C()
        }
        val setMeasurePolicy = w2.g_2.a_2.f_4
        z4_2.c(restartComposer, columnPolicy, setMeasurePolicy)
        val setLocals = w2.g_2.a_2.e_4
        z4_2.c(restartComposer, columnLocals, setLocals)
        val setKeyHash = w2.g_2.a_2.g
        z4_2.a(restartComposer, columnKeyHash, setKeyHash)
        val updateKeyHash = w2.g_2.a_2.h
        z4_2.b(restartComposer, updateKeyHash)
        val setModifier = w2.g_2.a_2.d_4
        z4_2.c(restartComposer, columnModifier, setModifier)
        val spacing = 15f
        Spacers.vertical(restartComposer, i0.j3_2.f(modifier, spacing))
        FriendsHeader.Content(0, restartComposer)
        if (hasVkontakteApp) {
            // Each branch gives N its own key, and the V(false) after the if runs on both paths,
            // so each N is paired with one V.
            restartComposer.N(1344853571)
            val source = FriendSource.VKONTAKTE
            val titleRes = FriendSourceRes.titleRes(source)
            val iconRes = FriendSourceRes.iconRes(source)
            // This is the same test as for the result callback, because this click also captures
            // onFindExternalUsersClick; FACEBOOK and TWITTER repeat it below.
            val vkontakteChanged = externalClickBits == 256
            var vkontakteClick = restartComposer.g()
            if (vkontakteChanged || vkontakteClick == empty) {
                vkontakteClick = SocialClickCallback(0, onFindExternalUsersClick)
                restartComposer.F(vkontakteClick)
            }
            ProviderButton(titleRes, iconRes, 0, restartComposer, vkontakteClick as () -> Unit)
        } else {
            restartComposer.N(1343081580)
        }
        restartComposer.V(false)
        val facebook = FriendSource.FACEBOOK
        val facebookTitleRes = FriendSourceRes.titleRes(facebook)
        val facebookIconRes = FriendSourceRes.iconRes(facebook)
        val facebookChanged = externalClickBits == 256
        var facebookClick = restartComposer.g()
        if (facebookChanged || facebookClick == empty) {
            facebookClick = NetworkClickCallback(0, onFindExternalUsersClick)
            restartComposer.F(facebookClick)
        }
        ProviderButton(facebookTitleRes, facebookIconRes, 0, restartComposer, facebookClick as () -> Unit)
        val twitter = FriendSource.TWITTER
        val twitterTitleRes = FriendSourceRes.titleRes(twitter)
        val twitterIconRes = FriendSourceRes.iconRes(twitter)
        val twitterChanged = externalClickBits == 256
        var twitterClick = restartComposer.g()
        if (twitterChanged || twitterClick == empty) {
            // Kind 0 of FindFriendsCallback calls onFindExternalUsersClick with
            // FriendSource.TWITTER.
            twitterClick = FindFriendsCallback(0, onFindExternalUsersClick)
            restartComposer.F(twitterClick)
        }
        ProviderButton(twitterTitleRes, twitterIconRes, 0, restartComposer, twitterClick as () -> Unit)
        ProviderButton(
            R.string.find_friends_by_name,
            R.drawable.find_friends_name,
            dirty shl 3 and 0x380,
            restartComposer,
            onFindByNameClick,
        )
        val contacts = FriendSource.CONTACTS
        val contactsTitleRes = FriendSourceRes.titleRes(contacts)
        val contactsIconRes = FriendSourceRes.iconRes(contacts)
        // The contacts click captures launcher, so it is rebuilt when l(launcher) is true rather
        // than from dirty bits.
        val launcherChanged = restartComposer.l(launcher)
        var contactsClick = restartComposer.g()
        if (launcherChanged || contactsClick == empty) {
            contactsClick = LaunchContactsCallback(launcher)
            restartComposer.F(contactsClick)
        }
        ProviderButton(contactsTitleRes, contactsIconRes, 0, restartComposer, contactsClick as () -> Unit)

        // Box node holding the divider
        val boxModifier = i0.s2_2.f(i0.j3_2.d(modifier, 1.0f), spacing, 30)
        val boxPolicy = i0.k_2.d(w1.d_2.a_2.a, false)
        val boxKey = restartComposer.T
        val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
        val boxLocals = restartComposer.Q()
        val boxMaterializedModifier = w1.i_2.c(restartComposer, boxModifier)
        restartComposer.t()
        if (restartComposer.S) {
            restartComposer.n(nodeFactory)
        } else {
            restartComposer.C()
        }
        z4_2.c(restartComposer, boxPolicy, setMeasurePolicy)
        z4_2.c(restartComposer, boxLocals, setLocals)
        // Replaces the separate z4_2.a and z4_2.b key-hash calls used for the column and takes
        // both setters.
        b4.g_2.c(boxKeyHash, restartComposer, setKeyHash, restartComposer, updateKeyHash)
        z4_2.c(restartComposer, boxMaterializedModifier, setModifier)
        SectionDivider.Content(i0.j3_2.d(modifier, 1.0f), restartComposer, 6)
        // The two V(true) calls pair with the two t() calls, box first and then column.
        restartComposer.V(true)
        restartComposer.V(true)
    } else {
        restartComposer.x()
    }
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = FindFriendsRecompose(hasVkontakteApp, onFindByNameClick, onFindExternalUsersClick, changed)
    }
}
