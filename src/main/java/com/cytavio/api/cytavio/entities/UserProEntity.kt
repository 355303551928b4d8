package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The User Pro Entity.
 */
@JsonClass(generateAdapter = true)
public class UserProEntity {

  /**
   * Bool avatar of pro.
   */
  @ToBoolean
  public var avatar: Boolean = false
    /**
     * Private setter, so only code inside this class can change the value.
     */
    private set

  /**
   * Bool status of pro.
   */
  @ToBoolean
  @Json(name = "shorturl")
  public var shortUrl: Boolean = false
    private set
}
