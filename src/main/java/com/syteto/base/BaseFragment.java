/*
 * Gives every fragment its own Handler bound to the main looper, created along with the fragment
 * instance.
 */
package com.syteto.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * The fragments' base: handler runs their posted work on the main thread.
 */
public class BaseFragment extends Fragment {

    protected Handler handler = new Handler(Looper.getMainLooper());
}
