/*
 * Creates one shared instance on the first getInstance call, checking for null again inside a lock
 * on the TextDownTaskManager class object.
 */
package download;

import com.evdanix.textdown.utils.TextDownTaskManager;

public class DownloadManagerSingleton {
    private static DownloadManagerSingleton instance;

    public static DownloadManagerSingleton getInstance(){
        if(instance == null){
            synchronized (TextDownTaskManager.class) {
                if(instance == null)
                    instance= new DownloadManagerSingleton();
            }
        }
        return instance;
    }
}
