/*
 * Keeps one process-wide map from a tag to a list of comment beans, reached through a holder-class
 * singleton that is created on first use. addComment builds each list newest-first, getComments
 * returns the stored list itself or null, removeComment deletes by id, and clear replaces the
 * whole map. Callers that change a list returned by getComments change the cached list too.
 */
package com.evdanix.solsatia.core.utils;

import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentCache {
    private CommentCache() {
    }

    private static class InstanceHolder {
        private final static CommentCache INSTANCE = new CommentCache();

        private static CommentCache getInstance() {
            return INSTANCE;
        }
    }

    public static final CommentCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Maps a tag to its comments with the most recently added first; a tag has no entry until its
     * first addComment.
     */
    private HashMap<String, ArrayList<JalbeRexRemarkEntity.CommentsBean>> comments = new HashMap<String, ArrayList<JalbeRexRemarkEntity.CommentsBean>>();

    public void addComment(String tag, JalbeRexRemarkEntity.CommentsBean comment) {
        ArrayList<JalbeRexRemarkEntity.CommentsBean> commentsBeans;
        if (comments.containsKey(tag)) {
            commentsBeans = comments.get(tag);
            // Inserting at index 0 keeps the newest comment at the head; for an existing tag the
            // put below just stores the same list again.
            commentsBeans.add(0, comment);
        } else {
            commentsBeans = new ArrayList<JalbeRexRemarkEntity.CommentsBean>();
            commentsBeans.add(comment);
        }
        comments.put(tag, commentsBeans);
    }

    public void clear() {
        comments = new HashMap<String, ArrayList<JalbeRexRemarkEntity.CommentsBean>>();
    }

    public ArrayList<JalbeRexRemarkEntity.CommentsBean> getComments(String tag) {
        if (comments.containsKey(tag)) {
            return comments.get(tag);
        }
        // An unknown tag gives null rather than an empty list, so callers must check before
        // iterating.
        return null;
    }


    public void removeComment(String tag, String id) {
        if (comments.containsKey(tag)) {
            ArrayList<JalbeRexRemarkEntity.CommentsBean> commentsBeans = comments.get(tag);
            for (int i = 0; i < commentsBeans.size(); i++) {
                JalbeRexRemarkEntity.CommentsBean commentsBean = commentsBeans.get(i);
                if (commentsBean.getId().equals(id)) {
                    commentsBeans.remove(i);
                    // Removing shifts later items left, so stepping i back re-checks the slot;
                    // without it the second of two adjacent matches would be skipped.
                    i--;
                }
            }
            comments.put(tag, commentsBeans);
        }
    }
}
