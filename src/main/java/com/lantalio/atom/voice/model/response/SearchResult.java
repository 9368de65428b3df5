/*
 * Response model for search results. SearchData implements BaseResult.BaseData and holds the
 * parsed input, the result type, suggestion lists and recommendation rows. SuggestionItem can nest
 * further suggestions through subSuggestionList. Bucket, SuggestionStyle and Tag are Serializable
 * types that declare no fields.
 */
package com.lantalio.atom.voice.model.response;

import com.lantalio.patch.model.response.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description: 用于返回搜索结果数据
 */

public class  SearchResult {
    public static class SearchData implements BaseResult.BaseData {

        public static final long serialVersionUID = 1L;

        /**
         * 服务端需要的参数
         */
        public String commonParam;

        /**
         * Defaults to an empty string rather than null when no value is assigned.
         */
        public String returnKeySchemeUrl = "";

        /**
         * 场景记录
         */
        public String scenario;

        /**
         * 搜索结果类型
         */
        public String resultType;

        /**
         * 最终解析的搜索语句
         */
        public String input;

        public String url;

        public String noSugResult;

        /**
         * 提示联想列表结果
         */
        public ArrayList<SuggestionItem> suggestions;

        /**
         * 默认替换的query
         */
        public ArrayList<SuggestionItem> suggestionQueryReplace;

        /**
         * 查询的关键字类型
         */
        public int queryType;

        /**
         * Reuses the guess-you-like row class from SearchRecommendResult, so these rows carry
         * itemType LIST_ITEM_TYPE_GUESS_YOU_LIKE.
         */
        public ArrayList<SearchRecommendResult.SearchRecommendData.BusinessType> recommendLists;

        /**
         * Same Bucket type that SearchRecommendData.bucketNew refers to.
         */
        public SearchData.Bucket bucketNew;


        /**
         * Suggestion项
         */
        public static class SuggestionItem implements Serializable {

            public static final long serialVersionUID = 1L;

            public String type;

            public String productID;

            public String text;

            public String hint;

            public String originText;

            public boolean hasUrl;

            public String schemeUrl;

            public ArrayList<String> suggestionUIs;

            public String price;

            public String coupon;

            public String hotelScore;

            public ArrayList<Tag> suggestionTags;

            public String scenarioDesc;

            public String desc;

            public boolean isPredefinedItem;

            public boolean isSku;

            public String additionInfo;

            public String log;

            /**
             * Uses the same field-less Bucket type as bucketNew.
             */
            public Bucket bucketForHistory;

            /**
             * UI样式
             */
            public SearchData.SuggestionStyle suggestionStyle;

            /**
             * 子类型的suggestion
             */
            public ArrayList<SuggestionItem> subSuggestionList;
        }

        /**
         * Declares no fields, so any bucket content in the data is not kept by this type.
         */
        public static class Bucket implements Serializable {
        }

        public static class SuggestionStyle implements Serializable {
        }

        public static class Tag implements Serializable {
        }
    }
}
