// Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc.pdfviewer.b.c_2): called when another page is shown.
package com.github.barteksc.pdfviewer.b;

public interface c_2 {
    void onPageChanged(int page, int pageCount);
}
