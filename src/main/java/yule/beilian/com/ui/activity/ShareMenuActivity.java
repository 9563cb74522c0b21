/*
 * Share picker screen that reads a title, image URL, text and link from the launching intent and
 * shows four share targets in a grid. Tapping a cell sends those values through a Umeng
 * ShareAction to the matching platform. umShareListener then reports success, failure or
 * cancellation with a toast. Results that come back from the platform apps are forwarded to
 * UMShareAPI in onActivityResult.
 */
package yule.beilian.com.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;

public class ShareMenuActivity extends Activity {
    /**
     * title and imgs are parallel arrays: index i gives a cell's label and icon, and the grid
     * position that is clicked is that same index.
     */
    private String[] title = new String[]{
            "QQ",
            "QQ空间",
            "微信",
            "微信朋友圈"
    };
    private int[] imgs = new int[]{
            R.mipmap.umeng_socialize_qq,
            R.mipmap.umeng_socialize_qzone,
            R.mipmap.umeng_socialize_wechat,
            R.mipmap.umeng_socialize_wxcircle
    };
    private GridView listView;
    private ProgressDialog dialog;

    private String name;//分享的名字
    private String imgUrl;//分享的图片的路径
    private String content;//分享的内容
    private String targUrl;//分享的链接
    private String video;
    private Button mShareBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_sharemenu);
        initView();
        initEvent();
    }

    /**
     * Builds one map per target; SimpleAdapter binds its img and title keys to adapter_image and
     * name in each cell.
     */
    private void initEvent() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", imgs[i]);
            map.put("title", title[i]);
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.app_shareadapter,
                new String[]{"img", "title"}, new int[]{R.id.adapter_image, R.id.name});
        listView.setAdapter(simpleAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Positions follow the order of title, and the cases differ only in the
                // SHARE_MEDIA constant.
                switch (position) {
                    case 0:
                        new ShareAction(ShareMenuActivity.this).setPlatform(SHARE_MEDIA.QQ).withText(content).withTargetUrl(targUrl)
                                .withTitle(name).withMedia(image).setCallback(umShareListener).share();
                        break;
                    case 1:
                        new ShareAction(ShareMenuActivity.this).setPlatform(SHARE_MEDIA.QZONE).withText(content).withTargetUrl(targUrl)
                                .withTitle(name).withMedia(image).setCallback(umShareListener).share();

                        break;
                    case 2:
                        new ShareAction(ShareMenuActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withText(content).withTargetUrl(targUrl)
                                .withTitle(name).withMedia(image).setCallback(umShareListener).share();

                        break;
                    case 3:
                        new ShareAction(ShareMenuActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText(content).withTargetUrl(targUrl)
                                .withTitle(name).withMedia(image).setCallback(umShareListener).share();

                        break;
                }
            }
        });
        // The share_menu_custom button only closes the picker.
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ShareMenuActivity.this.finish();
            }
        });
    }
    /**
     * The launching intent must carry extras, since they are read without a null check. image is
     * built here from imgUrl so every share case reuses it.
     */
    private void initView() {
     listView = (GridView) findViewById(R.id.list);
        mShareBtn= (Button) findViewById(R.id.share_menu_custom);
        Bundle bunlde = getIntent().getExtras();
        name=bunlde.getString("name");
        imgUrl=bunlde.getString("imgUrl");
        content=bunlde.getString("content");
        targUrl=bunlde.getString("targUrl");
        image=new UMImage(this,imgUrl);
        dialog=new ProgressDialog(this);
    }

    /**
     * Each callback closes the progress dialog if it is showing and toasts the platform name with
     * the outcome; errors also log the throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareMenuActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareMenuActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareMenuActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    UMImage image;

    /**
     * Umeng needs the activity result to complete a share that went through another app, so this
     * forwarding call must stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
