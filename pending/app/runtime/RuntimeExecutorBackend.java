/*
 * Holds what a runtime backend works with: an executor, config, cache and counter stores and a
 * tracker. The constructor sets each one once, and each is exposed as a public final field.
 */
package app.runtime;

import cache.CacheStore;
import config.ConfigStore;
import core.RuntimeCore;
import counter.CounterStore;
import tracking.Tracker;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class RuntimeExecutorBackend implements RuntimeBackend {
    /**
     * The logger is named after RuntimeCore, not this class, so records from here appear under
     * that logger's name.
     */
    public static final Logger logger = Logger.getLogger(RuntimeCore.class.getName());
    public final CounterStore counterStore;
    public final ConfigStore configStore;
    public final Executor executor;
    public final CacheStore cacheStore;
    public final Tracker tracker;

    public RuntimeExecutorBackend(Executor executor, ConfigStore configStore, CacheStore cacheStore, CounterStore counterStore, Tracker tracker) {
        this.executor = executor;
        this.configStore = configStore;
        this.cacheStore = cacheStore;
        this.counterStore = counterStore;
        this.tracker = tracker;
    }
}
