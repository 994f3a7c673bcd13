/*
 * Settings row with an icon, a title, a memo text and a check box. Each setter stores its value
 * and updates the bound views if there are any. bindView injects the views, restores the stored
 * state and hooks the check box so that user taps go through setChecked. The listener given to
 * setCheckedListener is called once per real change of the checked state, and setCheckedNotify can
 * change the state without calling it.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;

public class AuxiliaryPreference extends Preference {

    @ViewId(value = R.id.iv_setting_icon)
    private ImageView iconView;

    @ViewId(value = R.id.tv_setting_title)
    private TextView titleView;

    @ViewId(value = R.id.tv_setting_title_memo)
    private TextView memoView;

    @ViewId(value = R.id.iv_setting_ckbox)
    private CheckBox checkBox;

    /**
     * Root view most recently returned by inflateLayout.
     */
    private View itemView;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private boolean checked;
    private String titleText;
    private String memo;
    private int iconRes;
    private boolean itemEnabled;
    private boolean highlighted;

    public AuxiliaryPreference(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AuxiliaryPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Defaults: empty texts, icon resource -1, check box enabled, normal colours and unchecked.
     */
    public AuxiliaryPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.titleText = "";
        this.memo = "";
        this.iconRes = -1;
        this.itemEnabled = true;
        this.highlighted = false;
        setLayoutResource(R.layout.layout_auxiliary_setting_checkbox);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected View inflateLayout(ViewGroup parent) {
        itemView = super.inflateLayout(parent);
        return itemView;
    }

    public void setItemEnabled(boolean itemEnabled) {
        this.itemEnabled = itemEnabled;

        if (checkBox != null) {
            checkBox.setEnabled(itemEnabled);
        }
    }

    /**
     * A highlighted row uses colour c504 for both title and memo; a normal row uses c500 for the
     * title and c501 for the memo. Nothing is recoloured until the title view is bound.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;

        if (titleView != null) {
            if (this.highlighted) {
                titleView.setTextColor(context.getResources().getColor(R.color.common_color_c504));
                memoView.setTextColor(context.getResources().getColor(R.color.common_color_c504));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.common_color_c500));
                memoView.setTextColor(context.getResources().getColor(R.color.common_color_c501));
            }
        }
    }

    @Override
    public final void bindView(View view) {
        super.bindView(view);
        ViewInjector.inject(this, view);

        if (checkBox != null) {
            // The state is pushed before the listener is attached, so restoring it on bind does
            // not call setChecked or the checked listener.
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Routes a tap through setChecked, which stores the new state and notifies
                    // checkedListener.
                    setChecked(isChecked);
                }
            });

            // Re-applies the stored enabled flag to the newly injected check box.
            setItemEnabled(itemEnabled);
        }

        titleView.setText(titleText);
        memoView.setText(memo);
        iconView.setImageResource(iconRes);
        // Runs after injection so the stored highlight colours reach the new views.
        setHighlighted(highlighted);

        if (getOnPreferenceClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    getOnPreferenceClickListener().onPreferenceClick(AuxiliaryPreference.this);
                }
            });
        }
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener l) {
        checkedListener = l;
    }

    /**
     * Works like setChecked, except that the listener runs only when notify is true. For example,
     * setCheckedNotify(true, false) on an unchecked row ticks the box without any callback.
     * Passing the current value does nothing.
     */
    public void setCheckedNotify(boolean checked, boolean notify) {
        if (this.checked != checked) {
            this.checked = checked;

            if (checkBox != null) {
                if (checkBox.isChecked() != this.checked) {
                    // The field is updated before this call, so the check box's own listener,
                    // fired by it, re-enters setChecked with an equal value and returns at once;
                    // the callback therefore runs once, not twice.
                    checkBox.setChecked(this.checked);
                }
            }

            if (checkedListener != null && notify) {
                checkedListener.onCheckedChanged(checkBox, this.checked);
            }
        }
    }

    /**
     * Trace: with checked false, setChecked(true) on a bound row sets the field, ticks the box
     * (whose listener re-enters here and stops at the equality test) and calls checkedListener
     * once with true.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;

            if (checkBox != null) {
                if (checkBox.isChecked() != checked) {
                    checkBox.setChecked(checked);
                }
            }

            if (checkedListener != null) {
                checkedListener.onCheckedChanged(checkBox, checked);
            }
        }
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;

        if (iconView != null) {
            iconView.setImageResource(iconRes);
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = (titleText == null) ? "" : titleText;

        if (titleView != null) {
            titleView.setText(this.titleText);
        }
    }

    public void setMemoText(String memoText) {
        this.memo = (memoText == null) ? "" : memoText;

        if (memoView != null) {
            memoView.setText(memoText);
        }
    }

    /**
     * Unlike setCheckedNotify, this path always notifies checkedListener when the checked value
     * changes.
     */
    public void update(int iconRes, String title, String memo, boolean checked) {
        setIconRes(iconRes);
        setTitleText(title);
        setMemoText(memo);
        setChecked(checked);
    }
}
