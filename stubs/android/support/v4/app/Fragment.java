/*
 * Stand-in for the Android support library's Fragment, under the obfuscated names the app calls.
 * The manager p drives each lifecycle step through its obfuscated name, whose default runs the
 * real name, so a subclass may override either one.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    View view;
    int state;
    private Bundle arguments;
    p childManager;
    private boolean userVisibleHint = true;

    public void g(Bundle args) {
        setArguments(args);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity j() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context E_() {
        return host;
    }

    public View getView() {
        return view;
    }

    /** The child fragment manager. */
    public p m() {
        if (childManager == null) {
            childManager = new p(host);
        }
        return childManager;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void a(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
    }

    public void b(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void b() {
        onStart();
    }

    public void onStart() {
    }

    public void G_() {
        onResume();
    }

    public void onResume() {
    }

    public void s() {
        onPause();
    }

    public void onPause() {
    }

    public void B_() {
        onStop();
    }

    public void onStop() {
    }

    public void f() {
        onDestroyView();
    }

    public void onDestroyView() {
    }

    /** Steps the fragment and its children to a state: 0 created, 1 started, 2 resumed. */
    void moveTo(int target) {
        if (state < 1 && target >= 1) b();
        if (state < 2 && target >= 2) G_();
        if (state > 1 && target < 2) s();
        if (state > 0 && target < 1) B_();
        state = target;
        if (childManager != null) {
            childManager.moveAll(target);
        }
    }
}
