/*
 * Observable base that tags each list row with an int kind: OUTLET (0) or LOAD_MORE (1).
 */
package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

public class ViewType extends BaseObservable {
  public final static int OUTLET =0;
  public final  static int LOAD_MORE =1;

  int viewType;

  public void setViewType(int type) {
    viewType = type;
  }

  public int getViewType() {
    return viewType;
  }
}
