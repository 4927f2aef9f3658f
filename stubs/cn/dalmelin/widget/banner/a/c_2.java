// Stand-in for the banner library's page-click callback (cn.dalmelin.widget.banner.a.c_2).
package cn.dalmelin.widget.banner.a;

import android.view.View;

public interface c_2<V extends View, T> {
    void onClickBanner(V view, T item, int pos);
}
