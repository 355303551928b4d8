/*
 * Callback selected by kind. Kind 0 hands jf.f_2.n of the change to the owner's e and then calls
 * a() on the change. Any other kind stores the input in the owner's mutable state.
 */
package app.compose.selection

class StateUpdateLambda(
    private val kind: Int,
    private val owner: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when(kind){
            0 -> {
                val listOnNext = owner as q0.w2_2
                val content = input as q2.w_2
                listOnNext.e(jf.f_2.n(content, false))
                content.a()
            }

            else -> {
                val mutableState = owner as i1.w1_2<h3.t2_2>
                val newValue = input as h3.t2_2
                mutableState.setValue(newValue)
            }
        }
       return Unit
    }
}
