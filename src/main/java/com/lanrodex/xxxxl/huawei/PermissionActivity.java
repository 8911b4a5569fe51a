/*
 * Shows a first-run consent screen for the user agreement and privacy policy before moving on to
 * SplashAdChannelActivity. Consent state lives in the permissdata SharedPreferences: a true
 * isshowed skips the screen, and openIndex counts launches so the screen appears only on some of
 * them. Accepting goes through fetchSplashAd, which on Android M and later asks PermissionHelper
 * for missing permissions, and the helper's all-permissions callback calls fetchSplashAd again;
 * permission and activity results are forwarded to that helper. Tapping a policy link overlays a
 * WebView on the window's decor view, which the back key pages through and then removes.
 */
package com.lanrodex.xxxxl.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PermissionActivity extends Activity{
    /**
     * CHANNEL only picks the decline toast wording; the value huaweired selects the app wording,
     * and any other value selects the game wording.
     */
    public final String CHANNEL = "huaweixx";

    private PermissionHelper mPermissionHelper;
    private Button surebtn, cancelbtn;
    /**
     * Same object as this, referenced inside anonymous classes where this would mean the inner
     * object.
     */
    private PermissionActivity _activity;
    private WebView webView;
    /**
     * Non-null means a web page overlay is currently shown.
     */
    private FrameLayout m_layout;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private  String iCheckSwitch="0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_permission);
        _activity = this;

        sharedPreferences = getSharedPreferences("permissdata", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean isshowed = sharedPreferences.getBoolean("isshowed",false);
        // A user who already accepted goes straight to the splash; showSplashActivity calls
        // finish, but onCreate still runs to its end and builds the views.
        if ( isshowed ) {
            showSplashActivity();
        } else {
            int iOpenIndex = sharedPreferences.getInt("openIndex", 0);
            Log.d("cocos2d-x debug info", "PermissionActivety---iOpenIndex："+ iOpenIndex);
            if (iOpenIndex != 0){
                showSplashActivity();
            }
            // openIndex cycles 0, 1, 2, 0 across launches, so before consent the screen stays only
            // when the stored value is 0, the first of every three launches; for example a stored
            // 1 skips to the splash and writes 2, and a stored 2 skips and writes back 0 because 3
            // >= 3.
            iOpenIndex = (iOpenIndex + 1) >= 3 ? 0 : iOpenIndex + 1;
            editor.putInt("openIndex", iOpenIndex);
            // commit writes synchronously, so the new index is on disk before the activity moves
            // on.
            editor.commit();
        }

        String strContent =getString(R.string.tips_content_0);
        TextView contentTextTitle = findViewById(R.id.contentTextTitle);
        contentTextTitle.setText(strContent);

        SpannableString ssUserProtocol = new SpannableString(getString(R.string.tips_content_6));
        // The span covers the whole string, so the entire phrase is one link, and updateDrawState
        // colours it and removes the underline.
        ssUserProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebPage(_activity,"https://h5.studio.example/proto/wuxi-agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#78a9de"));
                ds.setUnderlineText(false);
            }
        },0,ssUserProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ss = new SpannableString(getString(R.string.tips_content_8));
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebPage(_activity,"https://h5.studio.example/proto/wuxi-privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#78a9de"));
                ds.setUnderlineText(false);
            }
        },0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView contentView = this.findViewById(R.id.contentTextView);
        strContent=getString(R.string.tips_content_1);
        contentView.setText(strContent);
        strContent=getString(R.string.tips_content_2);
        contentView.append(strContent);

        strContent=getString(R.string.tips_content_3);
        contentView.append(strContent);

        strContent=getString(R.string.tips_content_4);
        contentView.append(strContent);

        TextView contentUrl = findViewById(R.id.contentUrl);
        // Returning true consumes the long press, so no text selection or copy menu opens on the
        // link text.
        contentUrl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;// 这里操作是禁止文本二次编辑的代码
            }
        });

        strContent=getString(R.string.tips_content_5);
        contentUrl.setText(strContent);
        // Appending the SpannableStrings keeps their ClickableSpans, and setMovementMethod below
        // is what makes those spans respond to taps.
        contentUrl.append(ssUserProtocol);
        strContent=getString(R.string.tips_content_7);
        contentUrl.append(strContent);
        contentUrl.append(ss);

        contentUrl.setMovementMethod(LinkMovementMethod.getInstance());

        mPermissionHelper = new PermissionHelper(this);
        // When the helper reports that all permissions were applied, consent continues through
        // fetchSplashAd, which checks the grants again before saving anything.
        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {
                fetchSplashAd();
            }
        });

        surebtn = findViewById(R.id.sure_bn);
        cancelbtn = findViewById(R.id.cancel_bn);
        // Declining never finishes the activity; it only shows a toast, and with CHANNEL fixed at
        // huaweixx the game wording is the one shown.
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strMessage;
                if ("huaweired".equals(CHANNEL) ){
                    strMessage = "您需要阅读并同意后才可以使用本应用";
                }else {
                    strMessage = "您需要阅读并同意后才可以使用本游戏";
                }
                Toast.makeText(PermissionActivity.this._activity, strMessage, Toast.LENGTH_SHORT).show();
            }
        });
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M runtime permissions do not exist, so the button proceeds
                // directly; otherwise it either proceeds or asks the helper for the missing
                // permissions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    fetchSplashAd();
                }else{
                    if (mPermissionHelper.isAllRequestedPermissionGranted()) {
                        fetchSplashAd();
                    } else {
                        mPermissionHelper.applyPermissions();
                    }
                }
            }
        });

    }

    /**
     * Starts the deferred Umeng init, switches to the splash with a fade, and finishes this
     * activity so back does not return to the consent screen.
     */
    public void showSplashActivity() {
        new MainApplication.UmengInitTask().execute();
        Log.d("JS", "huawei-InterstitialAd--debug--showSplashActivity--");
        Intent intent = new Intent(this, SplashAdChannelActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * isshowed is saved and the button disabled only once permissions are satisfied, so a second
     * tap cannot start the splash twice; if permissions are missing, the helper requests them and
     * nothing is saved.
     */
    public void fetchSplashAd() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            surebtn.setEnabled(false);
            editor.putBoolean("isshowed",true);
            editor.commit();
            showSplashActivity();
        }else{
            if (mPermissionHelper.isAllRequestedPermissionGranted()) {
                surebtn.setEnabled(false);
                editor.putBoolean("isshowed",true);
                editor.commit();
                showSplashActivity();
            } else {
                mPermissionHelper.applyPermissions();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so PermissionHelper can process the grant results of the requests it made.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * m_layout doubles as the open flag: while a page is shown, further link taps do nothing, and
     * the window's decor view is the container so the page sits above the whole consent layout.
     */
    public void ShowWebPage(Context context,String url) {
        if (m_layout == null) {
            m_layout = (FrameLayout)_activity.getWindow().getDecorView();
            // From a click handler this already runs on the UI thread, so runOnUiThread executes
            // the block immediately.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) {
                        webView = new WebView(_activity);
                    }
                    webView.loadUrl(url);

                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setDefaultFontSize(40);
                    // 设置 缩放 方法
                    webSettings.setBuiltInZoomControls(true);

                    webView.setWebViewClient(new WebViewClient() {
                        //当load页面的时候，该方法会被调用
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                        //当页面加载成功的时候，该方法会被调用。
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }

                        //这个方法会在load一个新Url的时候被调用
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true; // 这里需要注意，如果想在点击网页上的某个链接后，直接在本WEBVIEW里添加本网页，则应该像这样子即可
                        }
                    });

                    webView.setWebChromeClient(new WebChromeClient(){

                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                        }

                        @Override
                        public void onReceivedTitle(WebView view, String title) {
                            super.onReceivedTitle(view, title);
                        }
                    });
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    m_layout.addView(webView, params);

                }
            });
        }
    }

    //按返回键的时候  如果当前的网页可以返回上一步，就返回上一步，否则关闭webView
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, even with no page open, so the key never closes this
        // activity; with a page open it first walks back through history, then removes the WebView
        // and clears both fields, so the next link tap builds a fresh WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (m_layout != null) {
                        m_layout.removeView(webView);
                        webView = null;
                        m_layout = null;
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
