// Stand-in for the banner library's create-view callback (cn.dalmelin.widget.banner.a.b_2).
package cn.dalmelin.widget.banner.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface b_2 {
    View createView(Context context, ViewGroup parent, int type);
}
