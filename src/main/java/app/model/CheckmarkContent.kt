package app.model

import com.cytavio.kinoriumapp.R

class CheckmarkContent(val color: Long) : Function3<String, i1.p_2, Int, Unit> {
    override fun invoke(name: String, composer: i1.p_2, int: Int) {
        // With int = 16, the second argument is false; with int = 17 or 0, it is true. The first
        // argument is bit 0 of int.
        if (!composer.D(int and 1, int and 17 != 16)) {
            composer.x()

        } else {
            c0.r1_2.a(
                c3.c_2.a(R.drawable.pro_user_checkmark, 0, composer),
                "",
                null,
                null,
                null,
                0f,
                d2.u0_2(color, 5),
                composer,
                56,
                60
            )
        }
    }
}
