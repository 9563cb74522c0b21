// Stand-in for the Banner 1.4 library (com.youth.banner, not served by any registry): how a page
// view is made and filled with one entry of the images list.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
