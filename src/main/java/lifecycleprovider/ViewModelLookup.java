/*
 * Resolves view models from a ViewModelStore and calls the factory only on a miss.
 */
package lifecycleprovider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

/**
 * Finds a view model in a store by key, creating and storing one when the key holds none of the
 * asked class.
 */
public final class ViewModelLookup {
    /**
     * Makes a new view model of the given class.
     */
    public interface Factory {
        ViewModel create(Class modelClass);
    }

    public final ViewModelStore store;
    public final Factory factory;

    public ViewModelLookup(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public Object get(Class modelClass, String key) {
        ViewModel model = this.store.get(key);
        // isInstance is false for null, so an empty key falls through too, and a model of another
        // class under the key is replaced by the new one.
        if (modelClass.isInstance(model)) {
            return model;
        }
        model = this.factory.create(modelClass);
        this.store.put(key, model);
        return model;
    }
}
