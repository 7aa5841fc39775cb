/*
 * Stand-in for the Android support library's FragmentManager: attaches a fragment's view into a
 * container, running its lifecycle up to its activity's state, and detaches it again, its child
 * fragments first.
 */
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Every step runs inside this call; the library adds fragments only through a
     * FragmentTransaction, whose commit runs later unless commitNow is used.
     */
    public void attach(ViewGroup container, Fragment fragment) {
        fragments.add(fragment);
        fragment.host = activity;
        fragment.onAttach(activity);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        container.addView(fragment.view);
        fragment.moveTo(activity.state);
    }

    public void detach(Fragment fragment) {
        fragments.remove(fragment);
        fragment.moveTo(0);
        if (fragment.childManager != null) {
            fragment.childManager.detachAll();
        }
        fragment.onDestroyView();
        ViewGroup parent = (ViewGroup) fragment.view.getParent();
        if (parent != null) {
            parent.removeView(fragment.view);
        }
        fragment.view = null;
    }

    void detachAll() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            detach(fragment);
        }
    }

    void moveAll(int state) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(state);
        }
    }
}
