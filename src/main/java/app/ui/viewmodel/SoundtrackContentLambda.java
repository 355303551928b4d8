/*
 * Redraws a soundtrack fragment's content. invoke calls renderContent on the captured fragment
 * with the composer it is given and c3_2.s(1). The int given to the constructor is dropped.
 */
package app.ui.viewmodel;

import com.cytavio.kinoriumapp.presentation.view.fragments.soundtrack.SoundtrackFragment;

import i1.Composer;
import i1.c3_2;

import jn.Unit;

import yn.Function2;

public final class SoundtrackContentLambda implements Function2 {
    public final SoundtrackFragment $fragment;

    public SoundtrackContentLambda(SoundtrackFragment soundtrackFragment, int i) {
        this.$fragment = soundtrackFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        this.$fragment.renderContent(c3_2.s(1), composer);
        return Unit.a;
    }
}
