/*
 * Stores the three given HashMaps, classesByKey, classesByName and classesById, by reference as an
 * InterceptorSource.Store.
 */
package app.session.pipeline;

import java.util.HashMap;

public final class ClassRegistry<A, C> extends InterceptorSource.Store<A> {
	public final HashMap classesByKey;
	public final HashMap classesByName;
	public final HashMap classesById;

	public ClassRegistry(HashMap classesByKey, HashMap classesByName, HashMap classesById) {
		this.classesByKey = classesByKey;
		this.classesByName = classesByName;
		this.classesById = classesById;
	}
}
