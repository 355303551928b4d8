package api

import app.http.client.f_2
import app.http.j1_2
import app.http.l1_2

class WebSocketSessionConfigurer : (f_2) -> Unit {
    override fun invoke(webSocketSession: f_2) {
        val url = webSocketSession.a
        // WebSocket protocol with its default port
        url.d = l1_2.s
        url.e(url.d().o)
        url.a = "api.movieapp.example"
        j1_2.d(url, "ws")
    }
}
