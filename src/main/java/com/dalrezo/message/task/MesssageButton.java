/*
 * Layout container that acts as a button: every constructor registers the view as its own click
 * listener, so a tap anywhere inside it opens the message center with the tapped view's context.
 */
package com.dalrezo.message.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrezo.message.MessageCenter;

public class MesssageButton extends RelativeLayout implements View.OnClickListener {

    public MesssageButton(Context context) {
        super(context);

        setOnClickListener(this);
    }

    public MesssageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }

    public MesssageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(this);
    }

    public MesssageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view, so this class keeps no context of its own.
        MessageCenter.open(v.getContext());
    }
}
