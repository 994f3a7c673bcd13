/*
 * Preference whose inflated layout holds a button that takes the row's place. The row background
 * is removed, the button shows the title, and a tap on the button runs performClick.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

public class ButtonPreference extends Preference {
    Button button;

    public ButtonPreference(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ButtonPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ButtonPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected View inflateLayout(ViewGroup parent) {
        View v = super.inflateLayout(parent);
        // Removes the row's own background drawable.
        v.setBackgroundDrawable(null);
        // The layout in use must contain a Button with id preference_imagebutton; otherwise the
        // cast or the next call fails.
        button = (Button) v.findViewById(R.id.preference_imagebutton);
        button.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                performClick();
            }
        });
        // The title is read once at inflate time, so a later title change appears only after the
        // next inflate.
        button.setText(getTitle());
        return v;
    }
}
