// Stand-in for the banner library's bind-view callback (cn.dalmelin.widget.banner.a.a_2).
package cn.dalmelin.widget.banner.a;

import android.view.View;

public interface a_2<V extends View, T> {
    void bindView(V view, T item, int pos);
}
