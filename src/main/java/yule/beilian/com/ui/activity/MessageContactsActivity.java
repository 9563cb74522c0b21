/*
 * Lists the people the user follows, sorted by the first pinyin letter of each nickname, with a
 * search box, a letter side bar and taps that open a chat. initPeople fetches the list, gives each
 * entry a header of A–Z or "#", sorts it, and only then creates the adapter. filterData and the
 * side-bar listener both check the adapter for null, so neither does anything before the list has
 * loaded. Typing narrows the list through the adapter's updateListView, and row taps read from the
 * adapter, so positions always refer to what is currently shown.
 */
package yule.beilian.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalAttentionBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.MessagePeopleAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.CharacterParser;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.ClearEditText;
import yule.beilian.com.ui.view.SideBar;

public class MessageContactsActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mTitleLeftLinear;
    private ImageView mBack;
    private TextView mTitleName;
    private ImageView mTitleRightBtn;
    private ListView mlistView;
    private RelativeLayout mCreateGroupRelate;
    /**
     * Singleton that converts nicknames to pinyin; used both for headers in initPeople and for
     * pinyin-prefix matching in filterData.
     */
    private CharacterParser characterParser;
    private ClearEditText mClearEditText;
    /**
     * Sorts entries by header letter; used after the fetch and again after every filter.
     */
    private PinyinComparator pinyinComparator;
    private long userId = ProjectApplication.userId;
    /**
     * Holds the full unfiltered list from the last successful fetch; filterData always filters
     * from this, never from what is currently shown.
     */
    private List<PersonalAttentionBean.MessageBean> mAttentionBeanList;
    private MessagePeopleAdapter adapter;
    private SideBar sideBar;
    private TextView dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_contacts);
        initView();
        initEvent();
    }

    private void initEvent() {
        mCreateGroupRelate.setOnClickListener(this);
        mBack.setOnClickListener(this);
        initPeople();
        // Every keystroke re-filters from the full list, so deleting characters widens the results
        // again without a new request.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mlistView = (ListView) findViewById(R.id.message_list);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mTitleRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleRightBtn.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("发起聊天");
        mCreateGroupRelate = (RelativeLayout) findViewById(R.id.activity_message_contacts_create_group_relate);
        mClearEditText = (ClearEditText) findViewById(R.id.activity_message_contacts_clearEditText);
        dialog = (TextView) findViewById(R.id.floating_header);  // 悬浮的Item头部栏
        // The side bar gets the floating header view from the layout to show the touched letter.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mlistView.setSelection(position);
                }

            }
        });
    }

    private void initPeople() {
        VolleyUtils.getVolleyData(Urls.getPersonalAttentionById + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson gson = new Gson();
                            // Parsed from the raw reply string; the "result" field was already
                            // read from the same text.
                            PersonalAttentionBean mPersonalAttentionBean = gson.fromJson(data, PersonalAttentionBean.class);
                            mAttentionBeanList = mPersonalAttentionBean.getMessage();
                            for (int i = 0; i < mAttentionBeanList.size(); i++) {
                                PersonalAttentionBean.MessageBean user = mAttentionBeanList.get(i);
                                // 汉字转换成拼音
                                String userName = user.getNickname();
                                user.setNickname(userName);
                                // Takes the first character of the nickname's pinyin, uppercased;
                                // a nickname whose pinyin begins "zhang" gets header "Z". Any
                                // first character outside A–Z, such as a digit, gets "#".
                                String sortString = characterParser.getSelling(userName).substring(0, 1).toUpperCase();
                                if (sortString.matches("[A-Z]")) {
                                    user.setHeader(sortString.toUpperCase());
                                } else {
                                    user.setHeader("#");
                                }
                            }

                            // Sorting before the adapter is built groups entries under their
                            // header letter, which the side bar's section lookup relies on.
                            Collections.sort(mAttentionBeanList, pinyinComparator);// 根据a-z进行排序源数据
                            adapter = new MessagePeopleAdapter(MessageContactsActivity.this, R.layout.people_item, mAttentionBeanList);
                            mlistView.setAdapter(adapter);
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无关注的人");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Registered as soon as initPeople runs, before the reply arrives; rows only exist once
        // the adapter is set, so a tap always finds one.
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row of the (possibly filtered) list: its Huanxin id becomes the chat's
                // "userId" extra, and the nickname and avatar go along with it; an empty id shows a
                // toast instead of opening the chat.
                PersonalAttentionBean.MessageBean user = adapter.getItem(position);
                String chatId = user.getHuanxin();
                String userAvatar = user.getAvatar();
                String userNick = user.getNickname();
                if (!TextUtils.isEmpty(chatId)) {
                    Intent intent = new Intent(MessageContactsActivity.this, MessageChatActivity.class);
                    intent.putExtra("userId", chatId);
                    intent.putExtra("userNick", userNick);
                    intent.putExtra("userAvatar", userAvatar);
                    startActivity(intent);
                } else {
                    Toast.makeText(MessageContactsActivity.this, "Username 不能为空", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * 按昵称或拼音过滤列表
     */
    private void filterData(String filterStr) {
        List<PersonalAttentionBean.MessageBean> filterDateList = new ArrayList<>();
        if (adapter == null) {
            return; // 列表还没加载
        }
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses the full list object itself, so the sort below reorders
            // mAttentionBeanList in place.
            filterDateList = mAttentionBeanList;
        } else {
            filterDateList.clear();
            for (PersonalAttentionBean.MessageBean sortModel : mAttentionBeanList) {
                String name = sortModel.getNickname();
                // Matching is case-insensitive. An entry matches when the filter appears anywhere
                // in the nickname or starts the nickname's full pinyin. For example, "zh" matches
                // a name whose pinyin is "zhangsan", while "san" matches only if the nickname
                // itself contains those letters.
                if (name.toUpperCase().indexOf(filterStr.toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter receives the new list; mAttentionBeanList keeps the full set for the next
        // keystroke.
        adapter.updateListView(filterDateList);
    }

    @SuppressLint("DefaultLocale")
    public class PinyinComparator implements Comparator<PersonalAttentionBean.MessageBean> {
        @SuppressLint("DefaultLocale")
        @Override
        public int compare(PersonalAttentionBean.MessageBean o1, PersonalAttentionBean.MessageBean o2) {
            String py1 = o1.getHeader();
            String py2 = o2.getHeader();
            // 判断是否为空""
            if (isEmpty(py1) && isEmpty(py2))
                return 0;
            if (isEmpty(py1))
                return -1;
            if (isEmpty(py2))
                return 1;
            String str1 = "";
            String str2 = "";
            try {
                // Both headers are non-blank at this point, so taking the first character yields
                // one letter or "#".
                str1 = o1.getHeader().toUpperCase().substring(0, 1);
                str2 = o2.getHeader().toUpperCase().substring(0, 1);
            } catch (Exception e) {
                System.out.println("某个str为\" \" 空");
            }
            return str1.compareTo(str2);
        }

        private boolean isEmpty(String str) {
            // Whitespace-only headers count as empty, because the string is trimmed before the
            // comparison.
            return "".equals(str.trim());
        }

    }

    @Override
    public void onClick(View view) {
        // The create-group row opens MessageCreateGroupActivity, and the back arrow closes this
        // screen.
        switch (view.getId()) {
            case R.id.activity_message_contacts_create_group_relate:
                Intent groupIntent = new Intent(MessageContactsActivity.this, MessageCreateGroupActivity.class);
                startActivity(groupIntent);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
