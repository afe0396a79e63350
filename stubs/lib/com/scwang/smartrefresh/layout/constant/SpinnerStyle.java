// Stand-in for SmartRefreshLayout 1.0's SpinnerStyle: the one style that the app names.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Scale; the library's enum has more styles, Translate among them.
     */
    Scale
}
