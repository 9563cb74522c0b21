/*
 * Holds an int result and an Android PdfDocument.PageInfo, a different class from this package's
 * PageInfo; both stay at their defaults until set.
 */
package yule.beilian.com.bean;

import android.graphics.pdf.PdfDocument;

public class SchResponse {

    private PdfDocument.PageInfo mPageInfo;
    private int result;

    public PdfDocument.PageInfo getmPageInfo() {
        return mPageInfo;
    }

    public void setmPageInfo(PdfDocument.PageInfo mPageInfo) {
        this.mPageInfo = mPageInfo;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
