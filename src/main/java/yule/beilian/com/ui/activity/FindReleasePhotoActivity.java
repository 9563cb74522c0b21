/*
 * Composes a text or photo post and publishes it. The "type" extra chooses the mode: "txt" hides
 * the picture grid, and "photo" lets the user pick up to nine pictures. Each pick or delete
 * uploads the current picture list right away, and the server's "message" string is kept as
 * picsPath. Pressing release URL-encodes the text and sends it with the user id, a fixed place,
 * articleType and, for photo posts, picsPath. A photo release is held back while pictures exist
 * but picsPath is still null.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.ui.adapter.GridImageAdapter;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.FullyGridLayoutManager;
import yule.beilian.com.ui.utils.UploadUtils;

public class FindReleasePhotoActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ImageView mTitleBack;
    private TextView mTitleRelease;
    private TextView mTitleName;
    private LinearLayout mTitleLinear;
    private ImageView mTitleSearch;
    /**
     * Only "txt" and "photo" lead to a request in submitData; any other value sends nothing.
     */
    String type;
    private EditText mReleaseText;
    private GridImageAdapter adapter;
    /**
     * Paths returned by the picker; each pick result replaces the whole list instead of adding to
     * it.
     */
    private List<String> imgList = new ArrayList<>();
    private int userId = ProjectApplication.userId;
    private String mReleaseStr;
    /**
     * Sent as the article type for both text and photo posts; nothing here changes it.
     */
    private int articleType = 1;
    /**
     * Null before an upload reply arrives, after a failed upload, or when no pictures are
     * selected.
     */
    private String picsPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_release_photo);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTitleRelease.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);

    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.find_release_photo);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleRelease = (TextView) findViewById(R.id.title_Release);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleLinear.setVisibility(View.GONE);
        mTitleSearch.setVisibility(View.GONE);
        mTitleName.setText("发说说");
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleRelease.setVisibility(View.VISIBLE);

        mReleaseText = (EditText) findViewById(R.id.find_release_comment);

        //接收传过来的发布类型
        type = getIntent().getExtras().getString("type");
        if ("txt".equals(type)) mRecyclerView.setVisibility(View.GONE);

/*        图片适配器*/
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FindReleasePhotoActivity.this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(FindReleasePhotoActivity.this, onAddPicClickListener);
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);
    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick(int type, int position) {//点击事件
            switch (type) {
                case 0://选择照片
                    Intent intent = new Intent(FindReleasePhotoActivity.this, PhotoSelectorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("limit", 9);
                    // Request code 1; onActivityResult does not check it and handles any result
                    // that carries data.
                    startActivityForResult(intent, 1);
                    break;
                case 1://点击删除按钮
                    Log.i("删除的下标---->", position + "");
                    imgList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // The pictures left are uploaded again, so the post carries only those.
                    getPicImgUrl();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            // The picker returns its paths as a serializable "photos" extra.
            imgList = (List<String>) intent.getExtras().getSerializable("photos");
            if (imgList != null) {
                adapter.setList(imgList);
                adapter.notifyDataSetChanged();
            }
            // Upload starts as soon as photos are picked. picsPath is set only when the server
            // replies, and a release sent earlier waits for it.
            getPicImgUrl();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Uploads the current picture list and stores the returned path string. picsPath is cleared
     * first, so a release cannot use the string from an earlier set while the new upload is
     * pending; with an empty list nothing is sent and it stays null.
     */
    private void getPicImgUrl() {
        List<File> filesList = new ArrayList<>();
        picsPath = null;
        if (!imgList.isEmpty() || imgList.size() > 0) {
            for (String path : imgList) {
                File file = new File(path);
                filesList.add(file);
            }
            UploadUtils.submitPhoto(filesList, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The "message" string is stored as returned; if the reply does not parse,
                        // picsPath stays null.
                        picsPath = jsonObject.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // After a failure picsPath stays null, so a photo release with pictures is
                    // held back until another upload succeeds.
                    BaseTextUtils.toastContent("写真图片上传失败");
                }
            });
        }
    }

    private void submitData() {
        // The text is not trimmed and may be empty; it is encoded and sent as is.
        mReleaseStr = mReleaseText.getText().toString();
        try {
            String encodedURL = URLEncoder.encode(mReleaseStr, "UTF-8");
            switch (type) {
                case "txt":
                    mRecyclerView.setVisibility(View.GONE);
                    // Text posts send an empty picture string.
                    UploadUtils.upLoadReleaseArticle(String.valueOf(userId), encodedURL, "北京", String.valueOf(articleType), "", new Response.Listener<ResponseResult>() {
                        @Override
                        public void onResponse(ResponseResult responseResult) {
                            if (responseResult.getResult() == 0) {
                                BaseTextUtils.toastContent("上传成功");
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                    break;
                case "photo":
                    // picsPath is null until the upload reply has arrived; wait for it.
                    if (picsPath == null && !imgList.isEmpty()) {
                        BaseTextUtils.toastContent("图片上传中，请稍后");
                        break;
                    }
                    // With no pictures selected, picsPath is null here and is passed along as
                    // null.
                    UploadUtils.upLoadReleaseArticle(String.valueOf(userId), encodedURL, "北京", String.valueOf(articleType), picsPath, new Response.Listener<ResponseResult>() {
                        @Override
                        public void onResponse(ResponseResult responseResult) {
                            // Only result 0 shows a toast and closes the screen; other results and
                            // network errors give no feedback and keep the screen open.
                            if (responseResult.getResult() == 0) {
                                BaseTextUtils.toastContent("上传成功");
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_Release:
                //发布
                submitData();
                break;
        }
    }
}
