// Stand-in for AndroidPdfViewer's OnDrawListener (com.github.barteksc.pdfviewer.b.a_2): called after a page is drawn.
package com.github.barteksc.pdfviewer.b;

import android.graphics.Canvas;

public interface a_2 {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
