package lifecycleprovider;

import androidx.lifecycle.b0_2;

/**
 * Finds a view model in a store by key, creating and storing one when the key holds none of the
 * asked class.
 */
public final class ViewModelLookup {
    /**
     * Makes a new view model of the given class.
     */
    public interface Factory {
        Object create(Class modelClass);
    }

    public final b0_2 store;
    public final Factory factory;

    public ViewModelLookup(b0_2 store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public Object get(Class modelClass, String key) {
        Object model = this.store.get(key);
        if (modelClass.isInstance(model)) {
            return model;
        }
        model = this.factory.create(modelClass);
        this.store.put(key, model);
        return model;
    }
}
