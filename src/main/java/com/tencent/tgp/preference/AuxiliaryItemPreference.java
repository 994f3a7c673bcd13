/*
 * Preference row that shows an icon, a title, an info text and a red dot. Each setter, and update,
 * stores its value in a field and pushes it to the views at once if they are already bound.
 * bindView injects the views and applies every stored value, so values set before or after binding
 * both reach the screen. A tap on the row is forwarded to the preference click listener.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;

public class AuxiliaryItemPreference extends Preference {

    @ViewId(value = R.id.title)
    private TextView titleView;

    @ViewId(value = R.id.tv_info)
    private TextView infoView;

    @ViewId(value = R.id.leftIcon)
    private ImageView leftIcon;

    @ViewId(value = R.id.red_point)
    private ImageView redPointView;

    private CharSequence titleText;
    private CharSequence infoText;
    private int iconRes;
    private boolean redPointVisible;

    public AuxiliaryItemPreference(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AuxiliaryItemPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Defaults that apply until a setter runs: empty title and info, icon resource -1 and a hidden
     * red dot.
     */
    public AuxiliaryItemPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.titleText = "";
        this.infoText = "";
        this.iconRes = -1;
        this.redPointVisible = false;

        setLayoutResource(R.layout.layout_auxiliary_item);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected View inflateLayout(ViewGroup parent) {
        return super.inflateLayout(parent);
    }

    @Override
    public final void bindView(View view) {
        super.bindView(view);
        // Fills the @ViewId fields from this row's view. The lines below need those fields
        // non-null, so the layout must contain all four ids.
        ViewInjector.inject(this, view);

        titleView.setText(titleText);
        infoView.setText(infoText);

        leftIcon.setImageResource(iconRes);
        if (redPointVisible) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the rest of the row does not
            // shift when the dot toggles.
            redPointView.setVisibility(View.INVISIBLE);
        }

        // The click listener is checked only at bind time. A listener registered after binding is
        // wired up only on the next bind, although onClick looks the listener up again each time
        // it fires.
        if (getOnPreferenceClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    getOnPreferenceClickListener().onPreferenceClick(AuxiliaryItemPreference.this);
                }
            });
        }
    }

    /**
     * Before binding, leftIcon is null and only the field changes; bindView applies the stored
     * value later.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;

        if (leftIcon != null) {
            leftIcon.setImageResource(iconRes);
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = (titleText == null) ? "" : titleText;

        if (titleView != null) {
            titleView.setText(this.titleText);
        }
    }

    public void setInfoText(CharSequence infoText) {
        this.infoText = (infoText == null) ? "" : infoText;

        if (infoView != null) {
            infoView.setText(infoText);
        }
    }

    /**
     * Sets all four values in one call. The red dot is handled inline because it has no setter of
     * its own.
     */
    public void update(int iconRes, String title, CharSequence info, boolean redPoint) {
        setIconRes(iconRes);
        setTitleText(title);
        setInfoText(info);
        this.redPointVisible = redPoint;

        if (redPointView != null) {
            redPointView.setVisibility(redPoint ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
