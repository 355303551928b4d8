/*
 * Builds a new SettingsFetcher on every get() from the injected DataStore and the coroutine
 * context held by the module's instance factory.
 */
package sessions.settings;

import app.store.DataStore;

import di.Factory;
import di.InstanceFactory;
import di.SimpleProvider;

import inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SettingsCacheProvider implements SimpleProvider {
    public final Provider<DataStore> cacheProvider;
    public final InstanceFactory module;

    public SettingsCacheProvider(InstanceFactory module, Factory cacheProvider) {
        this.cacheProvider = cacheProvider;
        this.module = module;
    }

    @Override
    public final Object get() {
        DataStore dataStore = this.cacheProvider.get();
        // The module's instance is untyped; anything other than a CoroutineContext makes this cast
        // throw.
        CoroutineContext coroutineContext = (CoroutineContext) this.module.instance;
        return new SettingsFetcher(dataStore, coroutineContext);
    }
}
