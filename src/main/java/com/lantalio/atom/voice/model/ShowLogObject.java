/*
 * Serializable record of data already shown on screen, kept for display logging. It holds its
 * section, subsection and index there, the shown items and the request id.
 */
package com.lantalio.atom.voice.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 已展示数据打点日志存放的实体类
 */
public class ShowLogObject implements Serializable {
    public String subsection;

    /**
     * 所属的区域
     */
    public String section;

    /**
     * 所属的区域内的索引
     */
    public int subsectionIndex;

    /**
     * 数据对象集合
     */
    public List<Object> items;

    public String requestId;

    public String debugInfo;
}
