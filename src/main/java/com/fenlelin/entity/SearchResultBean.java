/*
 * Carries one surname's record as six strings between two screens inside an Intent;
 * FirstNameSearchResultActivity reads it from the extra "SearchResults" and puts each getter's
 * value straight into its own TextView.
 */
package com.fenlelin.entity;

import java.io.Serializable;

/**
 * One surname's record from the name site, passed from FirstNameSearchActivity to
 * FirstNameSearchResultActivity.
 */
public class SearchResultBean implements Serializable {

	/**
	 * Pinned so the serialized form does not depend on the class's members.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All fields stay null until set; a null reaches setText, which shows it as empty text.
	 */
	private String bj_paiming;
	private String xs_paiming;
	private String renkou;
	private String content;
	private String laiyuan;
	private String fenbu;

	public String getBj_paiming() {
		return bj_paiming;
	}

	public void setBj_paiming(String bj_paiming) {
		this.bj_paiming = bj_paiming;
	}

	public String getXs_paiming() {
		return xs_paiming;
	}

	public void setXs_paiming(String xs_paiming) {
		this.xs_paiming = xs_paiming;
	}

	public String getRenkou() {
		return renkou;
	}

	public void setRenkou(String renkou) {
		this.renkou = renkou;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLaiyuan() {
		return laiyuan;
	}

	public void setLaiyuan(String laiyuan) {
		this.laiyuan = laiyuan;
	}

	public String getFenbu() {
		return fenbu;
	}

	public void setFenbu(String fenbu) {
		this.fenbu = fenbu;
	}
}
