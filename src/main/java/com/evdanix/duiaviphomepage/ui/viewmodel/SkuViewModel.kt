/*
 * Loads the SKU groups, adds an "all" group in front that collects every group's children, marks
 * which group and child are selected, and publishes both the list and the selected indexes. The
 * indexes travel on selectedJson as a JSON string with groupIndex and childIndex. buildSkuList
 * sets the first selection by ids, and selectSku later changes it by positions in that same
 * published list.
 */
package com.evdanix.duiaviphomepage.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdanix.duiaviphomepage.bean.SkuEntity
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import org.json.JSONObject

class SkuViewModel : ViewModel() {
    var model = VipHomeModel()

    var skuList = MutableLiveData<List<SkuEntity>>()
    var selectedJson = MutableLiveData<String>()

    /**
     * level picks the group by id and skuId picks the child by skuId. A null list makes the !!
     * below throw, and failures publish nothing.
     */
    fun loadSkus(skuId: Int, level: Int) {
        model.fetchSkuList(object : MVPModelCallbacks<List<SkuEntity>?> {
            override fun onSuccess(t: List<SkuEntity>?) {
                buildSkuList(skuId, level, t!!)
            }

            override fun onError(e: Throwable?) {

            }

            override fun onException(model: BaseModel<*>?) {

            }

        })
    }

    /**
     * Callback pair for a tap on a group and a tap on a child, each given by position.
     */
    interface SkuSelectionListener {
        fun onGroupSelected(position: Int, entity: SkuEntity)
        fun onChildSelected(position: Int, childrenSku: SkuEntity.ChildrenSku)
    }


    /**
     * The added group has id 0, so a level of 0 selects it.
     */
    fun buildSkuList(skuId: Int, level: Int, mlist: List<SkuEntity>) {
        var list = ArrayList<SkuEntity>()
        list.addAll(mlist)
        // prepend an "all" group that holds the children of every group
        var entity = SkuEntity()
        entity.name = "全部"
        entity.id = 0
        entity.childrenList = ArrayList<SkuEntity.ChildrenSku>()
        list.add(0, entity)

        var childrenSkus = ArrayList<SkuEntity.ChildrenSku>()

        // The loop also visits the empty new group at index 0, which adds nothing. For example,
        // groups with 2 and 3 children give the all group 5 children. These are the same child
        // objects, not copies, so a child's isSelect flag shows in both its own group and the all
        // group.
        for (mEntity in list) {
            childrenSkus.addAll(mEntity.childrenList)
        }
        list.get(0).childrenList.addAll(childrenSkus)

        mkSelectedItem(list, level, skuId)
        skuList.postValue(list)
    }

    /**
     * groupIndex stays 0 when no group id matches, and childIndex stays -1 when no child matches.
     * If several groups share the id, the last one sets the indexes. Children of groups that are
     * not selected keep their old flags.
     */
    private fun mkSelectedItem(list: List<SkuEntity>, groupId: Int, childId: Int) {
        var groupIndex = 0
        var childrenIndex = -1
        for (i in 0 until list.size) {
            var entity = list[i]
            if (groupId == entity.id) {
                entity.isSelect = true
                for (o in 0 until entity.childrenList.size) {
                    var childItem = entity.childrenList[o] as SkuEntity.ChildrenSku
                    if (childId ==childItem.skuId) {
                        childItem.isSelect = true
                        childrenIndex = o
                    } else {
                        childItem.isSelect = false
                    }
                }
                groupIndex = i

            } else {
                entity.isSelect = false
            }
        }
        var json = JSONObject()
        json.putOpt("groupIndex", groupIndex)
        json.putOpt("childIndex", childrenIndex)
        Log.e("FDetailItemFragment", "it:" + json.toString())
        selectedJson.postValue(json.toString())

    }

    /**
     * Works by positions, not ids, and posts the JSON before changing any flag. An out-of-range
     * groupIndex deselects every group. An out-of-range childIndex deselects every child of the
     * chosen group.
     */
    fun selectSku(groupIndex: Int, childIndex: Int, mData: List<SkuEntity>) {

        var json = JSONObject()
        json.putOpt("groupIndex", groupIndex)
        json.putOpt("childIndex", childIndex)
        selectedJson.postValue(json.toString())
        for (i in 0 until mData.size) {
            var entity = mData[i]
            if (groupIndex == i) {
                entity.isSelect = true
                for (o in 0 until entity.childrenList.size) {
                    var childItem = entity.childrenList[o] as SkuEntity.ChildrenSku
                    if (childIndex == o) {
                        childItem.isSelect = true
                    } else {
                        childItem.isSelect = false
                    }
                }
            } else {
                entity.isSelect = false
            }
        }
    }
}
