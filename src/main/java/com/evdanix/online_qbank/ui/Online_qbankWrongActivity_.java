package com.evdanix.online_qbank.ui;

/**
 * The AndroidAnnotations subclass of Online_qbankWrongActivity (@EActivity; no processor runs in this
 * build): once the layout is set it binds the @ViewById views, gives the @Click views their listeners
 * and runs the @AfterViews setup.
 */
public final class Online_qbankWrongActivity_ extends Online_qbankWrongActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BarClickListener.bind(this);
    }
}
