/*
 * Fetches chapter entities through QbankServiceProvider.qbankService for a caller-built parameter
 * map and delivers the wrapped list to the caller's observer.
 */
package chapter

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class ChapterLoader {

    /**
     * No Disposable is kept here, so cancelling is left to the observer through the one it
     * receives in onSubscribe.
     */
    fun loadChapters(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<TestChapterEntity>>>) {
        QbankServiceProvider.qbankService
                .getChapters(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
