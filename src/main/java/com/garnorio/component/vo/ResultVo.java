package com.garnorio.component.vo;

/**
 * One API's answer: success flag, code, message, the results and, for lists, the paging counts.
 */
public class ResultVo<T> {
	public boolean isSuccess;
	public String code;
	public String msg;
	public T results;
	public int count;
	public int curPage;
	public int totalPages;
}
