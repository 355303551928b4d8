package components2;

import com.facebook.litho.n_2;
import com.facebook.litho.p_2;
import com.facebook.litho.s_2;
import com.facebook.litho.v4_2;
import com.cytavio.kinoriumapp.R;

import layout.Character;

public final class SpinnerComponent extends v4_2 {
    public SpinnerComponent(String tag) {
        super(tag);
    }

    @Override
    public p_2 o0(s_2 c) {
        n_2.a_2 builder =
                (n_2.a_2) n_2.b_2.a(c)
                        .c(R.attr.colorCustomBackground1);
        Character spinner = new Character();
        Character.Builder spinnerBuilder = new Character.Builder(c, 0, 0, spinner);
        // The builder's component field is set to the same Character instance given to its
        // constructor.
        spinnerBuilder.component = spinner;
        p_2.a_2 b = (Character.Builder) spinnerBuilder.z(44f);
        b.c.g0().h(1f);

        builder.C(b);
        n_2 component = builder.d;

        component.C = 2;
        component.B = 3;
        return component;
    }

    public static final class Builder extends p_2.a_2 {
        public SpinnerComponent component;

        @Override
        public p_2 f() {
            return component;
        }

        @Override
        public p_2.a_2 n() {
            return this;
        }

        public Builder(s_2 context, int defStyleAttr, int defStyleRes, p_2 component) {
            super(context, defStyleAttr, defStyleRes, component);
        }
    }
}
