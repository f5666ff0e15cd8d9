// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): told the page shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
