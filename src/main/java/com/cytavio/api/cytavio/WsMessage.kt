/*
 * Websocket message: the JSON key "event" maps to type, and args defaults to "".
 */
package com.cytavio.api.cytavio

import com.squareup.moshi.Json

class WsMessage(
  @Json(name = "event")
  val type: WsMessageType,
  val args: String = ""
)
