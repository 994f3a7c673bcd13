/*
 * A dialog-style picker with two linked NumberPickers: the first lists category names, and the
 * second lists the names in the chosen category. launch packs the categories and one name list per
 * category into the intent and starts the screen for a result. onCreate reads them back and fills
 * both pickers, and changing the category reloads the second picker. Confirming returns the
 * selected name under "name" with RESULT_OK, or RESULT_FIRST_USER when there is nothing to pick.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;

public class HeroPickerActivity extends Activity {
    private String title;
    private NumberPicker typePicker;
    private NumberPicker heroPicker;
    /**
     * Parallel to typeNames by index. A slot stays null when its category name is empty.
     */
    private ArrayList<String>[] heroNameLists;
    private ArrayList<String> typeNames;
    private NumberPicker.OnValueChangeListener valueChangeListener = this::onPickerValueChanged;

    /**
     * Nothing is started unless the counts match and at least one category exists. Each name list
     * is stored under its category name as the extra key, so two identical category names would
     * overwrite each other. Categories with an empty name or a null list are skipped. The request
     * code is 10.
     */
    public static void launch(Activity context,
                              String title,
                              ArrayList<String> typeNames,
                              ArrayList<String>[] heroNameLists) {
        if (context != null
                && typeNames != null
                && typeNames.size() > 0
                && heroNameLists != null
                && heroNameLists.length == typeNames.size()) {
            Intent intent = new Intent(context, HeroPickerActivity.class);
            intent.putExtra("title", title);
            intent.putStringArrayListExtra("type", typeNames);
            for (int i = 0; i < heroNameLists.length; i++) {
                String cateName = typeNames.get(i);
                ArrayList<String> heroNames = heroNameLists[i];
                if (!TextUtils.isEmpty(cateName) && heroNames != null) {
                    intent.putStringArrayListExtra(cateName, heroNames);
                }
            }
            context.startActivityForResult(intent, 10);
        }
    }

    /**
     * Rebuilds the parallel lists from the extras. A category whose list extra is missing gets an
     * empty list, and an empty category name leaves a null slot, which onPickerValueChanged and
     * updateDisplayedValues then skip.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            typeNames = intent.getStringArrayListExtra("type");
            if (typeNames != null && typeNames.size() > 0) {
                int length = typeNames.size();
                heroNameLists = new ArrayList[length];
                for (int i = 0; i < length; i++) {
                    String typeName = typeNames.get(i);
                    if (!TextUtils.isEmpty(typeName)) {
                        heroNameLists[i] = intent.getStringArrayListExtra(typeName);
                        if (heroNameLists[i] == null) {
                            heroNameLists[i] = new ArrayList<String>();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_picker);
        // Touches outside the dialog window do not close it; only the two buttons and Back do.
        setFinishOnTouchOutside(false);

        readIntentExtras();

        ViewGroup pickRoot = (ViewGroup) findViewById(R.id.pick_root);
        pickRoot.findViewById(R.id.btn_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Logger.debug("HeroPickerActivity", "SafeClickListener btn_cancel onClicked", false);
                onBackPressed();
            }
        });
        pickRoot.findViewById(R.id.btn_confirm).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Logger.debug("HeroPickerActivity", "SafeClickListener btn_confirm onClicked", false);
                confirmSelection();
            }
        });

        if (title != null) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }

        ViewGroup pickerLayout = (ViewGroup) pickRoot.findViewById(R.id.layout_picker);
        typePicker = ((NumberPicker) pickerLayout.findViewById(R.id.type_picker));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling, not typed.
        typePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        typePicker.setOnValueChangedListener(valueChangeListener);
        setDividerColor(typePicker, R.color.common_color_c506);

        heroPicker = ((NumberPicker) pickerLayout.findViewById(R.id.hero_picker));
        heroPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setDividerColor(heroPicker, R.color.common_color_c506);

        // If the extras were incomplete or mismatched, both pickers are left unset, and confirm
        // then returns RESULT_FIRST_USER.
        if (typeNames != null
                && typeNames.size() > 0
                && heroNameLists != null
                && heroNameLists.length == typeNames.size()) {
            updateDisplayedValues(typePicker, typeNames);
            // The name picker starts with the first category's list, matching the category
            // picker's starting value of 0.
            updateDisplayedValues(heroPicker, heroNameLists[0]);
        }
    }

    /**
     * newVal is the index of the chosen category. A null or empty list for that category leaves
     * the name picker showing the previous category's names.
     */
    final void onPickerValueChanged(NumberPicker numberPicker, int oldVal, int newVal) {
        Logger.debug("HeroPickerActivity", "OnValueChangeListener newVal:" + newVal, false);
        if (heroNameLists != null && newVal < heroNameLists.length) {
            updateDisplayedValues(heroPicker, heroNameLists[newVal]);
        }
    }

    /**
     * The order of the calls matters because NumberPicker rejects a displayed-values array shorter
     * than the max-min+1 range. When growing, for example from 5 names (max 4) to 8, the 8 values
     * are set before max becomes 7. When shrinking, for example from 8 to 3, max drops to 2 before
     * the 3 values are set. Either way the selection resets to index 0.
     */
    private void updateDisplayedValues(NumberPicker numberPicker, ArrayList<String> displayedValues) {
        Logger.debug("HeroPickerActivity", "updateData", false);
        if (numberPicker == null || displayedValues == null || displayedValues.size() <= 0) {
            Logger.error("HeroPickerActivity", "updateData null");
            return;
        }
        int maxDisplayedValues = numberPicker.getMaxValue();
        if (displayedValues.size() > maxDisplayedValues) {
            numberPicker.setMinValue(0);
            numberPicker.setValue(0);
            numberPicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
            numberPicker.setMaxValue(displayedValues.size() - 1);
        } else {
            numberPicker.setMinValue(0);
            numberPicker.setValue(0);
            numberPicker.setMaxValue(displayedValues.size() - 1);
            numberPicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity. Here it reports RESULT_CANCELED with no data
        // and turns off the exit animation.
        super.onBackPressed();
        Logger.debug("HeroPickerActivity", "onBackPressed", false);
        setResult(Activity.RESULT_CANCELED);
        overridePendingTransition(0, 0);
    }

    /**
     * Returns the name at the current index of the name picker.
     */
    private void confirmSelection() {
        Logger.debug("HeroPickerActivity", "onBackPressed", false);
        int value = heroPicker.getValue();
        String[] displayedValues = heroPicker.getDisplayedValues();
        // getDisplayedValues is null if the picker never received any values. That case, like an
        // index out of range, finishes with RESULT_FIRST_USER and no data.
        if (displayedValues != null && value < displayedValues.length) {
            Intent data = new Intent().putExtra("name", displayedValues[value]);
            setResult(Activity.RESULT_OK, data);
            finish();
            overridePendingTransition(0, 0);
        } else {
            setResult(Activity.RESULT_FIRST_USER);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    // Recolours the picker's selection divider through its private field
    private void setDividerColor(NumberPicker picker, int color) {
        // The field is looked up by name among NumberPicker's own declared fields. If no field has
        // that name, the loop ends and the default divider stays. Any reflection or resource error
        // is printed and also leaves the default.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(color));
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
