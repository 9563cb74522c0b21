/*
 * Lets the user fill in an encyclopedia entry, with a head photo, up to nine gallery photos and
 * ten text fields, and posts it to the server. Picking a photo opens PhotoSelectorActivity, and
 * its result arrives in onActivityResult. That method shows the photo and starts an upload through
 * UploadUtils.submitPhoto at once. When the response comes, the server path replaces the local one
 * in headPath, or fills picsPath for the gallery. The submit button reads the text fields, stops
 * at the first empty one, and sends the entry only once both uploads have answered; request code 0
 * belongs to the head photo and 1 to the gallery.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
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

/**
 * 百科编辑器
 */

public class BaiKeEditorActivity extends AppCompatActivity implements View.OnClickListener{

    //标题部分
    private ImageView mTitleBack;
    private TextView mTitleName;
    private LinearLayout mTitleLinear;
    //功能部分
    private ImageView mTitleSearch;
    private ImageView mBaikeUserHeadPic,mBaikeUserGender;
    private EditText mBaikeUserName;
    private EditText mBaikeUserProfession;
    private EditText mBaikeUserIntroduce;
    private EditText mBaikeUserTime;
    private EditText mBaikeUserFanName;
    private EditText mBaikeUserDeputy;
    private EditText mBaikeUserPerformance;
    private EditText mBaikeUserResources;
    private EditText mBaikeUserHonner;
    private EditText mBaikeUserMaterial;
    private RelativeLayout mPhotoMore;
    private RecyclerView mRecyclerView;
    private GridImageAdapter adapter;
    private ImageView mBaikeSubmit;
    /**
     * Local paths of the gallery photos. Each gallery pick replaces the whole list and each delete
     * shrinks it, and every gallery upload is built from it.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Picker result for the head photo. Only its first entry is used, and submitBaikeData checks
     * whether headPath is still one of these local paths.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Holds the local path of the picked head photo until its upload answers, then the server path
     * from the response's "message". It stays null if no head photo was picked.
     */
    private String headPath;
    /**
     * Set by the gallery upload response, so it stays null until that request answers; a new pick
     * or a deleted photo clears it until the photos are uploaded again.
     */
    private String picsPath;
    /**
     * Read from ProjectApplication.userId when this activity object is built, so a later change to
     * that field is not seen here.
     */
    private long userId = ProjectApplication.userId;

