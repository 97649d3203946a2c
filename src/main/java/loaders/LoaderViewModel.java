/*
 * Keeps loaders in an int-keyed sparse array; FACTORY ignores the requested model class and always
 * returns a new LoaderViewModel with an empty array.
 */
package loaders;

import androidx.lifecycle.ViewModel;

import collection.IntSparseArray;

import lifecycleprovider.ViewModelLookup;

/**
 * The view model that keeps a loader manager's loaders by id.
 */
public final class LoaderViewModel extends ViewModel {
    public static final ViewModelLookup.Factory FACTORY = modelClass -> new LoaderViewModel();

    public final IntSparseArray loaders = new IntSparseArray();
}
