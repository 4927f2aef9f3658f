// Stand-in for CurtainView (org.aicaprio.curtainview): a panel that slides shut towards an edge, leaving a fixed strip of itself in view, and slides open again.
package org.aicaprio.curtainview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CurtainView extends FrameLayout {
    private b_2.b_3 gravity = b_2.b_3.TOP;
    private b_2.c_2 status = b_2.c_2.OPENED;
    private int fixed;
    private boolean moving;

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the edge it closes towards and how many pixels of it stay in view when closed. */
    public void a(b_2.b_3 gravity, int fixed) {
        this.gravity = gravity;
        this.fixed = fixed;
        setCurtainStatus(status);
    }

    /** Opens or closes it at once. */
    public void setCurtainStatus(b_2.c_2 status) {
        this.status = status;
        animate().cancel();
        moving = false;
        setTranslationY(offset());
    }

    /** Whether it is sliding now. */
    public boolean c() {
        return moving;
    }

    /** Slides it open when closed and shut when open. */
    public void a() {
        status = status == b_2.c_2.OPENED ? b_2.c_2.CLOSED : b_2.c_2.OPENED;
        moving = true;
        animate().translationY(offset()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                moving = false;
            }
        });
    }

    private float offset() {
        int hidden = status == b_2.c_2.CLOSED ? Math.max(0, getHeight() - fixed) : 0;
        return gravity == b_2.b_3.BOTTOM ? hidden : -hidden;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!moving) {
            setTranslationY(offset());
        }
    }
}