    /**
     * Trimmed snapshots of the text fields. getEdiText refreshes them on each submit click, and
     * judgeNUll checks them in form order.
     */
    private String mBaikeUserNameString;
    private String mBaikeUserProfessionString;
    private String mBaikeUserIntroduceString;
    private String mBaikeUserTimeString;
    private String mBaikeUserFanNameString;
    private String mBaikeUserDeputyString;
    private String mBaikeUserPerformanceString;
    private String mBaikeUserResourcesString;
    private String mBaikeUserHonnerString;
    private String mBaikeUserMaterialString;
    /**
     * Sent as "0" on submit; nothing in this class changes it.
     */
    private int gender = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_ke_editor);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        mBaikeUserHeadPic.setOnClickListener(this);
        mPhotoMore.setOnClickListener(this);
        mBaikeSubmit.setOnClickListener(this);
        //图片加载框
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four photo cells per row.
        mRecyclerView.setLayoutManager(manager);
        // The adapter reports "+" taps and delete taps back through onAddPicClickListener.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // Same maximum of 9 as the "limit" extra passed to the gallery picker.
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mBaikeUserHeadPic = (ImageView) findViewById(R.id.baike_creat_headPic);//百科头像
        mPhotoMore = (RelativeLayout) findViewById(R.id.baike_creat_picture_into);//照片更多
        mRecyclerView = (RecyclerView) findViewById(R.id.baike_creat_picture_recycler);//图片加载
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLinear.setVisibility(View.GONE);//首页的Title
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("编辑百科");
        //百科基本信息
        mBaikeUserName = (EditText) findViewById(R.id.baike_creat_name);//用户昵称
        mBaikeUserProfession = (EditText) findViewById(R.id.baike_creat_job);//演员职业
        mBaikeUserIntroduce = (EditText) findViewById(R.id.baike_creat_introduce);//个人简介
        mBaikeUserTime = (EditText) findViewById(R.id.baike_creat_time);//出道时间
        mBaikeUserFanName = (EditText) findViewById(R.id.baike_creat_fanName);//粉丝团名字
        mBaikeUserDeputy = (EditText) findViewById(R.id.baike_creat_deputy);//代表作品
        mBaikeUserPerformance =  (EditText) findViewById(R.id.baike_creat_performance);//演艺经历
        mBaikeUserResources = (EditText) findViewById(R.id.baike_creat_resources);//参考作品
        mBaikeUserHonner = (EditText) findViewById(R.id.baike_creat_userHonor);//获得荣誉
        mBaikeUserMaterial = (EditText) findViewById(R.id.baike_creat_material);//参考资料
        mBaikeSubmit = (ImageView) findViewById(R.id.baike_creat_submit);//提交信息按钮
        getIntent().getExtras();//获取用户基本信息
    }
    /**
     * 返回获取到的界面数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A result is processed only when it carries a data intent, and
        // the request code tells which picker answered.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    paths = (List<String>) data.getExtras().getSerializable("photos");//获取返回数据
                    getHeadImgUrl();//获取头像图片的网络地址
                }
                break;
            case 1:
                if (data != null) {
                    // The picker's list replaces the gallery, so earlier picks are dropped rather
                    // than added to.
                    imgList = (List<String>) data.getExtras().getSerializable("photos");//获取返回数据
                    if (imgList != null) {
                        adapter.setList(imgList);
                        adapter.notifyDataSetChanged();
                    }
                    picsPath = null;//写真变了, 重新上传
                    getPicImgUrl();// 获得照片图片的网络地址
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //图片上传后的消息处理
    Handler handler = new Handler(){
        // Handler() binds to the looper of the thread that builds the activity, the main thread.
        // Here it only logs, with what 1 for the head upload and 2 for the gallery upload, and
        // both are sent only when an upload response fails to parse as JSON.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    System.out.println("创建百科头像："+headPath);//头像图片的存储路径
                    break;
                case 2:
                    break;
            }
        }
    };
    //获取头像的网络地址
    private void getHeadImgUrl() {
        // Shows the local file right away, without waiting for the upload below.
        Glide.with(this).load(paths.get(0)).into(mBaikeUserHeadPic);//加载图片到imageview
        // Until onResponse runs, headPath is this local path, which is how submitBaikeData tells
        // that the upload is still pending.
        headPath = paths.get(0);//获得该图片的路径值
        List<File> files = new ArrayList<File>();//文件集合
        // An empty path skips the upload and leaves headPath as "", which paths contains, so
        // submitBaikeData keeps refusing until another head photo is picked.
        if (!headPath.isEmpty()){
            File file = new File(headPath);//实例化文件
            files.add(file);//将文件存进集合
            UploadUtils.submitPhoto(files, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {//接口请求成功时的回调
                    try {
                        //先把response返回的String解析成JSONObject
                        JSONObject jsonObject = new JSONObject(response);
                        // The server path replacing the local one is what unblocks
                        // submitBaikeData.
                        headPath = jsonObject.getString("message");//获取返回的图片路径
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);//信息发送给主线程
                    }
                }
            }, new Response.ErrorListener() {//接口请求失败时的回调
                @Override
                public void onErrorResponse(VolleyError error) {
                    // headPath keeps the local path after a failure, so submit stays blocked until
                    // a new head photo is picked and uploaded.
                    BaseTextUtils.toastContent("头像图片上传失败");
                }
            });
        }else {
            BaseTextUtils.toastContent("头像图片为空");
        }
    }

    //返回用户写真图片
    private void getPicImgUrl() {
        List<File> filesList = new ArrayList<File>();//文件集合
        // Both tests say the same. An empty gallery sends nothing and picsPath stays null, which
        // submitBaikeData accepts only because imgList is empty.
        if (!imgList.isEmpty() || imgList.size()>0){//判断路径不为空
            Iterator<String> iterator = imgList.iterator();//创建集合iterator迭代器
            while (iterator.hasNext()){
                String imagePath = iterator.next();//获取路径值
                File file = new File(imagePath);//实例化文件
                filesList.add(file);//将文件存进集合
            }
            // All gallery files go in one request, and the single "message" string of its response
            // becomes picsPath for the whole set.
            UploadUtils.submitPhoto(filesList, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        //先把response返回的String解析成JSONObject
                        JSONObject jsonObject = new JSONObject(response);
                        picsPath = jsonObject.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);//信息发送给主线程
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // picsPath stays null after a failure, so a non-empty gallery blocks submit
                    // until another pick or deletion uploads again.
                    BaseTextUtils.toastContent("写真图片上传失败");
                }
            });
        }
    }

    //加号点击回调接口
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//点击“+”号上传图片
            // type 0 is a tap on the "+" cell, and type 1 is a delete tap on the photo at
            // position.
            switch (type) {
                case 0:// 去相册
                    Intent intent = new Intent(BaiKeEditorActivity.this, PhotoSelectorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("limit", 9);//最多选9张
                    // Same request as the "more" row in onClick, so both entry points end in
                    // onActivityResult case 1.
                    startActivityForResult(intent, 1);//返回值为1
                    break;
                case 1:// 删除图片
                    Log.i("删除的下标---->", position + "");
                    imgList.remove(position);
                    adapter.notifyItemRemoved(position);
                    picsPath = null;//写真变了, 重新上传剩下的
                    // Example: deleting one of three photos uploads the remaining two. Deleting
                    // the last photo leaves imgList empty, so no upload starts and submit proceeds
                    // with picsPath null.
                    getPicImgUrl();
                    break;
            }
        }
    };
    /**
     * View的点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.baike_creat_headPic://单张图片↓
                Intent intents = new Intent(BaiKeEditorActivity.this, PhotoSelectorActivity.class);
                intents.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intents.putExtra("limit", 1);//最多选1张
                startActivityForResult(intents, 0);//返回值为0
                break;
            case R.id.baike_creat_picture_into://多张图片↓
                Intent intent = new Intent(BaiKeEditorActivity.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 9);//最多选9张
                startActivityForResult(intent, 1);//返回值为1
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.baike_creat_submit:
                // The fields are read first so that judgeNUll sees this click's text, not the text
                // from an earlier click.
                getEdiText();//获取基本信息
                if (judgeNUll())//判空
                    submitBaikeData();//上传数据
                break;
        }
    }
    /**
     * 判空，全部填写时返回true
     */
    private boolean judgeNUll() {
        // Only the first empty field in form order gets a toast. Whitespace-only input counts as
        // empty because getEdiText trims.
        if (mBaikeUserNameString.isEmpty())
            BaseTextUtils.toastContent("请填写名字");
        else if (mBaikeUserProfessionString.isEmpty())
            BaseTextUtils.toastContent("请填写职业");
        else if (mBaikeUserIntroduceString.isEmpty())
            BaseTextUtils.toastContent("请填写简介");
        else if (mBaikeUserTimeString.isEmpty())
            BaseTextUtils.toastContent("请填写出道时间");
        else if (mBaikeUserFanNameString.isEmpty())
            BaseTextUtils.toastContent("请填写粉丝团名字");
        else if (mBaikeUserDeputyString.isEmpty())
            BaseTextUtils.toastContent("请填写代表作品");
        else if (mBaikeUserPerformanceString.isEmpty())
            BaseTextUtils.toastContent("请填写演艺经历");
        else if (mBaikeUserResourcesString.isEmpty())
            BaseTextUtils.toastContent("请填写参考作品");
        else if (mBaikeUserHonnerString.isEmpty())
            BaseTextUtils.toastContent("请填写获得荣耀");
        else if (mBaikeUserMaterialString.isEmpty())
            BaseTextUtils.toastContent("请填写参考资料");
        else
            return true;
        // Reached only after a toast, so false always means one message was shown.
        return false;
    }
    /**
     * 获取基本信息
     */
    private void getEdiText() {
        mBaikeUserNameString = mBaikeUserName.getText().toString().trim();//用户昵称
        mBaikeUserProfessionString = mBaikeUserProfession.getText().toString().trim();//演员职业
        mBaikeUserIntroduceString = mBaikeUserIntroduce.getText().toString().trim();//个人简介
        mBaikeUserTimeString = mBaikeUserTime.getText().toString().trim();//出道时间
        mBaikeUserFanNameString = mBaikeUserFanName.getText().toString().trim();//粉丝团名字
        mBaikeUserDeputyString = mBaikeUserDeputy.getText().toString().trim();//代表作品
        mBaikeUserPerformanceString =  mBaikeUserPerformance.getText().toString().trim();//演艺经历
        mBaikeUserResourcesString = mBaikeUserResources.getText().toString().trim();//参考作品
        mBaikeUserHonnerString = mBaikeUserHonner.getText().toString().trim();//获得荣誉
        mBaikeUserMaterialString =mBaikeUserMaterial.getText().toString().trim() ;//参考资料
    }
    /**
     * 上传百科的基本数据
     */

    private void submitBaikeData() {
        // Until the uploads answer, headPath still holds the local path and picsPath is null;
        // wait for them, so the pictures are not lost.
        if (paths.contains(headPath) || (picsPath == null && !imgList.isEmpty())) {
            // Example: if a head photo was picked and its upload has not answered, headPath equals
            // paths.get(0), so this toast shows and nothing is sent. If no head photo was picked,
            // paths is empty and headPath is null, so the check passes and null goes as the head
            // path.
            BaseTextUtils.toastContent("图片上传中，请稍后");
            return;
        }
        // The argument order must match upLoadBaike's parameter list.
        UploadUtils.upLoadBaike(String.valueOf(userId),String.valueOf(gender),mBaikeUserNameString,mBaikeUserProfessionString,headPath,mBaikeUserIntroduceString,mBaikeUserTimeString,mBaikeUserFanNameString,mBaikeUserDeputyString,mBaikeUserPerformanceString,mBaikeUserResourcesString,mBaikeUserHonnerString,mBaikeUserMaterialString,picsPath, new Response.Listener<ResponseResult>() {
            @Override
            public void onResponse(ResponseResult response) {
                // A result of 0 counts as success. The activity records RESULT_OK but stays open,
                // and any other result is only printed.
                if (response.getResult()==0){
                    System.out.println("创建百科："+response.toString());
                    System.out.println("创建百科Id："+response.getResponseResult());
                    setResult(RESULT_OK);
                    BaseTextUtils.toastContent("百科创建成功，请到我的列表查看");
                }else
                    System.out.println(response.getMessage());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is retried; the user has to tap submit again.
                BaseTextUtils.toastContent("上傳失敗，請稍後再試");
            }
        });
    }

}
