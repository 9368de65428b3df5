/*
 * Request parameters for an operation performed after a search. They carry the action type, the
 * search query, the jump scheme URL and logging fields as public fields on top of BaseParam.
 */
package com.lantalio.atom.voice.model;

import com.lantalio.patch.model.param.BaseParam;

/**
 * @description: 搜索之后的操作请求的入参
 */

public class SearchOperationParam extends BaseParam {

    public int action;//操作类型

    public String voiceImageUrl;//语音动画图片地址

    public String source;

    public String searchQuery;//搜索语句

    public String schemeUrl;//跳转schemeUrl

    public String reservedField;

    public String commonParam;

    public String busiType;

    public String suggestionBucket;

    public String requestId;

    /**
     * Holds the position of the acted-on entry, kept alongside requestId and bucketJson.
     */
    public int position;

    public String bucketJson;
}
