// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): the shrunk OnPageChangeListener of the older API (b.d_2).
package com.github.barteksc.pdfviewer.b;

public interface d_2 {
    void a(int page, int pageCount);
}
