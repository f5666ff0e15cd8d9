// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): told when the pages are first drawn (either form of the callback).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    default void onInitiallyRendered(int nbPages) {
    }

    default void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
        onInitiallyRendered(nbPages);
    }
}
