/*
 * Shows the share templates of one category in a single-column list, taking the category from the
 * "name" argument. The "全部" tab loads when its view is created. Other tabs load the first time
 * they become visible, and a type-7 bus event reloads a tab that has already loaded. Sharing to a
 * friend may first pass a VIP and ad step, then asks for storage permission. It then shares a
 * saved PNG or asks the host activity to create it. Sharing to the circle opens FriendEditActivity
 * with the template.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.FriendEditActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TemplateActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TemplateAllDataBean;
import com.vr9.cv62.tvl.bean.TemplateBean;
import com.vr9.cv62.tvl.common.event.BusEvent;

import app.adapter.TemplateAdapter;
import app.ads.AppUtils;
import app.ads.DialogUtils;
import app.ads.PermissionUtils;
import app.ads.ShareUtils;
import app.ads.TemplateLoader;
import app.ads.VipTaskDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateItemFragment extends BaseFragment {

    /**
     * Stays "全部" until finishCreateView replaces it from the arguments, and setUserVisibleHint
     * compares against it.
     */
    public String category = "全部";

    @BindView(R.id.image_recyclerview)
    public RecyclerView image_recyclerview;
    public List<TemplateBean> templateBeans = new ArrayList<>();

    public TemplateAdapter adapter;
    /**
     * Set to true by loadTemplates and never reset in this class, so it marks that a load has
     * happened at least once, not that one is in progress.
     */
    public boolean loading = false;
    /**
     * Both storage permissions are asked for together before a template image is saved or shared.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 滚动列表到顶部
     */
    public void scrollToTop() {
        // Without this check the call could reach the RecyclerView while the fragment is detached.
        if (!isAdded()) return;
        image_recyclerview.scrollToPosition(0);
    }

    /**
     * 如果当前未处于加载状态，则开始加载模板数据
     */
    public void loadIfNotLoading() {
        // Because loading stays true after the first load, a tab that is shown a second time does
        // not load again.
        if (loading) return;
        loadTemplates();
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The arguments must hold "name"; if it is missing, category becomes null and the equals
        // call below throws.
        category = getArguments().getString("name");
        // This must run before loadTemplates, which calls adapter.updateTemplates.
        setupRecyclerView();
        initDirectories();
        // 如果是"全部"分类，立即加载数据
        if (category.equals("全部")) {
            loadTemplates();
        }

        // 收到类型为 7 的事件时，若已加载过则重新加载
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(BusEvent event) {
                // Only tabs that have already loaded are refreshed; a tab not yet shown still
                // waits for its first visibility.
                if (7 == event.getType() && loading) {
                    loadTemplates();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template_item;
    }

    /**
     * Fragment可见性变化时的回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 当Fragment变为可见且分类不是"全部"时，加载数据
        if (isVisibleToUser && !category.equals("全部")) {
            loadIfNotLoading();
        }
    }

    /**
     * 加载对应分类的模板数据到列表
     */
    public final void loadTemplates() {
        // Returns without setting loading, so a later visibility change or event can still trigger
        // the first load.
        if (TemplateAllDataBean.getInstance() == null) return; // 防止数据未准备好

        loading = true;
        // 根据分类获取对应的模板Bean列表
        switch (category) {
            case "全部":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanAll();
                break;
            case "生活百科":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanLife();
                break;
            case "生财":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanWealth();
                break;
            case "早晚安问候":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanGreeting();
                break;
            case "节日祝福":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanFestival();
                break;
            case "二十四节气":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanSolar();
                break;
            case "励志正能量":
                templateBeans = TemplateAllDataBean.getInstance().getTemplateBeanPositive();
                break;
        }
        // 提交新数据给Adapter
        adapter.updateTemplates(templateBeans);
    }

    /**
     * 初始化RecyclerView及其Adapter
     */
    public final void setupRecyclerView() {
        // A span count of 1 places one template on each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 1);
        image_recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new TemplateAdapter(requireContext(), templateBeans, new TemplateAdapter.OnTemplateShareListener() {
            @Override
            public void onShareToFriend(TemplateBean templateBean) {
                // Repeated taps that isFastClick reports are dropped, so one tap starts only one
                // save flow.
                if (isFastClick()) return;
                saveTemplate(templateBean);
            }

            @Override
            public void onShareToCircle(TemplateBean templateBean) {
                if (isFastClick()) return;
                Intent intent = new Intent(requireContext(), FriendEditActivity.class);
                // The bean travels as an Intent extra, so TemplateBean must be Serializable or
                // Parcelable.
                intent.putExtra("templateBean", templateBean);
                startActivity(intent);
            }
        });
        image_recyclerview.setAdapter(adapter);
    }

    /**
     * 保存模板前的权限检查与运行逻辑
     */
    public final void saveTemplate(TemplateBean templateBean) {
        // The share callback can fire after the fragment detaches, and requireContext would then
        // throw IllegalStateException.
        if (!isAdded()) return;

        // 检查是否为 VIP 以及模板是否需要 VIP 权限
        if (!AppUtils.isProUser() && !templateBean.getVip().equals("false")) {
            DialogUtils.showVipDialog(requireContext(), new DialogUtils.VipCallback() {
                @Override
                public void onConfirm() {
                    // 领取完成后再申请存储权限
                    VipTaskDialogs.showAdThenClaim(requireActivity(), new VipTaskDialogs.ClaimCallback() {
                        @Override
                        public void onClaim() {
                            // The claim comes back asynchronously after the ad, so attachment is
                            // checked again before requireContext and requireActivity are used.
                            if (!isAdded()) return;

                            // 执行权限检查
                            PermissionUtils.requestPermissions(requireContext(), "storage5", 1035, "存储权限:申请存储权限用于保存图片到系统相册并分享给微信好友", permissions, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    if (granted) {
                                        openTemplate(templateBean);
                                    } else {
                                        // 提示用户到设置中开启存储权限
                                        AppUtils.showToast(requireContext(),
                                                "请到设置-应用-权限管理中开启存储权限"
                                        );

                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // VIP 用户或免费模板直接进行权限检查
            PermissionUtils.requestPermissions(requireContext(), "storage5", 1035, "存储权限:申请存储权限用于保存图片到系统相册并分享给微信好友", permissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        openTemplate(templateBean);
                    } else {
                        AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                    }
                }
            });
        }
    }

    /**
     * 打开模板，如果文件不存在则通知父Activity生成
     */
    public final void openTemplate(TemplateBean templateBean) {

        PreferenceUtil.getBoolean("newUser", false);
        // 构建期望的文件路径
        String filePath = AppUtils.getExternalStoragePath() + "/friendCircle/friend" + templateBean.getNameId() + ".png";
        File file = new File(filePath);

        if (file.exists()) {
            // 文件已存在，直接分享
            ShareUtils.shareImage(requireContext(), filePath);
        } else {
            // 文件不存在，通知Activity去保存
            if (requireActivity() instanceof TemplateActivity) {
                ((TemplateActivity) requireActivity()).saveShareImage(templateBean);
            } else if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).saveShareImage(templateBean);
            }
        }
    }

    public final void initDirectories() {

        // Runs from finishCreateView before any template list is loaded.
        TemplateLoader.initTemplates(requireContext());
    }
}
