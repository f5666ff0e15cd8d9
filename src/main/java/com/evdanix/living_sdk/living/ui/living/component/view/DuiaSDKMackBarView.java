/*
 * Shows a microphone bar by inflating a layout, binding its wave container, mic icon, wave image
 * and chronometer, and starting the chronometer right away. setWaveAnim drives the wave image from
 * a volume value. A click on the mic icon is passed, with that icon, to the listener given to
 * setDuiaSDKMackBarInterface, which must be set before the first click.
 */
package com.evdanix.living_sdk.living.ui.living.component.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DuiaSDKMackBarView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout living_wave;
    private ImageView ic_mic;
    private ImageView iv_wave;
    private Chronometer tv_mic_time;

    public DuiaSDKMackBarView(Context context) {
        this(context, null, 0);
    }

    public DuiaSDKMackBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuiaSDKMackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors end here, so the layout is inflated and the child views are bound
        // whether the view is built in code or from XML.
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_audiowave, this);
        living_wave = (LinearLayout) findViewById(R.id.living_wave);
        ic_mic = (ImageView) findViewById(R.id.ic_mic);
        iv_wave = (ImageView) findViewById(R.id.iv_wave);
        tv_mic_time = (Chronometer) findViewById(R.id.tv_mic_time);
        // The view handles the click itself so that onClick can pass it on to the external
        // listener.
        ic_mic.setOnClickListener(this);
        setStartCount();
    }

    public void setStartCount() {
        living_wave.setVisibility(VISIBLE);
        // Setting the base to the current elapsed realtime makes the display restart from zero
        // each time this runs, including the first run from the constructor.
        tv_mic_time.setBase(SystemClock.elapsedRealtime());
        // 设置自定义显示方式
        tv_mic_time.setFormat("%s");
        tv_mic_time.start();
    }

    public void setWaveAnim(int volume) {
        // The animated background is set anew on every call and is cast below as an
        // AnimationDrawable, so that resource must be a frame animation.
        iv_wave.setBackgroundResource(R.drawable.living_waving);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_wave.getBackground();
        // Any positive volume plays the wave, while zero or a negative value stops it and swaps in
        // living_volume_0.
        if (volume > 0) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            iv_wave.setBackgroundResource(R.drawable.living_volume_0);
        }
    }

    //外部点击回调接口
    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for the click-tracing library, so the
        // forwarding must stay between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.ic_mic) {
            mackBarInterface.btnMackBar(ic_mic);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //接口 transferring data outside
    public interface DuiaSDKMackBarInterface {
        void btnMackBar(View view);
    }

    public DuiaSDKMackBarInterface mackBarInterface;

    public void setDuiaSDKMackBarInterface(DuiaSDKMackBarInterface stopLookPlayInterface) {
        this.mackBarInterface = stopLookPlayInterface;
    }

    public ImageView getIv_wave() {
        return iv_wave;
    }

    /**
     * Replacing the reference makes later setWaveAnim calls act on the given view instead of the
     * inflated one.
     */
    public void setIv_wave(ImageView iv_wave) {
        this.iv_wave = iv_wave;
    }

    public Chronometer getTv_mic_time() {
        return tv_mic_time;
    }

    public void visibleLiving_wave() {
        this.living_wave.setVisibility(VISIBLE);
    }

    public void goneLiving_wave() {
        this.living_wave.setVisibility(GONE);
    }



}
