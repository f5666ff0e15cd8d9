/*
 * Orders team members by sort letter so that every "#" entry comes after all others; two "#"
 * entries tie, and any other pair compares as plain strings.
 */
package com.netease.nim.uikit.team.helper;

import com.netease.nim.uikit.team.model.TeamMemberItemNew;

import java.util.Comparator;

/**
 * 
 * @function：按拼音首字母排序，#排在最后
 */
public class PinyinComparator implements Comparator<TeamMemberItemNew> {

	public int compare(TeamMemberItemNew o1, TeamMemberItemNew o2) {
		// 两个都是#的视为相等
		if (o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
			return 0;
		}
		// 先把全是#的放到最后
		if (o2.getSortLetters().equals("#")) {
			return -1;
          } else if (o1.getSortLetters().equals("#")) {
			return 1;
			// 再按字母排序
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
          }
        
       }

     }
