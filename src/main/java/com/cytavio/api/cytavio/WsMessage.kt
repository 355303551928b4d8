package com.cytavio.api.cytavio

import rl.q_2

class WsMessage(
  @q_2(name = "event")
  val type: WsMessageType,
  val args: String = ""
)
