/*
 * Feeds an AdapterView with one round avatar per group member, followed by two fixed cells for
 * adding and removing members. initData swaps in the member list and redraws it. getItemViewType
 * maps each position to one of three cell kinds, and getView inflates the matching layout. Taps go
 * to whichever listener has been set and are ignored when none is set.
 */
package com.seldavel.caiyiquan.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.GroupMember;
import com.jallevel.baselib.config.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员头像列表
 */
public class GroupMemberAvatarAdapter extends BaseAdapter {

    /**
     * Held by reference: initData replaces it with the caller's list, so later changes to that
     * list show up at the next redraw.
     */
    List<GroupMember> groupMemberList = new ArrayList<>();
    OnAddMemberListener onAddMemberListener;
    OnSubMemberListenr onSubMemberListenr;
    OnClickAvatarListener onClickAvatarListener;



    public void initData(List<GroupMember> groupMembers){
        // Stores the given list without copying it and asks the view to redraw at once.
        groupMemberList = groupMembers;
        notifyDataSetChanged();
    }

    private static final int TYPE_AVATAR = 0x1;
    private static final int TYPE_ADD = 0x2;
    private static final int TYPE_SUB = 0x3;


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are members, position size is the add cell and size+1 is the
        // remove cell. Example: with 3 members getCount gives 5, position 3 is add and position 4
        // is remove.
        if(position==groupMemberList.size()+1){
            return TYPE_SUB;
        }else if(position==groupMemberList.size()){
            return TYPE_ADD;
        }else{
            return TYPE_AVATAR;
        }
    }

    @Override
    public int getCount() {

        // The two extra cells are always counted, so an empty member list still shows the add and
        // remove cells.
        return groupMemberList.size()+2;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row IDs are simply the positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        View view1;
       if(type==TYPE_AVATAR){
           // Only reached for positions below the list size, so get(i) stays in range.
           GroupMember groupMember = groupMemberList.get(i);
           view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_member, null);
           ImageView img = (ImageView) view1.findViewById(R.id.img);
           // The avatar source comes from Api.getPic with the member's photo ID and is cropped to
           // a circle, with icon_head shown while it loads.
           Glide.with(viewGroup.getContext())
                   .load(Api.getPic(groupMember.getPhotoID()))
                   .bitmapTransform(new GlideCircleTransform(viewGroup.getContext()))
                   .placeholder(R.mipmap.icon_head)
                   .dontAnimate()
                   .into(img);


           String id = groupMember.getUserID();
           id.replace("HX_", "");
           id.replace("hx_", "");
           // Tapping the avatar passes this member's user ID to the avatar listener, if one is
           // set.
           img.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if(onClickAvatarListener!=null){
                       onClickAvatarListener.click(id);
                   }
               }
           });
       }else if(type==TYPE_ADD){
           view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_add_member, null);
           // The whole add cell is clickable and calls add() on its listener when one is set.
           view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if(onAddMemberListener!=null){
                       onAddMemberListener.add();
                   }
               }
           });
       }else{
           // Every position past the add cell lands here, and the remove cell calls delete() on
           // its listener when one is set.
           view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_sub_member, null);
           view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if(onSubMemberListenr!=null){
                       onSubMemberListenr.delete();
                   }
               }
           });
       }
        return view1;
    }

    public void setOnAddMemberListener(OnAddMemberListener onAddMemberListener) {
        this.onAddMemberListener = onAddMemberListener;
    }

    public void setOnSubMemberListenr(OnSubMemberListenr onSubMemberListenr) {
        this.onSubMemberListenr = onSubMemberListenr;
    }

    public void setOnClickAvatarListener(OnClickAvatarListener onClickAvatarListener) {
        this.onClickAvatarListener = onClickAvatarListener;
    }


    /**
     * These callbacks are set through the setters above, and each may stay null, in which case the
     * matching tap does nothing.
     */
    public interface OnAddMemberListener{
        void add();
    }
    public interface OnSubMemberListenr{
        void delete();
    }

    public interface OnClickAvatarListener{
        void click(String hxUserId);
    }

}
