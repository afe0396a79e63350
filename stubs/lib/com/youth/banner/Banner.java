// Stand-in for com.youth.banner.Banner (no registry here serves it): a plain view, since the app
// only looks it up.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bare View that shows nothing, unlike the library's Banner, a FrameLayout that pages images.
 */
public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
