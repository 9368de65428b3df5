/*
 * Base for recommendation list rows; the subclasses in SearchRecommendResult set itemType to their
 * row kind.
 */
package com.lantalio.atom.voice.model.response;

import java.io.Serializable;

/**
 * @description: 推荐列表类型的数据的基类
 */
public class RecommendListItem implements Serializable {

    public static final long serialVersionUID = 1L;

    public int itemType;
}
