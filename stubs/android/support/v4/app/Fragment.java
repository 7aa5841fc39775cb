/*
 * Stand-in for the Android support library's Fragment: its FragmentManager drives each lifecycle
 * step.
 */
package android.support.v4.app;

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
    FragmentManager childManager;
    private boolean userVisibleHint = true;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public View getView() {
        return view;
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(host);
        }
        return childManager;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    /**
     * These callbacks are empty, and nothing checks that overrides call super; the library throws
     * SuperNotCalledException when an override does not.
     */
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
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

    /** Steps the fragment and its children to a state: 0 created, 1 started, 2 resumed. */
    void moveTo(int target) {
        if (state < 1 && target >= 1) onStart();
        if (state < 2 && target >= 2) onResume();
        if (state > 1 && target < 2) onPause();
        if (state > 0 && target < 1) onStop();
        state = target;
        if (childManager != null) {
            childManager.moveAll(target);
        }
    }
}
