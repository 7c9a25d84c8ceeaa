/*
 * Maps six layout resources and their root-view tags to the binding classes that wrap them.
 * getDataBinder first turns the resource id into a local index 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag equals the expected
 * "layout/<name>_0" string before building the binding. getLayoutId does the reverse lookup, from
 * tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString names the variable ids
 * listed in BR. All three tables must name the same layouts and ids, or a lookup succeeds in one
 * direction and fails in the other.
 */
package com.braratra.captain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braratra.captain.databinding.ActivityBaseListBindingImpl;
import com.braratra.captain.databinding.ActivityHnsRenrovikVideoListBindingImpl;
import com.braratra.captain.databinding.ActivityHnsNmVideoListBindingImpl;
import com.braratra.captain.databinding.FragmentTabMeColumnBindingImpl;
import com.braratra.captain.databinding.ItemFootColumnBindingImpl;
import com.braratra.captain.databinding.ItemVideoHnsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBASELIST = 1;

  private static final int LAYOUT_ACTIVITYHNSCAREYEVIDEOLIST = 2;

  private static final int LAYOUT_ACTIVITYHNSNMVIDEOLIST = 3;

  private static final int LAYOUT_FRAGMENTTABMECOLUMN = 4;

  private static final int LAYOUT_ITEMFOOTCOLUMN = 5;

  private static final int LAYOUT_ITEMVIDEOHNS = 6;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means
   * "layout not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_list, LAYOUT_ACTIVITYBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hns_renrovik_video_list, LAYOUT_ACTIVITYHNSCAREYEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hns_nm_video_list, LAYOUT_ACTIVITYHNSNMVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_me_column, LAYOUT_FRAGMENTTABMECOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foot_column, LAYOUT_ITEMFOOTCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_hns, LAYOUT_ITEMVIDEOHNS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_video_hns maps to 6. The tag must then be
    // "layout/item_video_hns_0", and the result is an ItemVideoHnsBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout variant the view came from, so a view without one cannot
      // be matched and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASELIST: {
          // A tag that differs from the expected string, such as one for another layout, raises
          // IllegalArgumentException instead of building a binding on the wrong view tree.
          if ("layout/activity_base_list_0".equals(tag)) {
            return new ActivityBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHNSCAREYEVIDEOLIST: {
          if ("layout/activity_hns_renrovik_video_list_0".equals(tag)) {
            return new ActivityHnsRenrovikVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hns_renrovik_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHNSNMVIDEOLIST: {
          if ("layout/activity_hns_nm_video_list_0".equals(tag)) {
            return new ActivityHnsNmVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hns_nm_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMECOLUMN: {
          if ("layout/fragment_tab_me_column_0".equals(tag)) {
            return new FragmentTabMeColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_me_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTCOLUMN: {
          if ("layout/item_foot_column_0".equals(tag)) {
            return new ItemFootColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foot_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOHNS: {
          if ("layout/item_video_hns_0".equals(tag)) {
            return new ItemVideoHnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_hns is invalid. Received: " + tag);
        }
      }
    }
    // Resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP reach here and yield null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view whose tag could be checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, which is turned into 0, the same "not handled"
    // value used by INTERNAL_LAYOUT_ID_LOOKUP.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the androidx data-binding base adapters library is returned as the single
    // dependency of this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys match the values in BR: 0 is _all, 1 is column, 2 is filesBean.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "column");
      sKeys.put(2, "filesBean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the
     * R.layout ids registered in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_base_list_0", com.braratra.captain.R.layout.activity_base_list);
      sKeys.put("layout/activity_hns_renrovik_video_list_0", com.braratra.captain.R.layout.activity_hns_renrovik_video_list);
      sKeys.put("layout/activity_hns_nm_video_list_0", com.braratra.captain.R.layout.activity_hns_nm_video_list);
      sKeys.put("layout/fragment_tab_me_column_0", com.braratra.captain.R.layout.fragment_tab_me_column);
      sKeys.put("layout/item_foot_column_0", com.braratra.captain.R.layout.item_foot_column);
      sKeys.put("layout/item_video_hns_0", com.braratra.captain.R.layout.item_video_hns);
    }
  }
}
