/*
 * An image view that defers all shaping to ShaderImageView; its only addition is supplying a
 * CircleShader as the helper, so the drawn image comes out circular.
 */
package com.braratra.captain.view.imageviewer;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends ShaderImageView {




    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context , AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        return new CircleShader();
    }
}
