/*
 * Runs the personal page through its view. initView shows the installed version and asks
 * app/version whether a newer one exists. loadData and refreshOnVisible switch the header between
 * the login link and the user's name and saved money. The click handlers open tabs, activities or
 * web pages named by app/addresses. All requests share MAP_TYPE, so each reply is a flat string
 * map read by key, and downloadUrl carries the address from the version reply to
 * handleUpdateProClick.
 */
package com.renbenex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.index.personal.IndexPersonalView;
import com.renbenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * 我的: the user's name and saved money, the version rows and the entries of the page.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    /**
     * Built from an anonymous TypeToken subclass because a plain class literal would drop the
     * String type arguments that Gson needs; this one instance serves all three map requests.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    private final IndexPersonalView view;
    /** The new version's download address, once the server has named a newer version. */
    private String downloadUrl;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Shows the app's version in the "old" row, then asks the server for its latest version:
     * when that is newer, the "pro" row with its reminder takes the old row's place. A click on
     * the login/register text opens the login screen.
     */
    @Override
    public void initView() {
        final PackageInfo app = packageInfo();
        // Both rows get the installed name up front, so whichever row the reply leaves visible
        // already reads correctly.
        view.getVersionNameOldView().setText(app.versionName);
        view.getVersionNameProView().setText(app.versionName);
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        ShopClient.get("app/version", null, MAP_TYPE, new ShopClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> version) {
                // version_code is parsed as a decimal integer and must be strictly greater: a
                // server code of 12 against an installed 11 shows the pro row, while 11 against 11
                // keeps the old row.
                boolean newer = Integer.parseInt(version.get("version_code")) > app.versionCode;
                view.getUpdateOldLayout().setVisibility(newer ? View.GONE : View.VISIBLE);
                view.getUpdateProLayout().setVisibility(newer ? View.VISIBLE : View.GONE);
                if (newer) {
                    // Kept for handleUpdateProClick and set only on this branch, the same one that
                    // makes the pro row visible; with version_name 2.1 the reminder reads
                    // 发现新版本2.1，当前.
                    downloadUrl = version.get("download_url");
                    view.getVersionNameProLayout().setVisibility(View.VISIBLE);
                    view.getVersionNameRemindProView().setText("发现新版本" + version.get("version_name") + "，当前");
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed check only logs, leaving both rows as the layout had them.
                LogUtil.error("IndexPersonalPresenter-version-->" + message);
            }
        });
    }

    /** Shows the login state; logged in, the user's name and saved money come from the server. */
    @Override
    public void loadData() {
        // The state is drawn first so a logged-out user still sees the login link even though no
        // request follows.
        showLoginState();
        if (!LoginStateChecker.isLoggedIn(view.getHostActivity())) {
            return;
        }
        // The stored name is sent as user_name; the reply's user_name and saved_money then replace
        // the locally stored name that showLoginState put in the header.
        ShopClient.get("user/info", Collections.singletonMap("user_name",
                LoginStateChecker.getUserName(view.getHostActivity())), MAP_TYPE,
                new ShopClient.Callback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> user) {
                        view.getUserNameView().setText(user.get("user_name"));
                        view.getSaveMoneyValueView().setText(user.get("saved_money"));
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtil.error("IndexPersonalPresenter-user-->" + message);
                    }
                });
    }

    @Override
    public void refreshOnVisible() {
        // Only the local login state is redrawn and no request is made, so the saved money keeps
        // the value from the last loadData.
        showLoginState();
    }

    /** 20005 favorites tab, 20006 footprint, 20007-20010 the server's suggestion, service, about and help pages. */
    @Override
    public void handleFunctionClick(int functionCode) {
        // Code 20005 needs the host to be an IndexActivity, because any other host makes the cast
        // throw ClassCastException; codes outside 20005-20010 reach default and do nothing.
        switch (functionCode) {
            case 20005:
                ((IndexActivity) view.getHostActivity()).selectTab(IndexActivity.TAB_COLLECT);
                break;
            case 20006:
                start(new Intent(view.getHostActivity(), BrowseGoodsActivity.class));
                break;
            case 20007:
                openAddress("suggestion");
                break;
            case 20008:
                openAddress("service");
                break;
            case 20009:
                openAddress("about");
                break;
            case 20010:
                openAddress("help");
                break;
            default:
                break;
        }
    }

    /** 30001 the cart, 30002 the orders. */
    @Override
    public void handleTradeClick(int tradeCode) {
        // Both entries are web pages whose address is fetched at click time; any other code is
        // ignored.
        if (tradeCode == 30001) {
            openAddress("cart");
        } else if (tradeCode == 30002) {
            openAddress("order");
        }
    }

    @Override
    public void handleShareClick() {
        // Plain-text ACTION_SEND is wrapped in a chooser titled 分享到, so the user picks the target
        // app each time; the text begins with the app_name string resource.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, view.getHostActivity().getString(R.string.app_name)
                + "：每天精选优惠好货，领券再下单更省钱！");
        start(Intent.createChooser(send, "分享到"));
    }

    @Override
    public void handleUpdateOldClick() {
        // The old row is the one left showing when no newer version was reported, so this click
        // only confirms the app is current.
        Toast.makeText(view.getHostActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    /** Opens the new version's download address and shows the download status row. */
    @Override
    public void handleUpdateProClick() {
        // Hands the address to whatever app handles ACTION_VIEW; the status row only announces the
        // start, and nothing here follows the download's progress.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getAppUpdateDownloadStatusView().setText("正在下载新版本");
    }

    /**
     * Shared by loadData and refreshOnVisible: one isLoggedIn check shows either the login link or
     * the name and saved-money rows, never both. The name text is set even when logged out, to
     * whatever getUserName returns then.
     */
    private void showLoginState() {
        Activity host = view.getHostActivity();
        boolean loggedIn = LoginStateChecker.isLoggedIn(host);
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getUserNameView().setText(LoginStateChecker.getUserName(host));
    }

    /** Opens the page the server's app/addresses names under key. */
    private void openAddress(final String key) {
        // The address map is fetched anew on every click with nothing cached, and key picks one
        // entry from it, such as cart or help; a failure shows the server's message as a toast.
        ShopClient.get("app/addresses", null, MAP_TYPE, new ShopClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> addresses) {
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(addresses.get(key))));
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(view.getHostActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void start(Intent intent) {
        view.getHostActivity().startActivity(intent);
    }

    private PackageInfo packageInfo() {
        Activity host = view.getHostActivity();
        try {
            // Looks up the running app's own package with no flags; the checked
            // NameNotFoundException is rethrown unchecked so initView needs no try block.
            return host.getPackageManager().getPackageInfo(host.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
