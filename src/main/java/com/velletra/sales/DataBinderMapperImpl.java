/*
 * Maps an inflated view's layout id to the binding class that wraps it: a HomeBindingImpl for the
 * app_bar_home layout, null for any other layout. collectDependencies adds the base adapters
 * mapper so the data binding library can consult that mapper too.
 */
package com.velletra.sales;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.HomeBindingImpl;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_APPBARHOME = 1;

  /**
   * Holds one entry. SparseIntArray.get yields 0 for an absent key, which is why getDataBinder
   * tests for a value above 0.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(1);

  static {
    layoutIdLookup.put(R.layout.app_bar_home, LAYOUT_APPBARHOME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPBARHOME: {
          // The tag must match exactly, so a view with any other tag fails here instead of being
          // bound.
          if ("layout/app_bar_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
