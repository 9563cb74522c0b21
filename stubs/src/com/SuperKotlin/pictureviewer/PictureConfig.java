// Stand-in for the PictureViewer library (com.SuperKotlin.pictureviewer, not served by any registry):
// what ImagePagerActivity shows: the pictures (web addresses or local paths), the one to start from,
// whether a save button is offered and into which folder, and the picture shown while one loads.
package com.SuperKotlin.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureConfig implements Serializable {
    final ArrayList<String> list;
    final int position;
    final String downloadPath;
    final boolean needDownload;
    final int placeHolder;

    private PictureConfig(Builder b) {
        list = b.list;
        position = b.position;
        downloadPath = b.downloadPath;
        needDownload = b.needDownload;
        placeHolder = b.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> list = new ArrayList<>();
        private int position;
        private String downloadPath = "pictureviewer";
        private boolean needDownload;
        private int placeHolder;

        @SuppressWarnings("unchecked")
        public Builder setListData(ArrayList list) {
            this.list = new ArrayList<>();
            for (Object o : list) {
                this.list.add(String.valueOf(o));
            }
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        /** (sic) the picture resource shown while a picture loads. */
        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
