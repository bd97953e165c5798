// Stand-in for the support library's Fragment, under the short name the pages call (m).
// A plain class that p (the fragment manager stand-in) drives through its lifecycle; each plain
// name calls its short one, so a page may override either.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {

    Activity host;
    View view;
    ViewGroup container;
    int state;
    private Bundle arguments;
    private p childManager;
    private boolean userVisibleHint = true;

    public void g(Bundle args) {
        arguments = args;
    }

    public void setArguments(Bundle args) {
        g(args);
    }

    public Bundle h() {
        return arguments;
    }

    public Bundle getArguments() {
        return h();
    }

    public Activity j() {
        return host;
    }

    public Activity getActivity() {
        return j();
    }

    public Context E_() {
        return host;
    }

    public Context getContext() {
        return E_();
    }

    public Resources getResources() {
        return host.getResources();
    }

    /** The manager of this fragment's own child fragments. */
    public p m() {
        if (childManager == null) {
            childManager = new p(host, this);
        }
        return childManager;
    }

    p childManagerOrNull() {
        return childManager;
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        return host != null;
    }

    public boolean isResumed() {
        return state == p.RESUMED;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void onAttach(Context context) {
        a(context);
    }

    public void a(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated: the view exists and is in its container. */
    public void b(Bundle savedInstanceState) {
    }

    public void onStart() {
        b();
    }

    public void b() {
    }

    public void onResume() {
        G_();
    }

    public void G_() {
    }

    public void onPause() {
        s();
    }

    public void s() {
    }

    public void onStop() {
        B_();
    }

    public void B_() {
    }

    public void onDestroyView() {
        f();
    }

    public void f() {
    }

    public void onDestroy() {
    }
}
