package com.renbenex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面名称：我的页View
 */
public interface IndexPersonalView {
    /**
     * 获取主页Activity
     *
     * @return 主页Activity
     */
    Activity getHostActivity();

    /**
     * 获取UserInfo-头像view
     *
     * @return 个人头像view
     */
    ImageView getUserLogoView();

    /**
     * 获取UserInfo-登录注册view
     *
     * @return 登录注册view
     */
    TextView getLoginRegisterView();

    /**
     * 获取UserInfo-用户名view
     *
     * @return 用户名view
     */
    TextView getUserNameView();

    /**
     * 获取UserInfo-已省金额整体区域view
     *
     * @return 已省金额整体区域view
     */
    LinearLayout getSaveMoneyBaseLayout();

    /**
     * 获取UserInfo-已省金额数据view
     *
     * @return 已省金额数据view
     */
    TextView getSaveMoneyValueView();

    /**
     * 获取推广分享-分享区域view
     *
     * @return 分享区域view
     */
    LinearLayout getShareLayout();

    /**
     * 获取常用功能-版本更新-不提示-view
     *
     * @return 版本更新-不提示-view
     */
    LinearLayout getUpdateOldLayout();

    /**
     * 获取常用功能-版本更新-提示-view
     *
     * @return 版本更新-提示-view
     */
    LinearLayout getUpdateProLayout();

    /**
     * 获取常用功能-版本号-提示-view
     *
     * @return 版本号-提示-view
     */
    LinearLayout getVersionNameProLayout();

    /**
     * 获取常用功能-版本号提示语-不提示-view
     *
     * @return 版本号提示语-不提示-view
     */
    TextView getVersionNameRemindOldView();

    /**
     * 获取常用功能-版本号提示语-提示-view
     *
     * @return 版本号提示语-提示-view
     */
    TextView getVersionNameRemindProView();

    /**
     * 获取常用功能-版本-不提示-view
     *
     * @return 版本-不提示-view
     */
    TextView getVersionNameOldView();

    /**
     * 获取常用功能-版本-提示-view
     *
     * @return 版本-提示-view
     */
    TextView getVersionNameProView();

    /**
     * 获取常用功能-版本提示-不提示-view
     *
     * @return 版本提示语-不提示-view
     */
    TextView getVersionNameNotificationOldView();

    /**
     * 获取常用功能-提示语-提示-view
     *
     * @return 版本提示语-提示-view
     */
    TextView getVersionNameNotificationProView();

    /**
     * 获取常用功能-下载状态-提示-
     *
     * @return 下载状态-包含整个区域-提示-view
     */
    LinearLayout getDownloadStatusLayout();

    /**
     * 获取常用功能-下载状态-提示-
     *
     * @return 下载状态-提示-view
     */
    TextView getAppUpdateDownloadStatusView();

}
