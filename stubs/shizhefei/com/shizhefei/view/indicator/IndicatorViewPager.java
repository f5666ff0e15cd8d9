// Stand-in for ViewPagerIndicator (com.shizhefei, not served): joins an Indicator to a ViewPager (androidx or
// support): one adapter gives both the tabs and the pages, a tab selected turns the page, a page turned
// selects its tab and tells the page-change listener.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    protected final Indicator indicator;
    private final androidx.viewpager.widget.ViewPager pager;
    private final android.support.v4.view.ViewPager supportPager;
    private IndicatorPagerAdapter adapter;
    private OnIndicatorPageChangeListener listener;
    private int current;

    public IndicatorViewPager(Indicator indicator, androidx.viewpager.widget.ViewPager viewPager) {
        this.indicator = indicator;
        this.pager = viewPager;
        this.supportPager = null;
        // Only onPageSelected is forwarded here and in the support constructor below, whereas the
        // library's IndicatorViewPager also passes onPageScrolled to the indicator so the tabs
        // follow a swipe; in this stub they never do.
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
        link();
    }

    public IndicatorViewPager(Indicator indicator, android.support.v4.view.ViewPager viewPager) {
        this.indicator = indicator;
        this.pager = null;
        this.supportPager = viewPager;
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
        link();
    }

    private void link() {
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (select != getCurrentItem()) {
                    setPagerItem(select, true);
                }
            }
        });
    }

    private void pageSelected(int position) {
        int before = current;
        current = position;
        indicator.setCurrentItem(position, true);
        pageChanged(before, position);
    }

    /** Tells the listener that the page went from before to now. */
    protected void pageChanged(int before, int now) {
        if (listener != null) {
            listener.onIndicatorPageChange(before, now);
        }
    }

    private void setPagerItem(int item, boolean anim) {
        if (pager != null) {
            pager.setCurrentItem(item, anim);
        } else {
            supportPager.setCurrentItem(item, anim);
        }
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        if (pager != null) {
            pager.setAdapter(adapter.androidxPagerAdapter());
        } else {
            supportPager.setAdapter(adapter.supportPagerAdapter());
        }
        indicator.setAdapter(adapter.getIndicatorAdapter());
        current = getCurrentItem();
        indicator.setCurrentItem(current, false);
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item, boolean anim) {
        setPagerItem(item, anim);
        indicator.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return pager != null ? pager.getCurrentItem() : supportPager.getCurrentItem();
    }

    public int getPreSelectItem() {
        return indicator instanceof FixedIndicatorView ? ((FixedIndicatorView) indicator).getPreSelectItem() : -1;
    }

    public void setPageOffscreenLimit(int limit) {
        if (pager != null) {
            pager.setOffscreenPageLimit(limit);
        } else {
            supportPager.setOffscreenPageLimit(limit);
        }
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    public void setIndicatorScrollBar(com.shizhefei.view.indicator.slidebar.ScrollBar scrollBar) {
        indicator.setScrollBar(scrollBar);
    }

    public Indicator getIndicatorView() {
        return indicator;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** What an adapter for both the tabs and the pages gives. */
    public abstract static class IndicatorPagerAdapter {
        private final Indicator.IndicatorAdapter tabs = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return tabs;
        }

        abstract androidx.viewpager.widget.PagerAdapter androidxPagerAdapter();

        abstract android.support.v4.view.PagerAdapter supportPagerAdapter();

        public void notifyDataSetChanged() {
            tabs.notifyDataSetChanged();
        }
    }

    /** Tabs from getViewForTab, pages from getFragmentForPage (androidx or support fragments, by the manager given). */
    public abstract static class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {
        private final androidx.fragment.app.FragmentPagerAdapter pages;
        private final android.support.v4.app.FragmentPagerAdapter supportPages;
        private Object currentFragment;

        public IndicatorFragmentPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            supportPages = null;
            pages = new androidx.fragment.app.FragmentPagerAdapter(fragmentManager) {
                @Override
                public androidx.fragment.app.Fragment getItem(int position) {
                    return (androidx.fragment.app.Fragment) getFragmentForPage(position);
                }

                @Override
                public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    currentFragment = object;
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public IndicatorFragmentPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            pages = null;
            supportPages = new android.support.v4.app.FragmentPagerAdapter(fragmentManager) {
                @Override
                public android.support.v4.app.Fragment getItem(int position) {
                    return (android.support.v4.app.Fragment) getFragmentForPage(position);
                }

                @Override
                public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    currentFragment = object;
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        /** Where a page stands after notifyDataSetChanged (the pager's POSITION_ values); unchanged unless overridden. */
        public int getItemPosition(Object object) {
            return androidx.viewpager.widget.PagerAdapter.POSITION_UNCHANGED;
        }

        /** The page's fragment: an androidx or a support Fragment, as the manager given. */
        public abstract Object getFragmentForPage(int position);

        /** The fragment of the page shown now (the pager's primary item); null before one is shown. */
        public Object getCurrentFragment() {
            return currentFragment;
        }

        @Override
        androidx.viewpager.widget.PagerAdapter androidxPagerAdapter() {
            if (pages == null) {
                throw new IllegalStateException("support fragments need a support ViewPager");
            }
            return pages;
        }

        @Override
        android.support.v4.view.PagerAdapter supportPagerAdapter() {
            if (supportPages == null) {
                throw new IllegalStateException("androidx fragments need an androidx ViewPager");
            }
            return supportPages;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (pages != null) {
                pages.notifyDataSetChanged();
            } else {
                supportPages.notifyDataSetChanged();
            }
        }
    }
}
