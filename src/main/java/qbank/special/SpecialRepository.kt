package qbank.special

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.net.QbankServiceProvider

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpecialRepository {
    /**
     * Runs the request on the b_2.d() scheduler and delivers the result to the observer on the
     * main thread.
     */
    fun loadSpecialList(jsonMap: HashMap<String, Any>, observer: i0_2<BaseModle<ArrayList<SpecialListEntity>>>) {
        QbankServiceProvider.getQbankService()
            .getSpecialList(jsonMap)
            .subscribeOn(b_2.d())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Same threading as loadSpecialList, so the observer can update views directly.
     */
    fun submitJson(jsonMap: HashMap<String, Any>, observer: i0_2<BaseModle<String>>) {
        QbankServiceProvider.getQbankService()
            .submitSpecialJson(jsonMap)
            .subscribeOn(b_2.d())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
