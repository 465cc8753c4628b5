/*
 * Lists art categories with a check icon, where the row whose position equals select shows the
 * chosen icon and all others the plain one.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.ArtCategoryItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

public class ArtClassificationAdapter extends CommonAdapter<ArtCategoryItem> {
  /**
   * Defaults to 0, so the first row starts selected.
   */
  private int select = 0;
  /**
   * Only stores the index. The caller must refresh the adapter for the icons to change.
   */
  public void setSelect(int select){
    this.select = select;
  }
  public int getSelect(){
    return select;
  }

  public ArtClassificationAdapter(Context context, List<ArtCategoryItem> datas) {
    super(context, R.layout.item_art_classification, datas);
  }


  @Override
  protected void convert(ViewHolder holder, ArtCategoryItem artCategoryItem, int position) {
    holder.setText(R.id.tvName, artCategoryItem.getCategoryName());
    // Both icons are set explicitly because rows are recycled.
    if (position == select){
      holder.setImageResource(R.id.imgSelect, R.mipmap.f_ico_choose_pre);
    }else{
      holder.setImageResource(R.id.imgSelect, R.mipmap.f_ico_choose);
    }
  }
}
