// Stand-in for SmartRefreshLayout 1.0's MaterialHeader: a plain spinner, without the wave.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        super(context);
    }

    /**
     * Ignores show, whereas the library's MaterialHeader draws a wave under the spinner when it is
     * true.
     */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}
