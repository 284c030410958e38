package com.lanvobex.campus.dynamic.utils;

/**
 * @Description:动态展示页面工具类
 */
public class DynamicUtils {
}
