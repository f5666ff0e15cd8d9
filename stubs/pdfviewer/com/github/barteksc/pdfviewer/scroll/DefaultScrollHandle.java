// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): the scroll handle; the stand-in's page list scrolls by itself.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
