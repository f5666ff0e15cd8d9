package callback;

/**
 * Description：下载文件的回调
 */
public interface ProgressCallback<T> {

    /**
     * 下载成功
     */
    void onSuccess(int code, String message,int flag,T entity,String savePath);


    /**
     * 下载进度
     */
    void onProgress(int progress,int flag,String msg);
}
