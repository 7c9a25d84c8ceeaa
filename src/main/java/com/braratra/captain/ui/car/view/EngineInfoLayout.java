/*
 * A compound row view that inflates layout_engine_info into itself and offers setters for its
 * icon, label and value. Every constructor goes through initView, so the three child references
 * exist before any setter can run. The value text starts as "-" until setInfoContent replaces it.
 */
package com.braratra.captain.ui.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;

public class EngineInfoLayout extends LinearLayout {
    /**
     * Kept from initView so setImage can resolve drawables with the same context the view was
     * built with.
     */
    private Context context;
    private ImageView imageView;
    private TextView itemNameTV;
    private TextView itemValueTV;

    public EngineInfoLayout(Context context) {
        super(context);
        initView(context);
    }

    public EngineInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EngineInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_engine_info, this);
        imageView = findViewById(R.id.engine_info_image);
        itemNameTV = findViewById(R.id.engine_info_item_name);
        itemValueTV = findViewById(R.id.engine_info_item_value);
        itemValueTV.setText("-");
    }

    public void setImage(int resId) {
        imageView.setImageDrawable(context.getResources().getDrawable(resId));
    }

    public void setInfoName(int resId) {
        itemNameTV.setText(resId);
    }

    public void setInfoContent(String content) {
        itemValueTV.setText(content);
    }
}
