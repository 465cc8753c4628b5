/*
 * Wires SearchOrganizationActivity's layout to its fields and click handlers through ButterKnife.
 * bind looks up each view by resource id in source, casts it to the field's type and stores it on
 * the target. It then attaches debouncing click listeners that forward to clickTag, clickCancel,
 * clickConfirm or clickArea. unbind later clears the stored view fields, so the fields are only
 * usable between bind and unbind.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;

/**
 * The type bound T lets the binder assign the activity's package-private fields and call its
 * package-private handlers directly, which works because both classes share a package.
 */
public class SearchOrganizationActivity$$ViewBinder<T extends SearchOrganizationActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so
    // every id here must exist in the inflated layout; castView then checks that the view has the
    // field's type.
    View view = (View)finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = ((EditText)finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'"));
    view = (View)finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = ((SlidingUpPanelLayout)finder.castView(view, R.id.sliding_layout, "field 'mLayout'"));
    view = (View)finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = ((RelativeLayout)finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'"));
    view = (View)finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = ((TextView)finder.castView(view, R.id.tvAddress, "field 'tvAddress'"));
    // Each tag view gets both a field and a listener, and the description names both uses, so a
    // lookup failure reports which field and which method depended on it.
    view = (View)finder.findRequiredView(source, R.id.tvTagAll, "field 'tvTagAll' and method 'clickTag'");
    target.tvTagAll = ((TextView)finder.castView(view, R.id.tvTagAll, "field 'tvTagAll'"));
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls clickTag once; each tag passes its own view, so
    // clickTag can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvTagOrg, "field 'tvTagOrg' and method 'clickTag'");
    target.tvTagOrg = ((TextView)finder.castView(view, R.id.tvTagOrg, "field 'tvTagOrg'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvTagAcademe, "field 'tvTagAcademe' and method 'clickTag'");
    target.tvTagAcademe = ((TextView)finder.castView(view, R.id.tvTagAcademe, "field 'tvTagAcademe'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvTagTraining, "field 'tvTagTraining' and method 'clickTag'");
    target.tvTagTraining = ((TextView)finder.castView(view, R.id.tvTagTraining, "field 'tvTagTraining'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvTagAssociation, "field 'tvTagAssociation' and method 'clickTag'");
    target.tvTagAssociation = ((TextView)finder.castView(view, R.id.tvTagAssociation, "field 'tvTagAssociation'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvTagGoverment, "field 'tvTagGoverment' and method 'clickTag'");
    target.tvTagGoverment = ((TextView)finder.castView(view, R.id.tvTagGoverment, "field 'tvTagGoverment'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvTagCharity, "field 'tvTagCharity' and method 'clickTag'");
    target.tvTagCharity = ((TextView)finder.castView(view, R.id.tvTagCharity, "field 'tvTagCharity'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickTag(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tvCancel, "method 'clickCancel'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // Cancel, confirm and area get listeners but no fields, so clickCancel takes no view and
        // unbind has nothing of theirs to clear.
        target.clickCancel();
      }
    });
    ((View)finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickConfirm();
      }
    });
    ((View)finder.findRequiredView(source, R.id.areaLayout, "method 'clickArea'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clickArea();
      }
    });
  }
  
  /**
   * Nulls the eleven view fields so the activity stops holding the views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target)
  {
    target.etToolbarSearch = null;
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.tvAddress = null;
    target.tvTagAll = null;
    target.tvTagOrg = null;
    target.tvTagAcademe = null;
    target.tvTagTraining = null;
    target.tvTagAssociation = null;
    target.tvTagGoverment = null;
    target.tvTagCharity = null;
  }
}
