/*
 * Wraps a PluginBundle as an ElementSource whose toString prints the bundle, a colon, and the key
 * set of the map that its entries value holds.
 */
package app.session.pipeline;

import java.util.Map;

import app.elements.ElementSource;
import app.plugins.PluginBundle;
import app.storage.LazyValues;

public final class PluginInfo implements ElementSource {
	public final PluginBundle owner;

	public PluginInfo(PluginBundle pluginBundle) {
		owner = pluginBundle;
	}

	@Override
	public final String toString() {
		return owner + ": " + ((Map) LazyValues.getValue(owner.entries, PluginBundle.properties[0])).keySet();
	}
}
