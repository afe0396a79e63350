// Stand-in for SmartRefreshLayout 1.0's ClassicsFooter: a plain spinner.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends ProgressBar {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /**
     * Ignores style; the library's footer moves or stretches according to it.
     */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
