/*
 * Runnable that passes the held bundle and a fixed event name to owner.b.a. It skips the call when
 * a_2.b(a0_2::class.java) returns true and hands any thrown error to a_2.a.
 */
package app.login.events

import android.os.Bundle
import app.login.events.a0_2
import va.a_2

class LoginHeartbeatTask(val owner: a0_2, val bundle: Bundle) :
    Runnable {
  override fun run() {
    // crash-shield guard for the owning class
    if (a_2.b(a0_2::class.java)) {
      return
    }
    try {
      owner.b.a(bundle, "fb_mobile_login_heartbeat")
    } catch (th: Throwable) {
      a_2.a(a0_2::class.java, th)
    }
  }
}
