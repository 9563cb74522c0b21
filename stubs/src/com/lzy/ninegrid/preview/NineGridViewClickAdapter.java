// Stand-in for the NineGridView library (com.lzy.ninegrid, not served by any registry): a tap opens the
// big pictures in the picture viewer (the PictureViewer stand-in's ImagePagerActivity) at the tapped one.
package com.lzy.ninegrid.preview;

import android.content.Context;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        ArrayList<String> big = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            big.add(info.getBigImageUrl());
        }
        ImagePagerActivity.startActivity(context, new PictureConfig.Builder().setListData(big).setPosition(index).build());
    }
}
