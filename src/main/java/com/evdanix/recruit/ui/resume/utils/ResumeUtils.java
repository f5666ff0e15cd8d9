/*
 * Static helpers for the resume screens: two text pass-throughs that turn blank input into null,
 * the two sex labels with a two-way sex mapping, and a filter over training-experience beans that
 * keeps only checked items.
 */
package com.evdanix.recruit.ui.resume.utils;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class ResumeUtils {
    /**
     * Returns the text unchanged when it is not blank; blank text gives null.
     */
    public static String replaceNToBr(String info){
        if(CommonUtils2.isNotBlank(info)){
            return info;
        }
        return null;
    }

    /**
     * Follows the same rule as replaceNToBr: non-blank input comes back as is, and blank input
     * gives null.
     */
    public static String replaceBrToN(String info){
        if(CommonUtils2.isNotBlank(info)){
            return info;
        }
        return null;
    }
    /**
     * Builds a new list on each call, with 女 at index 0 and 男 at index 1.
     */
    public static List<String> getSexDate(){
        List<String> sex=new ArrayList<String>();
        sex.add("女");
        sex.add("男");
        return sex;
    }
    /**
     * A non-blank label maps to a code: 男 gives 1 and any other label gives 2. A blank label maps
     * the code back instead: 2 gives 女 and any other number gives 男. The result is an Integer or a
     * String to match.
     */
    public static Object changeSexType(int type,String sex){
        if(CommonUtils2.isNotBlank(sex)){
            if(sex.equals("男")){
                return 1;
            }else{
                return 2;
            }
        }else{
            if(type==2){
                return "女";
            }else{
                return "男";
            }
        }
    }
    /**
     * Returns its argument as is, including null.
     */
    public static List<ResumeTrainExperienceBean> getAllFinishClass(List<ResumeTrainExperienceBean> list){
        return list;
    }
    /**
     * Builds a new list of the beans whose getCheck() is true. When isNotEmpty rejects the input
     * it returns null, but a list with nothing checked gives an empty list.
     */
    public static List<ResumeTrainExperienceBean> getCheckedClass(List<ResumeTrainExperienceBean> list){
        if(CommonUtils2.isNotEmpty(list)){
            List<ResumeTrainExperienceBean> classLists=new ArrayList<>();
            for(ResumeTrainExperienceBean class1:list){
                if(class1.getCheck()){
                    classLists.add(class1);
                }
            }
            return classLists;
        }
        return null;
    }
}
