// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (com.github.barteksc.pdfviewer.b.d_2): called once the document is open.
package com.github.barteksc.pdfviewer.b;

public interface d_2 {
    void loadComplete(int nbPages);
}
