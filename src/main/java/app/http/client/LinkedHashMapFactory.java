/*
 * Creates a new, empty, insertion-ordered LinkedHashMap on every invoke call.
 */
package app.http.client;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LinkedHashMapFactory implements Function0 {

	@Override
	public final Object invoke() {
		return new LinkedHashMap();
	}
}
