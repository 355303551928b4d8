package app.encoding

import cn.g_2
import dm.a_2
import app.http.client.f_2
import tm.h_2
import xl.c_2

internal object ContentEncodingPlugin : a_2<suspend (f_2, h_2) -> h_2?> {
    val afterRenderPhase = g_2(0, "AfterRender")

    override fun a(client: c_2, hook: suspend (f_2, h_2) -> h_2?) {
        val pipeline = client.r
        val phase = lm.i_2.i
        val afterRender = afterRenderPhase
        // afterRender is inserted after phase before the interceptor below is attached to it.
        pipeline.f(phase, afterRender)
        // Lets the hook replace the rendered body; a null result keeps the original.
        pipeline.g(afterRender) {
            val result = hook(n, b() as h_2)
            if (result != null) {
                e(result)
            }
        }
    }
}
