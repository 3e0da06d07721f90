/*
 * Base screen: after the subclass sets its content view, every field of the concrete class marked
 * BindView receives the view with the annotated id, and only then does initWidget run, so widgets
 * can use bound fields.
 */
package com.ralnevio.yichengweiquan.base;

import android.app.Activity;
import android.os.Bundle;

import com.ralnevio.yichengweiquan.core.ui.BindView;

import java.lang.reflect.Field;

public abstract class BaseActivity extends Activity {

    protected BaseApplication mAppcation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppcation = (BaseApplication) getApplication();
        setRootView();
        // getDeclaredFields sees only fields declared on the concrete class, not on its
        // superclasses; an id absent from the layout leaves the field null.
        for (Field field : getClass().getDeclaredFields()) {
            BindView bind = field.getAnnotation(BindView.class);
            if (bind != null) {
                try {
                    field.setAccessible(true);
                    field.set(this, findViewById(bind.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        initWidget();
    }

    public abstract void setRootView();

    public void initWidget() {
    }
}
