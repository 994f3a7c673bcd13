/*
 * Pairs an image path with its selected flag; one instance sits in both the flat list and its
 * folder list, so a flag set through one shows in the other.
 */
package com.tencent.tgp.util.picpicker;

/**
 * 图片Item数据实体类(包含图片及是否选中状态)
 */
public class PicItem2 {
  private String path;

  private boolean selected;

  public PicItem2(String path, boolean selected) {
    this.path = path;
    this.selected = selected;
  }

  public PicItem2(String path) {
    this(path, false);
  }

  public String getPath() {
    return path;
  }

  public boolean getSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public String toString() {
    return "PicItem{" + "path='" + path + '\'' + ", selected=" + selected + '}';
  }
}
