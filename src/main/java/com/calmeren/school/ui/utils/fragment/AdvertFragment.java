/*
 * Shows a rounded image carousel of three fixed local pictures, reachable through the router path
 * declared on the class. initViews runs from the base class once the view is bound. It attaches
 * the carousel to the view lifecycle, adds a circle indicator, and then installs the adapter from
 * createBannerAdapter.
 */
package com.calmeren.school.ui.utils.fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Advert;
import com.calmeren.school.entity.bean.AdvertBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门广告
 */
@Route(path = "/school/fragment/advert")
public class AdvertFragment extends BaseFragment {
    @BindView(R.id.banner_advert)
    public Banner bannerAdvert;

    /**
     * Builds a fresh adapter over a new list of three entries. Each entry has an empty first
     * argument and a drawable resource, and the order they are added is the order the carousel
     * shows them.
     */
    public final BannerImageAdapter<AdvertBean> createBannerAdapter() {
        List<AdvertBean> listData = new ArrayList<>();
        Advert advert1 = new Advert("", R.drawable.advert1);
        Advert advert2 = new Advert("", R.drawable.advert2);
        Advert advert3 = new Advert("", R.drawable.advert3);
        listData.add(advert1);
        listData.add(advert2);
        listData.add(advert3);

        return new BannerImageAdapter<AdvertBean>(listData) {
            @Override
            public void onBindView(BannerImageHolder holder, AdvertBean data, int position, int size) {
                Advert advert = data.getAdvert();
                // Glide takes the entry's image field and loads it into the holder's ImageView,
                // with the request tied to the item view.
                Glide.with(holder.itemView).load(advert.image)
                        .into(holder.imageView);
            }
        };
    }

    @Override
    public void initViews() {
        super.initViews();

        // Using the view lifecycle owner rather than the fragment lets the carousel follow the
        // view, which can be destroyed while the fragment lives on.
        bannerAdvert
                .addBannerLifecycleObserver(getViewLifecycleOwner())//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()))
        ;

        // A new adapter and list are built on every initViews call, so a rebuilt view never reuses
        // the old adapter.
        bannerAdvert.setAdapter(createBannerAdapter());
        bannerAdvert.setBannerRound(20f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advert;
    }

    @OnClick(R.id.banner_advert)
    public void onBannerAdvertClicked() {

    }
}
