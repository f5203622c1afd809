package com.dorratec.recommend;

import com.lorlerex.network.proto.Details;

import java.util.List;

/**
 * 关键字回调接口.
 */
public interface KeywordCallback {

	/**
	 * 获取关键字推荐
	 * 
	 * @param keyword 关键字
	 * @param items 结果项目
	 */
	public void onResult(String keyword, List<Details> items);

	/**
	 * 获取关键字失败
	 * 
	 * @param keyword 关键字
	 */
	public void onFailure(String keyword);
}
