/*
 * Abstract dispatcher whose delayed-scheduling method c forwards its delay, runnable and context
 * unchanged to n0_2.a.
 */
package app.handler;

import nn.h_2;

import yq.n0_2;
import yq.q0_2;
import yq.x1_2;
import yq.y0_2;

public abstract class HandlerDispatcher extends x1_2 implements q0_2 {
    @Override
    public y0_2 c(long delayMillis, Runnable runnable, h_2 context) {
        return n0_2.a.c(delayMillis, runnable, context);
    }
}
