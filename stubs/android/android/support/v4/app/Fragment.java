// Stand-in for the support library's Fragment: a plain class that FragmentManager (the fragment
// manager stand-in) drives through its lifecycle.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    Activity host;
    View view;
    ViewGroup container;
    int state;
    private Bundle arguments;
    private FragmentManager childManager;
    private boolean userVisibleHint = true;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /**
     * When the fragment is not attached, host is null and this fails with a NullPointerException,
     * unlike the support library, which throws IllegalStateException.
     */
    public Resources getResources() {
        return host.getResources();
    }

    /** The manager of this fragment's own child fragments. */
    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(host, this);
        }
        return childManager;
    }

    FragmentManager childManagerOrNull() {
        return childManager;
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        return host != null;
    }

    public boolean isResumed() {
        return state == FragmentManager.RESUMED;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view exists and is in its container. */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
