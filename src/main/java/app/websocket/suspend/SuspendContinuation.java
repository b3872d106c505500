/*
 * Holds the state of one suspended call: when resumed, invokeSuspend stores the input in lastInput
 * and re-enters k_2.d with this object as its continuation.
 */
package app.websocket.suspend;

import H7.c_2;

import app.net.text.g_2;

import app.analytics.k_2;

public final class SuspendContinuation extends c_2 {
	public Object result;
	public Object lastInput;
	public int resumeState;
	public u7.a_2 owner;

	public SuspendContinuation(F7.c_2 completion) {
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object input) throws g_2 {
		this.lastInput = input;
		// Flag the continuation as resumed before re-entering the suspend function.
		this.resumeState |= Integer.MIN_VALUE;
		// Null arguments suffice because the re-entered function reads its saved state from this
		// object.
		return k_2.d(null, null, null, null, this);
	}
}
