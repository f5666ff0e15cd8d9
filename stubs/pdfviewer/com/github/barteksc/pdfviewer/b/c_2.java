// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): the shrunk OnLoadCompleteListener of the older API (b.c_2).
package com.github.barteksc.pdfviewer.b;

public interface c_2 {
    void a(int nbPages);
}
