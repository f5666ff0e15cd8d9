package com.evdanix.community.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evdanix.community.entity.PostLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The post editor's text field: it keeps the image labels written into its text (setObject adds one,
 * removeObject takes it away again).
 */
public class PostEditText extends AppCompatEditText {
    private final List<PostLabel> objects = new ArrayList<>();

    public PostEditText(Context context) {
        super(context);
    }

    public PostEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObject(PostLabel object) {
        objects.add(object);
    }

    public void removeObject(PostLabel object) {
        objects.remove(object);
    }
}
