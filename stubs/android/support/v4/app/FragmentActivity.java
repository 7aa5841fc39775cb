/*
 * Stand-in for the Android support library's FragmentActivity: it holds a fragment manager, and
 * its start, resume, pause, stop and destroy reach the attached fragments.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    int state;
    private FragmentManager manager;

    public FragmentManager getSupportFragmentManager() {
        if (manager == null) {
            manager = new FragmentManager(this);
        }
        return manager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        move(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        move(2);
    }

    @Override
    protected void onPause() {
        move(1);
        super.onPause();
    }

    @Override
    protected void onStop() {
        move(0);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (manager != null) {
            manager.detachAll();
        }
        super.onDestroy();
    }

    private void move(int target) {
        state = target;
        if (manager != null) {
            manager.moveAll(target);
        }
    }
}
