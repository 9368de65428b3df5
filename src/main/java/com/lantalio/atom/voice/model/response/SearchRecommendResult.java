/*
 * Response model for the search page's recommendation guide. The data field wraps productData,
 * which holds three blocks: guess-you-like groups, a traffic tool entry and hot travel lists, plus
 * switches for icons and traffic display. The row classes extend RecommendListItem, and each
 * constructor stamps one of the LIST_ITEM_TYPE constants into itemType. This lets titles, business
 * groups, traffic tools and hot travel rows share one list and be told apart by that value.
 */
package com.lantalio.atom.voice.model.response;

import com.lantalio.patch.model.response.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 用于返回搜索页推荐引导结果数据
 */

public class SearchRecommendResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    /**
     * Data is reached as data.productData; either level can be absent when the response lacks it.
     */
    public SearchData data;

    /**
     * Values for RecommendListItem.itemType: TitleData uses 0, BusinessType 1, TrafficTool 2 and
     * HotTravelData.ListItemData 3.
     */
    public static final int LIST_ITEM_TYPE_TITLE = 0;
    public static final int LIST_ITEM_TYPE_GUESS_YOU_LIKE = 1;
    public static final int LIST_ITEM_TYPE_TRAFFIC_PLAN = 2;
    public static final int LIST_ITEM_TYPE_HOT_TRAVEL = 3;

    public static class SearchData implements Serializable {
        public SearchRecommendProductData productData;
    }

    /**
     * 推荐的产品数据
     */
    public static class SearchRecommendProductData implements Serializable {

        /**
         * 请求id
         */
        public String requestId;

        /**
         * 当前城市
         */
        public String curCity;

        /**
         * Carried as a raw string next to curCity.
         */
        public String permanent;

        /**
         * 推荐产品数据
         */
        public SearchRecommendData guessyoulike;

        /**
         * 交通工具
         */
        public TrafficTool trafficTool;

        /**
         * 热门行程数据
         */
        public HotTravelData hotTravel;

        /**
         * 是否添加图标
         */
        public boolean iconSwitch;

        /**
         * 是否显示交通工具
         */
        public boolean trafficToolSwitch;


    }

    /**
     * 热门行程数据
     */
    public static class HotTravelData implements Serializable {

        public static final long serialVersionUID = 1L;

        public String title;

        public String debugInfo;

        /**
         * Each entry is a row whose itemType is set to LIST_ITEM_TYPE_HOT_TRAVEL by its
         * constructor.
         */
        public List<HotTravelData.ListItemData> lists;

        /**
         * 热门行程的列表数据
         */
        public static class ListItemData extends RecommendListItem implements Serializable {
            public String type;

            /**
             * Kept as received alongside the items list; nothing in this class limits the items to
             * it.
             */
            public int lineCount;

            public List<HotTravelData.ItemData> items;

            public int position;

            /**
             * 是否已经打点标志
             */
            public boolean showLog = false;


            /**
             * A no-argument constructor, so instances built without arguments still carry the hot
             * travel type.
             */
            public ListItemData() {
                super.itemType = LIST_ITEM_TYPE_HOT_TRAVEL;
            }
        }

        /**
         * 热门行程的实体数据
         */
        public static class ItemData implements Serializable {
            public String key;

            public String productID;

            public String text;

            public String url;

            public String originText;

            public String source;

            /**
             * Spelled op_positon as a field name; the same spelling appears in RecommendItem.
             */
            public int op_positon;

            /**
             * 打点数据
             */
            public String busiType;

            public String featureVector;

            public String pattern;

            /**
             * 打点数据
             */
            public String city;

            /**
             * 打点数据
             */
            public String startDate;

            /**
             * 打点数据
             */
            public String endData;

            /**
             * 高亮数据
             */
            public String highLight;

            /**
             * An int here, while RecommendItem declares score as a String.
             */
            public int score;
        }
    }

    /**
     * 交通工具
     */
    public static class TrafficTool extends RecommendListItem implements Serializable {
        public String title;

        /**
         * 是否显示交通工具
         */
        public boolean trafficToolSwitch;

        /**
         * 是否已经打点标志
         */
        public boolean showLog = false;

        public TrafficTool() {
            super.itemType = LIST_ITEM_TYPE_TRAFFIC_PLAN;
        }
    }

    /**
     * 携带数据的列表头部Model
     */
    public static class TitleData extends RecommendListItem implements Serializable {
        public String title;

        /**
         * The only row type whose constructor takes an argument; the title is set before itemType
         * is set to LIST_ITEM_TYPE_TITLE.
         */
        public TitleData(String title) {
            this.title = title;
            super.itemType = LIST_ITEM_TYPE_TITLE;
        }
    }

    /**
     * 推荐产品数据
     */
    public static class SearchRecommendData implements Serializable {

        public static final long serialVersionUID = 1L;

        public String title;

        public List<SearchRecommendData.BusinessType> lists;

        public String debugInfo;

        /**
         * Reuses the Bucket type declared in SearchResult.SearchData.
         */
        public SearchResult.SearchData.Bucket bucketNew;

        public String commonParam;

        /**
         * 业务分类
         */
        public static class BusinessType extends RecommendListItem implements Serializable {
            public static final long serialVersionUID = 1L;

            /**
             * 业务类型
             */
            public String type;

            /**
             * 显示行数
             */
            public int lineCount;

            /**
             * 推荐内容列表
             */
            public List<SearchRecommendData.RecommendItem> items;

            /**
             * 是否已经打点标志
             */
            public boolean showLog = false;

            /**
             * Sets itemType to LIST_ITEM_TYPE_GUESS_YOU_LIKE.
             * SearchResult.SearchData.recommendLists holds rows of this same class.
             */
            public BusinessType() {
                super.itemType = LIST_ITEM_TYPE_GUESS_YOU_LIKE;
            }
        }

        /**
         * 推荐的内容
         */
        public static class RecommendItem implements Serializable {

            public static final long serialVersionUID = 1L;

            /**
             * 该条内容的key
             */
            public String key;

            /**
             * 语音文案
             */
            public String text;

            /**
             * 跳转url
             */
            public String url;

            /**
             * 原始文案
             */
            public String originText;

            public String source;

            public String productID;

            public int op_positon;

            /**
             * 打点数据
             */
            public String busiType;

            /**
             * 打点数据
             */
            public String city;

            /**
             * 开始时间
             */
            public String startDate;

            /**
             * 结束时间
             */
            public String endDate;

            /**
             * 高亮数据
             */
            public int highLight;

            public String score;

            public String featureVector;

            public String pattern;
        }
    }
}
