/*
 * Orders friends by sort letters: "☆" first, then "#", then the rest in String.compareTo order.
 */
package com.seldavel.caiyiquan.chat.widget;

import com.seldavel.caiyiquan.model.Friend;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Friend> {

	public int compare(Friend o1, Friend o2) {
			// When both items are "☆" (or both "#") they compare as equal.
			if (o1.getSortLetters().equals(o2.getSortLetters())){
				return 0;
			}else if (o1.getSortLetters().equals("☆")){
				// "☆" beats everything, including "#", so "☆" vs "#" returns -1.
				return -1;
			}else if(o2.getSortLetters().equals("☆")){
				return 1;
			}else if (o1.getSortLetters().equals("#")){
				// "#" is tested only after both "☆" cases, which places it second.
				return -1;
			} else if (o2.getSortLetters().equals("#")){
				return 1;
			}else{return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
