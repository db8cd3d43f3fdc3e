/*
 * Home screen fragment that combines an image banner, a horizontal category tab strip and a
 * ViewPager of template pages, plus shortcuts to input, image cutting and settings.
 * finishCreateView builds these in a fixed order: the banner, then one TemplateItemFragment per
 * TemplateLoader category, then the tab adapter over the category names, then the pager. Tabs and
 * pager stay in step both ways: tapping a tab moves the pager, and a page change moves and redraws
 * the selected tab. The cut-image shortcut requests camera and storage permissions, opens a
 * single-image picker and passes the chosen path to CutPicActivity, guarded by the isResume flag.
 * An event of type 7 reduces the banner to its first image.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.CutPicActivity;
import com.vr9.cv62.tvl.InputActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.TemplateActivity;
import com.vr9.cv62.tvl.adapter.TabAdapter;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.common.event.BusEvent;
import com.vr9.cv62.tvl.utils.CenterLayoutManager;

import app.ads.VipTaskDialogs;
import app.ads.AppUtils;
import app.ads.DialogUtils;
import app.ads.PermissionUtils;
import app.ads.TemplateLoader;
import common.app.core.lib.widget.BannerAdapter;
import common.media.picker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    /**
     * Drawable ids shown in the banner; the first entry is always banner 1, and banner 2 is added
     * only for non-pro users, so the size is 1 or 2.
     */
    public ArrayList<Integer> banners = new ArrayList<>();
    public BannerAdapter bannerAdapter;
    public TabAdapter tabAdapter;
    /**
     * Category names used as tab labels, filled in the same order as fragments, so tab index i and
     * page index i refer to the same category.
     */
    public List<String> list = new ArrayList<>();
    /**
     * Starting page and tab index; nothing in this class changes it after construction.
     */
    public int currentPosition = 0;
    public CenterLayoutManager manager;
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Set on every onResume and cleared when a picked image opens CutPicActivity, so only one
     * picker result per resume starts that activity.
     */
    public boolean isResume;


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_cut_pic)
    public TextView tv_cut_pic;

    @BindView(R.id.tv_input_method)
    public TextView tv_input_method;

    @BindView(R.id.iv_setting)
    public ImageView iv_setting;

    @BindView(R.id.viewTag)
    public View viewTag;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.banner)
    public Banner banner_home;

    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override

    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        collapsingToolbarLayout.setMinimumHeight(getStatusHeight());

        addScaleTouchAutoRestore(tv_input_method);
        addScaleTouchAutoRestore(tv_cut_pic);
        addScaleTouchAutoRestore(iv_setting);

        // The update badge is only ever made visible here; when no update is flagged it keeps its
        // layout visibility.
        if (App.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }
        setupBanner();
        // Order matters: setupTemplateFragments must fill list before setupTabs hands it to
        // TabAdapter. setupTabs must run before setupViewPager, which calls
        // tabAdapter.setSelectedPosition.
        setupTemplateFragments();
        setupTabs();
        setupViewPager();

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(BusEvent msg) {
                if (!isAdded()) return;
                // 类型为 7 的事件：只保留第一张 Banner
                if (msg.getType() == 7) {
                    refreshBanner();
                }
            }
        });
    }

    public final void setupViewPager() {
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(currentPosition);
        // Keeping as many offscreen pages as there are categories leaves every template page
        // alive, so switching tabs does not recreate a page.
        viewPager.setOffscreenPageLimit(TemplateLoader.categoryNames.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // After unbind the bound views are null, so a late page change exits before
                // touching the tab strip.
                if (recyclerview_tab == null) return;
                tabAdapter.setSelectedPosition(position);
                manager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                // The same payload value is used in the tab click handler; passing a non-null
                // payload lets the adapter apply a partial update to that one item.
                tabAdapter.notifyItemChanged(position, 0b1100101);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is registered after setCurrentItem, so the initial selection is applied to
        // the tab adapter here by hand.
        tabAdapter.setSelectedPosition(currentPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the picker-result guard checked in launchImagePicker.
        isResume = true;
        if (!App.hasNewUpdate) {
            // The dot on viewTag shows while the remote PrivacyPolicy value differs from the
            // locally stored one; equal strings hide it. It is updated only when no app update is
            // flagged.
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_setting, R.id.tv_cut_pic, R.id.tv_input_method})
    public void onViewClicked(View view) {
        // Clicks arrive through the binding's debouncing listeners and are filtered again by
        // isFastClick().
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_input_method:
                startActivity(new Intent(requireContext(), InputActivity.class));
                break;
            case R.id.tv_cut_pic:
                requestCameraAndStorage();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(requireContext(), SettingActivity.class));
                break;
        }
    }

    public final void requestCameraAndStorage() {
        // 这里开始请求权限
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
        // content explains only the missing permissions: both missing gives both lines, storage
        // granted with camera missing gives only the camera line, and with everything granted it
        // stays empty.
        String content = "";
        if (!PermissionUtils.hasPermissions(requireContext(), storagePermissions) && !PermissionUtils.hasPermissions(requireContext(), cameraPermissions)) {
            content = "存储权限:用于您从相册选取照片以及将图片保存至系统相册\n\n相机权限：用于拍摄照片！";
        } else if (!PermissionUtils.hasPermissions(requireContext(), storagePermissions)) {
            content = "存储权限:用于您从相册选取照片以及将图片保存至系统相册";
        } else if (!PermissionUtils.hasPermissions(requireContext(), cameraPermissions)) {
            content = "相机权限：用于拍摄照片！";
        }

        // All three permissions are passed even if some are already granted; the callback
        // re-checks afterwards to choose its toast.
        PermissionUtils.requestPermissions(requireContext(), "camera5", REQUEST_CODE, content, permissions, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean isGranted) {
                // On denial the toast names whichever group is still missing, checked in the same
                // both, storage, camera order used for content.
                if (isGranted) {
                    // 所有权限已授予，选择图片
                    launchImagePicker();
                } else {
                    // 根据未授予的权限弹出相应的提示
                    if (!PermissionUtils.hasPermissions(requireContext(), storagePermissions) && !PermissionUtils.hasPermissions(requireContext(), cameraPermissions)) {
                        AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储相机权限");
                    } else if (!PermissionUtils.hasPermissions(requireContext(), storagePermissions)) {
                        AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                    } else if (!PermissionUtils.hasPermissions(requireContext(), cameraPermissions)) {
                        AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                    }
                }
            }
        });
    }


    /**
     * Request code passed with the camera and storage request.
     */
    public static final int REQUEST_CODE = 1013;
    public String[] permissions;

    /**
     * 设置Banner
     */
    public final void setupBanner() {
        bannerAdapter = new BannerAdapter();
        banners.add(R.mipmap.icon_home_banner_1);
        // Pro users get only the first banner, so position 1 in the click handler occurs only for
        // non-pro users.
        if (!AppUtils.isProUser()) {
            banners.add(R.mipmap.icon_home_banner_2);
        }
        // The banner is configured through the same call sequence here and in refreshBanner; the
        // argument to b is the last index, 1 with two images and 0 with one.
        banner_home.i();
        if (banners.size() > 1) banner_home.h();
        banner_home.a(banners, bannerAdapter);
        banner_home.a(0);
        banner_home.b(banners.size() - 1);
        banner_home.g();

        bannerAdapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the first image, which every configuration contains; position 1 is
                // the second, non-pro image.
                if (position == 0){
                    startActivity(new Intent(requireContext(), TemplateActivity.class));
                }else if (position == 1){
                    DialogUtils.showVipDialog(requireContext(), new DialogUtils.VipCallback() {
                        @Override
                        public void onConfirm() {
                            VipTaskDialogs.grantVipAfterAd(requireActivity(), new VipTaskDialogs.ClaimCallback() {
                                @Override
                                public void onClaim() {

                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新Banner
     */
    public final void refreshBanner() {
        // This can run from the event bus after unbind, when banner_home is null.
        if (banner_home == null) return;
        banner_home.i();
        // The list is refilled with only the first image, dropping the non-pro banner, and h() is
        // not called in this single-image case.
        banners.clear();
        banners.add(R.mipmap.icon_home_banner_1);
        banner_home.a(banners, bannerAdapter);
        banner_home.a(0);
        banner_home.b(banners.size() - 1);
        banner_home.g();
    }

    public final void launchImagePicker() {
        ImagePicker picker = ImagePicker.with(this);
        // Min and max count are both 1, so a single selection is requested; result.get(0) reads
        // that one path.
        picker.setMaxCount(1);
        picker.setSpanCount(4);
        picker.setMinCount(1);
        picker.setMode(1);
        picker.setOnResultListener(result -> {
            // Only the first result after each onResume is handled; any further result before the
            // next resume is dropped.
            if (!isResume) return;
            isResume = false;
            Intent intent = new Intent(requireActivity(), CutPicActivity.class);
            intent.putExtra("FILE_PATH", result.get(0));
            startActivity(intent);
        });
        picker.start(0);
    }

    public final void setupTemplateFragments() {
        // list is replaced with a new instance, so this must run before setupTabs captures it.
        list = new ArrayList<>();
        for (int i = 0; i < TemplateLoader.categoryNames.length; i++) {
            list.add(TemplateLoader.categoryNames[i]);
            // Each page receives its category name through its arguments bundle under the key
            // "name".
            Fragment fragment = new TemplateItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", TemplateLoader.categoryNames[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    public final void setupTabs() {
        manager = new CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(manager);
        tabAdapter = new TabAdapter(requireContext(), list, new TabAdapter.OnMenuClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // 这里添加页面切换逻辑
                viewPager.setCurrentItem(position);
                manager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 0b1100101);
                // The index and null entry are checked before the cast, and setupTemplateFragments
                // fills the list only with TemplateItemFragment. Tapping any tab, including the
                // selected one, scrolls its page back to the top.
                if (fragments.size() <= position) return;
                if (fragments.get(position) == null) return;
                ((TemplateItemFragment) fragments.get(position)).scrollToTop();
            }
        });
        recyclerview_tab.setAdapter(tabAdapter);
    }

    /**
     * Serves the pre-built fragments list: getItem just indexes into it and getCount follows its
     * size, so no page is created inside the adapter.
     */
    public class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
