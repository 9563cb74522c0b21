package yule.beilian.com.ui.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音(用于联系人按字母排序和搜索)
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * "张三" → "zhangsan"; 非汉字原样保留
     */
    public String getSelling(String chinese) {
        return toPinyin.transliterate(chinese).replace(" ", "");
    }
}
