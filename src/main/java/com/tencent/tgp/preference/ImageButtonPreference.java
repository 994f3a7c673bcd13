/*
 * Works like ButtonPreference but has no context-only constructor. The inflated row loses its
 * background, and its Button with id preference_imagebutton shows the title and runs performClick
 * when tapped.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

public class ImageButtonPreference extends Preference {
    Button button;

    public ImageButtonPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ImageButtonPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected View inflateLayout(ViewGroup parent) {
        View v = super.inflateLayout(parent);
        v.setBackgroundDrawable(null);
        // The cast and the calls below require the layout to contain a Button with this id.
        button = (Button) v.findViewById(R.id.preference_imagebutton);
        button.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Forwards the tap to performClick, so the button acts for the whole row.
                performClick();
            }
        });
        // The title is copied once per inflate; a later title change appears only after a new
        // inflate.
        button.setText(getTitle());
        return v;
    }
}
