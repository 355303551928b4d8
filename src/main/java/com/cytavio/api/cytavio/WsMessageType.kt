/*
 * Moshi matches JSON strings to constant names, except BLOCK_EVENT, which @Json maps to
 * "BAN_STATUS"; value repeats each wire string.
 */
package com.cytavio.api.cytavio

import com.squareup.moshi.Json

enum class WsMessageType(val value: String) {
  AUTH_OK("AUTH_OK"),
  UPDATE_PROFILE("UPDATE_PROFILE"),
  UPDATE_STATUS_COUNTER("UPDATE_STATUS_COUNTER"),
  UPDATE_NOTIFICATIONS("UPDATE_NOTIFICATIONS"),
  @Json(name = "BAN_STATUS")
  BLOCK_EVENT("BAN_STATUS"),
  UPDATE_COUNTERS("UPDATE_COUNTERS"),
  UPDATE_STATISTICS("UPDATE_STATISTICS")
}
