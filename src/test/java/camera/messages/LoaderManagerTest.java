/*
 * Tests the loader manager built by forViewModelOwner: it keeps its LoaderViewModel in the owner's
 * ViewModelStore, so the view model survives and is shared by every manager for that owner. The
 * second test fills that view model's loader table by hand and compares the dump output line by
 * line. Object identities enter the expected text through identity hash codes, as Object.toString
 * prints them.
 */
package camera.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import content.Loader;

import java.io.PrintWriter;
import java.io.StringWriter;

import loaders.LoaderInfo;
import loaders.LoaderObserver;
import loaders.LoaderViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loader manager's view model lookup, toString and dump. */
@RunWith(RobolectricTestRunner.class)
public class LoaderManagerTest {
    static class Owner implements LifecycleOwner, ViewModelStoreOwner {
        final ViewModelStore store = new ViewModelStore();

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }

        @Override
        public Lifecycle getLifecycle() {
            // Returns null; these tests go through only the view model store.
            return null;
        }
    }

    private final Owner owner = new Owner();
    private final PigeonCameraHandler manager = PigeonCameraHandler.forViewModelOwner(owner);

    @Test
    public void forViewModelOwnerReusesTheOwnersViewModel() {
        assertSame(manager.receiver,
                owner.store.get("androidx.lifecycle.ViewModelProvider.DefaultKey:loaders.LoaderViewModel"));
        // A second manager for the same owner finds the stored view model rather than making a new
        // one.
        assertSame(manager.receiver, PigeonCameraHandler.forViewModelOwner(owner).receiver);
        // The owner is printed by simple class name and its identity hash in hex.
        assertEquals("LoaderManager{" + hex(manager) + " in Owner{" + hex(owner) + "}}", manager.toString());
    }

    @Test
    public void dumpLoadersPrintsEachLoaderOrNothing() {
        // With no loaders the dump prints nothing, not even the header.
        assertEquals("", dump());

        LoaderInfo first = new LoaderInfo();
        first.id = 3;
        first.args = "args";
        first.loader = new Loader();
        first.loader.id = 3;
        first.loader.started = true;
        first.observer = new LoaderObserver();
        first.observer.deliveredData = true;
        first.activeCount = 1;
        first.setValue("data");
        LoaderInfo second = new LoaderInfo();
        second.loader = new Loader();
        second.loader.abandoned = true;
        second.loader.task = "task";
        LoaderViewModel model = (LoaderViewModel) manager.receiver;
        // size, keys and values are set directly, so entry i pairs keys[i] with values[i].
        model.loaders.size = 2;
        model.loaders.keys = new int[] {3, 8};
        model.loaders.values = new Object[] {first, second};

        // Each header uses the table key, so the second loader prints as #8 while its own mId
        // stays 0; it has no observer, so no mCallbacks lines appear for it.
        String expected = "Loaders:\n"
                + "  #3: " + first + "\n"
                + "    mId=3 mArgs=args\n"
                + "    mLoader=" + first.loader + "\n"
                + "      mId=3 mListener=null\n"
                + "      mStarted=true mContentChanged=false mProcessingChange=false\n"
                + "    mCallbacks=" + first.observer + "\n"
                + "      mDeliveredData=true\n"
                + "    mData=String{" + hex("data") + "}\n"
                + "    mStarted=true\n"
                + "  #8: " + second + "\n"
                + "    mId=0 mArgs=null\n"
                + "    mLoader=" + second.loader + "\n"
                + "      mId=0 mListener=null\n"
                + "      mAbandoned=true mReset=false\n"
                + "      mTask=task waiting=false\n"
                + "    mData=null}\n"
                + "    mStarted=false\n";
        assertEquals(expected, dump());
    }

    private String dump() {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        manager.dumpLoaders("", writer);
        writer.flush();
        // Line endings are normalised so the expected string holds on every platform.
        return out.toString().replace(System.lineSeparator(), "\n");
    }

    private static String hex(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
