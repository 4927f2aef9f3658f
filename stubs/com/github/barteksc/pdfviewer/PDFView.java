// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer): shows a PDF a page at a time, rendered by the platform's PdfRenderer; a fling turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.b.a_2;
import com.github.barteksc.pdfviewer.b.c_2;
import com.github.barteksc.pdfviewer.b.d_2;

import java.io.IOException;

public class PDFView extends View {
    private PdfRenderer renderer;
    private Configurator config;
    private Bitmap page;
    private int current;
    private final GestureDetector flings = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            float v = config.horizontal ? vx : vy;
            if (config.swipe && renderer != null && v != 0) {
                jumpTo(current + (v < 0 ? 1 : -1));
            }
            return true;
        }
    });

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Shows the page at this index if the document has it. */
    private void jumpTo(int index) {
        if (index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        current = index;
        PdfRenderer.Page p = renderer.openPage(index);
        page = Bitmap.createBitmap(p.getWidth() * 2, p.getHeight() * 2, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        p.render(page, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        p.close();
        invalidate();
        if (config.pageChange != null) {
            config.pageChange.onPageChanged(index, renderer.getPageCount());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page != null) {
            // Only the current page is drawn, scaled to the view's width from the top edge, and a
            // fling jumps a whole page; AndroidPdfViewer instead lays pages out in one scrolling,
            // zoomable strip.
            int height = getWidth() * page.getHeight() / page.getWidth();
            canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(), height), null);
            if (config.draw != null) {
                config.draw.onLayerDrawn(canvas, getWidth(), height, current);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return flings.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        super.onDetachedFromWindow();
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private boolean swipe = true, horizontal;
        private a_2 draw;
        private c_2 pageChange;
        private d_2 load;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        /** defaultPage. */
        public Configurator a(int page) {
            defaultPage = page;
            return this;
        }

        /** enableSwipe. */
        public Configurator a(boolean swipe) {
            this.swipe = swipe;
            return this;
        }

        /** swipeHorizontal: pages turn with a sideways fling instead of an up or down one. */
        public Configurator b(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        /** onDraw. */
        public Configurator a(a_2 listener) {
            draw = listener;
            return this;
        }

        /** onPageChange. */
        public Configurator a(c_2 listener) {
            pageChange = listener;
            return this;
        }

        /** onLoad. */
        public Configurator a(d_2 listener) {
            load = listener;
            return this;
        }

        /** Opens the document and shows the default page. */
        public void load() {
            config = this;
            try {
                // The document opens and the default page renders on the calling thread before
                // load() returns, while AndroidPdfViewer decodes in the background and calls the
                // load listener later; a failure here is only logged, with no error callback.
                renderer = new PdfRenderer(getContext().getContentResolver().openFileDescriptor(uri, "r"));
            } catch (IOException e) {
                Log.e("PDFView", "cannot open " + uri, e);
                return;
            }
            jumpTo(defaultPage);
            if (load != null) {
                load.loadComplete(renderer.getPageCount());
            }
        }
    }
}
