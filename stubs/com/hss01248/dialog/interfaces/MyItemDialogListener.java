// Stand-in for DialogUtil's MyItemDialogListener (com.hss01248.dialog.interfaces), the same listener as com.hss01248.dialog.d.q.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener extends com.hss01248.dialog.d.q {
}
