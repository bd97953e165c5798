// Stand-in for the support library's FragmentManager. It attaches fragments to a host activity,
// puts their views into a container and moves them, and their own child fragments, through the
// lifecycle of the activity or parent fragment.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    static final int NONE = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private final Activity host;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = CREATED;

    public FragmentManager(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
        if (parent != null) {
            state = parent.state;
        }
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    /** Attaches the fragment, adds its view to the container and brings it up to this manager's state. */
    public void add(ViewGroup container, Fragment fragment) {
        fragments.add(fragment);
        fragment.host = host;
        fragment.container = container;
        fragment.onAttach(host);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
        fragment.state = CREATED;
        fragment.onActivityCreated(null);
        moveTo(fragment, state);
    }

    /** Takes the fragment down, removes its view and detaches it. */
    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            moveTo(fragment, NONE);
        }
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : getFragments()) {
            moveTo(fragment, newState);
        }
    }

    public void dispatchStart() {
        dispatch(STARTED);
    }

    public void dispatchResume() {
        dispatch(RESUMED);
    }

    public void dispatchPause() {
        dispatch(STARTED);
    }

    public void dispatchStop() {
        dispatch(CREATED);
    }

    public void dispatchDestroy() {
        dispatch(NONE);
        fragments.clear();
    }

    private static void moveTo(Fragment f, int target) {
        while (f.state < target) {
            f.state++;
            if (f.state == STARTED) {
                f.onStart();
            } else if (f.state == RESUMED) {
                f.onResume();
            }
            follow(f);
        }
        while (f.state > target) {
            f.state--;
            if (f.state == STARTED) {
                f.onPause();
            } else if (f.state == CREATED) {
                f.onStop();
            }
            follow(f);
            // Reaching NONE runs onDestroyView and onDestroy and then clears the host, with no
            // onDetach, which the support library calls after onDestroy.
            if (f.state == NONE) {
                f.onDestroyView();
                if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.view.getParent()).removeView(f.view);
                }
                f.view = null;
                f.onDestroy();
                f.host = null;
            }
        }
    }

    /** A fragment's child manager follows the fragment's state. */
    private static void follow(Fragment f) {
        FragmentManager children = f.childManagerOrNull();
        if (children != null) {
            children.dispatch(f.state);
        }
    }
}
