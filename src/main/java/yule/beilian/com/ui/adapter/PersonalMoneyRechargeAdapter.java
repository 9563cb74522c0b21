/*
 * Lists recharge options as rows, each with a fixed package icon, the option's name and a
 * selection mark. Each row is inflated once and its widgets are cached in a ViewHolder kept in the
 * view's tag. The selection mark is read from the entry's isChick flag only when a row is bound,
 * so whoever toggles that flag has to refresh the adapter before the mark changes. The list is
 * kept by reference.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.MoneyEntityInfo;

public class PersonalMoneyRechargeAdapter extends BaseAdapter {
    private List<MoneyEntityInfo> listinfos;
    private Context context;
    private LayoutInflater inflater;

    public PersonalMoneyRechargeAdapter(Context context, List<MoneyEntityInfo> listinfos) {
        this.context = context;
        this.listinfos = listinfos;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return listinfos.size();
    }


    @Override
    public Object getItem(int position) {
        return listinfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row exists yet, so the layout is inflated without a parent and its four
        // widgets are found once; later binds reuse them through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_personal_item, null);
            holder.mHeadImg = (ImageView) convertView.findViewById(R.id.fragment_personal_item_img);
            holder.mName = (TextView) convertView.findViewById(R.id.fragment_personal_item_name);
            holder.mSelectImg = (ImageView) convertView.findViewById(R.id.fragment_personal_item_more);
            holder.mline = convertView.findViewById(R.id.fragment_personal_item_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoneyEntityInfo info = listinfos.get(position);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.mName.setText(info.getName() + "");
        holder.mHeadImg.setImageResource(R.mipmap.personal_money_rechare_package_icon);
        holder.mSelectImg.setImageResource(R.mipmap.activity_message_select_people_default);
        // The icon, the default mark and the line's visibility are reset on every bind, so a
        // recycled row never shows state left from the entry it last displayed.
        holder.mline.setVisibility(View.VISIBLE);
        // For example, an entry with isChick true shows the selected image, and one with false
        // keeps the default image.
        if (info.isChick()) {
            holder.mSelectImg.setImageResource(R.mipmap.activity_message_select_people_select);
        } else {
            holder.mSelectImg.setImageResource(R.mipmap.activity_message_select_people_default);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView mHeadImg;
        public View mline;
        public TextView mName;
        public ImageView mSelectImg;
    }
}
