/*
 * Filter panel for searching organizations: the user picks one type tag and a region, then
 * confirms to broadcast the choice as a SearchOrgEvent on the default EventBus. Tag clicks set
 * AuthType and restyle the tag row so only the picked tag is highlighted. The three region IDs
 * change only through the public setters; clickArea just opens a SelectAddressFragment on top.
 * clickConfrim reads all four fields at that moment and sends whatever was last set, with empty
 * strings for anything never set.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.SearchOrgEvent;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;

import org.greenrobot.eventbus.EventBus;

public class SearchOrganizationFragment extends BaseNoPresenterFragment
{
    @Bind(R.id.tvTagAll)
    TextView tvTagAll;
    @Bind(R.id.tvTagOrg)
    TextView tvTagOrg;
    @Bind(R.id.tvTagAcademe)
    TextView tvTagAcademe;
    @Bind(R.id.tvTagTraining)
    TextView tvTagTraining;
    @Bind(R.id.tvTagAssociation)
    TextView tvTagAssociation;
    @Bind(R.id.tvTagGoverment)
    TextView tvTagGoverment;
    @Bind(R.id.tvTagCharity)
    TextView tvTagCharity;
    @Bind(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Region and type filters start as empty strings, not null, so a confirm before any choice
     * posts empty values.
     */
    private String ProvinceID = "";

    private String CityID = "";

    private String DistrictID = "";

    /**
     * Holds the code string chosen by clickTag. It is empty both at start and after the All tag is
     * picked.
     */
    private String AuthType = "";

    public SearchOrganizationFragment()
    {

    }

    public String getProvinceID()
    {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID)
    {
        ProvinceID = provinceID;
    }

    public String getCityID()
    {
        return CityID;
    }

    public void setCityID(String cityID)
    {
        CityID = cityID;
    }

    public String getDistrictID()
    {
        return DistrictID;
    }

    public void setDistrictID(String districtID)
    {
        DistrictID = districtID;
    }

    /**
     * Exposes the address label so code outside can show the picked region. The fragment itself
     * never writes to it.
     */
    public TextView getTvAddress()
    {
        return tvAddress;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.search_organization_fragment;
    }

    @Override
    protected void initialize()
    {

    }

    /**
     * Shared handler for all seven tags, keyed by view id. For example, a tap on tvTagTraining
     * sets AuthType to "4" and highlights that tag. An id not listed falls to default and changes
     * nothing.
     */
    @OnClick({R.id.tvTagAll, R.id.tvTagOrg, R.id.tvTagAcademe, R.id.tvTagTraining, R.id.tvTagAssociation, R.id.tvTagGoverment, R.id.tvTagCharity})
    public void clickTag(View view)
    {
        switch (view.getId())
        {
            case R.id.tvTagAll:
                AuthType = "";
                selectTag(tvTagAll);
                break;
            case R.id.tvTagOrg:
                AuthType = "3";
                selectTag(tvTagOrg);
                break;
            case R.id.tvTagAcademe:
                AuthType = "6";
                selectTag(tvTagAcademe);
                break;
            case R.id.tvTagTraining:
                AuthType = "4";
                selectTag(tvTagTraining);
                break;
            case R.id.tvTagAssociation:
                AuthType = "5";
                selectTag(tvTagAssociation);
                break;
            case R.id.tvTagGoverment:
                AuthType = "7";
                selectTag(tvTagGoverment);
                break;
            case R.id.tvTagCharity:
                AuthType = "8";
                selectTag(tvTagCharity);
                break;

            default:
                break;
        }
    }

    /**
     * Resets every tag to grey text on the grey background, then styles select with orange text on
     * bg_select. The reset must come first, or the previous pick would stay highlighted beside the
     * new one.
     */
    private void selectTag(TextView select)
    {
        tvTagAll.setTextColor(Color.parseColor("#999999"));
        tvTagAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvTagOrg.setTextColor(Color.parseColor("#999999"));
        tvTagOrg.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvTagAcademe.setTextColor(Color.parseColor("#999999"));
        tvTagAcademe.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvTagTraining.setTextColor(Color.parseColor("#999999"));
        tvTagTraining.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvTagAssociation.setTextColor(Color.parseColor("#999999"));
        tvTagAssociation.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvTagGoverment.setTextColor(Color.parseColor("#999999"));
        tvTagGoverment.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvTagCharity.setTextColor(Color.parseColor("#999999"));
        tvTagCharity.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        select.setTextColor(Color.parseColor("#f39801"));
        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
    }

    /**
     * Adds a SelectAddressFragment into slide_fragment_layout on top of this one, named by class
     * on the back stack so Back removes it. commitAllowingStateLoss lets the commit go through
     * even after state was saved, but the change may not survive a restore.
     */
    @OnClick(R.id.areaLayout)
    void clickArea()
    {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        SelectAddressFragment academyFragment = new SelectAddressFragment();

        fragmentTransaction.add(R.id.slide_fragment_layout, academyFragment);
        fragmentTransaction.addToBackStack(academyFragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Copies the current filter fields into a new event and posts it. Subscribers get a snapshot,
     * so later changes here don't alter an event already sent.
     */
    @OnClick(R.id.btnConfirm)
    void clickConfrim()
    {
        SearchOrgEvent event = new SearchOrgEvent();
        event.setProvinceID(ProvinceID);
        event.setCityID(CityID);
        event.setDistrictID(DistrictID);
        event.setAuthType(AuthType);
        EventBus.getDefault().post(event);
    }
}
