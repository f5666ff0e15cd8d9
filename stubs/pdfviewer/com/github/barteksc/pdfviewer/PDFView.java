// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): shows a PDF file's pages one
// under the other, each drawn at the view's width by the framework's PdfRenderer (where the host can't draw them,
// the pages it could), and tells the listeners the page count, the first drawing and the page scrolled to.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Configurator collects the file, start page and listeners, and load posts render, which draws
 * every page as a full-width bitmap on the UI thread and stacks them in a scroll view; the library
 * instead decodes in the background and draws only the parts in view.
 */
public class PDFView extends RelativeLayout {
    private final ScrollView scroll;
    private final LinearLayout pages;
    private int pageCount;
    private int currentPage;
    private Configurator config;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.view.View v, int x, int y, int oldX, int oldY) {
                pageShown(pageAt(y));
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The bytes are written to a cache file that the renderer opens. */
    public Configurator fromBytes(byte[] bytes) {
        try {
            File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return new Configurator(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Scrolls to the page. */
    public void fitToWidth(final int page) {
        // This only scrolls, as every page is already drawn at the view's width; the library also
        // zooms the page to fit the width.
        post(new Runnable() {
            @Override
            public void run() {
                if (page >= 0 && page < pages.getChildCount()) {
                    scroll.scrollTo(0, pages.getChildAt(page).getTop());
                    pageShown(page);
                }
            }
        });
    }

    public void jumpTo(int page) {
        fitToWidth(page);
    }

    public void recycle() {
        pages.removeAllViews();
        pageCount = 0;
    }

    private int pageAt(int y) {
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            if (pages.getChildAt(i).getTop() <= y) {
                return i;
            }
        }
        return 0;
    }

    private void pageShown(int page) {
        if (page == currentPage || config == null) {
            return;
        }
        currentPage = page;
        if (config.pageChange != null) {
            config.pageChange.onPageChanged(page, pageCount);
        }
    }

    private void open(final Configurator c) {
        config = c;
        recycle();
        post(new Runnable() {
            @Override
            public void run() {
                render(c);
            }
        });
    }

    private void render(Configurator c) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(getContext());
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    pages.addView(view, new LinearLayout.LayoutParams(width, height));
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // a host without the renderer's native part (Robolectric: no FileDescriptor.getOwnerId$) keeps the pages drawn
            pageCount = pages.getChildCount();
        }
        if (c.load != null) {
            c.load.loadComplete(pageCount);
        }
        if (c.render != null) {
            c.render.onInitiallyRendered(pageCount, width, pages.getChildCount() > 0 ? pages.getChildAt(0).getLayoutParams().height : 0);
        }
        currentPage = -1;
        fitToWidth(Math.min(Math.max(c.defaultPage, 0), Math.max(pageCount - 1, 0)));
    }

    public class Configurator {
        final File file;
        int defaultPage;
        OnLoadCompleteListener load;
        OnPageChangeListener pageChange;
        OnRenderListener render;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * This setter, like showMinimap, enableAnnotationRendering and scrollHandle, ignores its
         * argument; in the library these switch swiping, the minimap, annotation drawing and the
         * scroll handle.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            load = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChange = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            render = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public void load() {
            open(this);
        }
    }
}
