/*
 * Links a detection view to a model and a camera. attachView wraps the view in a dynamic proxy and
 * builds the model from the subclass's second generic type argument. initCameraHelper then creates
 * the camera holder and two one-slot queues, which startCamera, adjustExposure and stopCamera use.
 * initCameraHelper needs attachView first, and after detachView, calls through the proxy return
 * null instead of reaching the activity.
 */
package com.megvii.lv5.sdk.base;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import camera.CameraHolder;

public class DetectBasePresenter<V extends DetectBaseView, M extends DetectBaseModel> {

    private static final String TAG = "DetectBasePresenter";
    public static final int NO_ACTION = -1;
    public static final int ERROR_TIMEOUT = 3002;
    public static final int ERROR_CAMERA = 3003;


    public static final int ACTION_NONE = 0;

    // 循环帧资源
    public BlockingQueue<byte[]> frameQueue;
    /**
     * Both queues are created with capacity 1 in initCameraHelper, so each holds at most one item;
     * both are null before then.
     */
    public BlockingQueue<byte[]> resultQueue;

    public CameraHolder cameraHelper;

    public byte[] lastFrame = null;

    private V view;
    private M model;

    // 曝光控制用
    private long frameCounter = 0;

    public static DetectBaseView viewOf(DetectBasePresenter presenter) {
        return presenter.view;
    }

    public boolean attachView (V view) {

        // The handler closes over the real view passed in, while its null check reads this
        // presenter's field, so only detachView stops the forwarding.
        this.view = (V) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                view.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
                        if (DetectBasePresenter.viewOf(DetectBasePresenter.this) == null)
                            return null;
                        return method.invoke(view, args);
                    }
                }
        );

        // Reads the subclass's declared type arguments (for example, class X extends
        // DetectBasePresenter<V1, M1> yields M1 at index 1) and creates that class with its
        // no-argument constructor. Without concrete arguments on the direct superclass, the casts
        // fail, are caught, and false is returned, though the view proxy is already set.
        Type genericSuperType = getClass().getGenericSuperclass();
        Type[] typeArguments = ((ParameterizedType) Objects.requireNonNull(genericSuperType))
                .getActualTypeArguments();
        try {
            model = (M) ((Class) typeArguments[1]).newInstance();
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {

        } return false;
    }

    /**
     * When noFaceMiss is true, actionIndex 7 steps exposure down toward the minimum and 6 steps it
     * up toward the maximum, applying a step only on every fifth qualifying call. Example with
     * current 2, min 0 and index 7: call 1 sets 1, calls 2 to 5 set nothing yet return true, and
     * call 6 sets 0. The next call finds current equal to min, resets the counter and returns
     * false.
     */
    public boolean adjustExposure (int actionIndex, boolean noFaceMiss) {
        boolean adjusted = false;
        if (cameraHelper != null && noFaceMiss) {
            try {

                int[] exposure = cameraHelper.controller.getExposureValues(); // 当前曝光值
                int currentExposure = exposure[0];
                int maxExposure = exposure[1];
                int minExposure = exposure[2];

                if (actionIndex == 7) {
                    // 当前值大于最小值时，曝光 - 1
                    if (currentExposure > minExposure) {
                        if (frameCounter++ % 5 == 0) cameraHelper.controller.setExposure(currentExposure-1);
                        adjusted = true;
                    } else {
                        frameCounter = 0;
                    }
                } else if (actionIndex == 6) {
                    // 当前值低于最大值时，曝光 + 1
                    if (currentExposure < maxExposure) {
                        if (frameCounter++ % 5 == 0) cameraHelper.controller.setExposure(currentExposure+1);
                        adjusted = true;
                    } else {
                        frameCounter = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adjusted;
    }
    //停止camera
    public void stopCamera() {
        try {
            cameraHelper.controller.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//detach
    public void detachView() {
        // The camera is not released here; stopCamera is a separate call.
        this.view = null;
        this.model = null;
    }

    public int getPreviewWidth() {
        return cameraHelper != null ? cameraHelper.previewWidth : 0;
    }

    public int getPreviewHeight() {
        return cameraHelper != null ? cameraHelper.previewHeight : 0;
    }
//获取model
    public M getModel() {
        return model;
    }
//getview
    public V getView() {
        return view;
    }
//初始化cameraHelper
    public void initCameraHelper() {
        cameraHelper = new CameraHolder(view.getActivity());
        frameQueue = new LinkedBlockingDeque<>(1);
        resultQueue = new LinkedBlockingDeque<>(1);
    }
//start Camera
    public boolean startCamera() {
        try {
            // Any exception, including a null holder before initCameraHelper or a cleared context
            // reference, makes this return false.
            CameraHolder holder = cameraHelper;
            boolean useLargePreviews = holder.isFrontCamera();
            holder.controller.open(!useLargePreviews, holder.contextRef.get().getApplicationContext(), holder.cameraId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } return false;
    }
}
