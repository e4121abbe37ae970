// Stand-in for tbruyelle's RxPermissions (RxJava 2 flavour), which no reachable registry serves.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Runtime permission requests as an Observable of "all granted". */
public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits true at once when all are granted; otherwise asks Android and emits the answer. Then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean granted = allGranted(permissions);
                // Below Android 6 this emits allGranted's result, where RxPermissions emits true;
                // with no permissions it emits true, where RxPermissions throws
                // IllegalArgumentException.
                if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                    return;
                }
                // Each subscription adds and later removes its own fragment, unlike RxPermissions,
                // which reuses one fragment found by its tag.
                RequestFragment fragment = new RequestFragment();
                fragment.mEmitter = emitter;
                fragment.mPermissions = permissions;
                mActivity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that asks for the permissions and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        ObservableEmitter<Boolean> mEmitter;
        String[] mPermissions;

        @Override
        public void onStart() {
            super.onStart();
            if (mEmitter == null) {
                remove();
            } else if (mPermissions != null) {
                requestPermissions(mPermissions, REQUEST_CODE);
                mPermissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mEmitter == null) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            mEmitter.onNext(granted);
            mEmitter.onComplete();
            mEmitter = null;
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
