/*
 * Callback an adapter uses to report item selections and to ask which ids show the on icon.
 */
package com.tencent.tgp.wzry.equipemulator;

public interface EquipSelectListener {
   void onItemSelected(int itemId, boolean selected);

   boolean isItemSelectable(int itemId);
}
